/*
 * Binds message rows that show a title and content, and colours both texts by status: status 0
 * gets the primary colour and any other status gets the disabled colour.
 */
package com.elviren.app.locator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.MessageListApiModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageListApiModel.PageBeanBean.PageDataBean, BaseViewHolder> {

    public MessageAdapter(List data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListApiModel.PageBeanBean.PageDataBean item) {
        helper.setText(R.id.textLabel, item.getTitle());
        helper.setText(R.id.descLabel, item.getContent());

        int color = getColor(item.getStatus());
        helper.setTextColor(R.id.textLabel, color);
        helper.setTextColor(R.id.descLabel, color);
    }

    /**
     * Any nonzero status, including negative ones, maps to the disabled colour, so status 1 gives
     * default_disabled.
     */
    private int getColor(int status){
        return UIUtils.getColor(status == 0 ? R.color.colorPrimary : R.color.default_disabled);
    }
}
