/*
 * Binds each alarm record from a paged alarm list response into an item_alarm_info row. Each row
 * shows the tracker icon and name, the alarm type names, the location time, an optional alarm time
 * and a read or unread status. The record's state value picks the colour of every text field and
 * the status wording through two small helpers, with zero meaning unread. Tapping the row's
 * content view forwards to the adapter's item click listener with a data index rather than a
 * layout position.
 */
package com.elviren.app.locator.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;

import java.util.List;

public class AlarmInfoListAdapter extends BaseQuickAdapter<AlarmListApiModel.PageBeanBean.PageDataBean, BaseViewHolder> {


    public OnMenuItemClickListener getmOnDelClickListener() {
        return mOnDelClickListener;
    }

    public void setOnDelClickListener(OnMenuItemClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    private OnMenuItemClickListener mOnDelClickListener;

    public AlarmInfoListAdapter(List list){
        super(R.layout.item_alarm_info,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmListApiModel.PageBeanBean.PageDataBean state) {
        // State 0 counts as unread; any other value, including negative ones, counts as read in
        // both getColorResId and getTextResId.
        int isRead = state.getState();
        ImageView mImageView =  holder.getView(R.id.iv_iconView);
        Resources res = mImageView.getResources();
        // The last argument is the constant true here; DeviceListAdapter fills the same argument
        // with the tracker's online flag.
        Utils.showDeviceIcon(
                mImageView,
                state.getTracker().getTrackerIcon(),
                state.getTracker().getTrackerIconType(),
                state.getTracker().getTrackerIconTime(),
                true);
        holder.setText(R.id.tv_deviceName, state.getTracker().getTrackerName())
                .setTextColor(R.id.tv_deviceName,getColorResId(isRead,res));
        holder.setText(R.id.tv_typeName, state.getOutterAlarmTypeNames()).setTextColor(R.id.tv_typeName,getColorResId(isRead,res));
        String dateTime = res.getString(R.string.location_time)+":";
        holder.setText(R.id.tv_dateTime, dateTime + state.getDateTime());
        String alarmTime = state.getAlarmTime();
        // A null or empty alarm time hides the field, and the else branch also clears its text so
        // a recycled row cannot keep an earlier record's time.
        if(alarmTime!=null&&!alarmTime.isEmpty()){
            holder.setVisible(R.id.tv_alarmTime, true).setTextColor(R.id.tv_alarmTime,getColorResId(isRead,res));
            holder.setText(R.id.tv_alarmTime, res.getString(R.string.alarm_time_format,alarmTime));
        } else {
            holder.setText(R.id.tv_alarmTime,"");
            holder.setVisible(R.id.tv_alarmTime, false);
        }
        holder.setTextColor(R.id.tv_dateTime,getColorResId(isRead,res));
        String readState = UIUtils.getString(R.string.state)+":";
        holder.setText(R.id.tv_readState, readState+ UIUtils.getString(getTextResId(isRead)))
                .setTextColor(R.id.tv_readState,getColorResId(isRead,res));

        // The listener is set again on every bind because rows are recycled; subtracting the
        // header count turns a layout position into a data index, e.g. layout position 3 with one
        // header becomes index 2.
        holder.getView(R.id.content).setOnClickListener(v-> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
            }
                });
    }

    /**
     * Returns an already resolved colour value, not a resource id: colorPrimary for state 0 and
     * default_disabled for anything else.
     */
    private int getColorResId(int readState,Resources res){
        return readState ==0 ? UIUtils.getColor( R.color.colorPrimary):UIUtils.getColor( R.color.default_disabled);
    }
    /**
     * Returns a string resource id, which the caller turns into text through UIUtils.getString.
     */
    private int getTextResId(int readState) {
        return readState ==0 ? R.string.alarm_unread:R.string.alarm_read;
    }

    /**
     * Callback shape for the stored delete listener: the adapter, the clicked view and the row
     * position.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
