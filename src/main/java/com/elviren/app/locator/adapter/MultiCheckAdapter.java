/*
 * Binds text rows and shows a check mark on each row whose layout position is in the selected
 * index list, so many rows can be checked at once.
 */
package com.elviren.app.locator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Returns the live list, so a caller that adds or removes indexes changes what convert checks,
     * but rows redraw only after the adapter is notified.
     */
    public ArrayList<Integer> getSelectedIndexes() {
        return selectedIndexes;
    }

    public void setSelectedIndexes(ArrayList<Integer> selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    public MultiCheckAdapter(List data) {
        super(R.layout.item_device_type_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
        if (selectedIndexes.contains(helper.getLayoutPosition())) {
            helper.getView(R.id.checkView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.checkView).setVisibility(View.INVISIBLE);
        }
    }
}
