/*
 * Shows each string of the list as the text of one item_text_base row.
 */
package com.elviren.app.locator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.List;

public class BaseTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BaseTextAdapter(List list) {
        super(R.layout.item_text_base, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
    }
}
