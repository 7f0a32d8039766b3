/*
 * Shows button settings in a list, one row per ButtonsActivity.ButtonModel, with its title, mode
 * and feedback text, and dims rows whose enable flag is zero.
 */
package com.elviren.app.locator.adapter.ev07b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.more.ButtonsActivity;

import java.util.List;

public class ButtonsAdapter extends BaseQuickAdapter<ButtonsActivity.ButtonModel, BaseViewHolder> {
    public ButtonsAdapter(List<ButtonsActivity.ButtonModel> data) 
    { super(R.layout.item_07b_button_set, data); }


    @Override
    protected void convert(BaseViewHolder helper, ButtonsActivity.ButtonModel item) {
        updateItem(helper, item);
    }

    private void updateItem(BaseViewHolder helper, ButtonsActivity.ButtonModel button) {
        helper.setText(R.id.titleTv, button.getTitle());
        helper.setText(R.id.contentTv1, button.getMode());
        helper.setText(R.id.contentTv2, button.getFeedback());
            // An enable of 0 gives alpha 0.5 and any other value gives 1; both branches set alpha
            // because recycled rows keep the last value.
            if(button.enable == 0){
                helper.setAlpha(R.id.content, 0.5f);
            }else{
                helper.setAlpha(R.id.content, 1f);
            }
    }
}
