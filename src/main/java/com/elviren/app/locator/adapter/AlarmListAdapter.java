/*
 * Binds each alarm record into a compact item_alarm row showing a read or unread image, the alarm
 * type names, the location time, an optional alarm time and a status label. The record's state
 * value picks the image, the text colours and the status wording through three helpers, with zero
 * meaning unread. Tapping the content view forwards a header-adjusted data index to the item click
 * listener.
 */
package com.elviren.app.locator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;

import java.util.List;

public class AlarmListAdapter extends BaseQuickAdapter<AlarmListApiModel.PageBeanBean.PageDataBean, BaseViewHolder> {


    public OnMenuItemClickListener getmOnDelClickListener() {
        return mOnDelClickListener;
    }

    public void setOnDelClickListener(OnMenuItemClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    private OnMenuItemClickListener mOnDelClickListener;

    public AlarmListAdapter(List list){
        super(R.layout.item_alarm,list);
    }


    @Override
    protected void convert(BaseViewHolder holder, AlarmListApiModel.PageBeanBean.PageDataBean state) {
        // State 0 selects the unread drawable, colour and wording; every other value selects the
        // read ones.
        int isRead = state.getState();
        holder.setImageResource(R.id.iv_alarm,getImgResId(isRead));
        holder.setText(R.id.tv_typeName, state.getOutterAlarmTypeNames()).setTextColor(R.id.tv_typeName,getColorResId(isRead));
        holder.setText(R.id.tv_dateTime, UIUtils.getString(R.string.location_time)+":" + state.getDateTime());
        String alarmTime = state.getAlarmTime();
        // When the alarm time is null or empty, the field is only hidden; its old text stays, but
        // it is not visible.
        if(alarmTime!=null&&!alarmTime.isEmpty()){
            holder.setTextColor(R.id.tv_alarmTime,getColorResId(isRead));
            holder.setVisible(R.id.tv_alarmTime, true);
            holder.setText(R.id.tv_alarmTime,UIUtils.getResources().getString( R.string.alarm_time_format,alarmTime));
        } else {
            holder.setVisible(R.id.tv_alarmTime, false);
        }

        holder.setTextColor(R.id.tv_dateTime,getColorResId(isRead));
        // The alarm time colour is applied again whether or not the field is visible, so a row
        // that is later shown again already has the right colour.
        holder.setTextColor(R.id.tv_alarmTime,getColorResId(isRead));
        holder.setText(R.id.tv_readState, UIUtils.getString(R.string.state)+":"+ UIUtils.getString(getTextResId(isRead)));
        holder.setTextColor(R.id.tv_readState,getColorResId(isRead));

        // The position is the layout position minus the header count, so it indexes the data list
        // directly.
        holder.getView(R.id.content).setOnClickListener(v-> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    private int getColorResId(int readState){
        return readState ==0 ? UIUtils.getColor( R.color.colorPrimary):UIUtils.getColor( R.color.default_disabled);
    }
    /**
     * Returns a drawable resource id for setImageResource: alarm_list_unread for state 0,
     * alarm_list_read otherwise.
     */
    private int getImgResId(int readState) {
        return readState ==0 ? R.drawable.alarm_list_unread:R.drawable.alarm_list_read;
    }

    private int getTextResId(int readState) {
        return readState ==0 ? R.string.alarm_unread:R.string.alarm_read;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(BaseQuickAdapter adapter,View view, int position);
    }
}
