/*
 * Binds a sectioned list in which header entries show their header text and content entries show a
 * title with an image drawn above it, and that image switches while the entry is pressed.
 */
package com.elviren.app.locator.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.OperationSection;

import java.util.List;

@SuppressWarnings("ALL")
public class OperationSectionAdapter extends BaseSectionQuickAdapter<OperationSection, BaseViewHolder> {
    public OperationSectionAdapter(List data) {
        super(R.layout.item_section_operation, R.layout.item_header_operation, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OperationSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationSection item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.t.getTitle());
        Drawable img1 = item.t.getImg1();
        Drawable img2 = item.t.getImg2();
        // The pressed state is added before the empty state set because StateListDrawable uses the
        // first matching entry, and an empty set matches every state, so adding it first would
        // hide img2.
        StateListDrawable drawable = new StateListDrawable();
        // Without a second image only the default is added, and pressing keeps showing img1.
        if (img2 != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, img2);
        }
        drawable.addState(new int[]{}, img1);// 正常显示
        setTopDrawable(textView, drawable);
    }

    private void setTopDrawable(TextView textView, Drawable drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
