/*
 * Binds each geofence record into an item_geofence row with its name, an SMS yes or no label and
 * its condition text. The row content and a delete button forward clicks to the item click
 * listener and the stored delete listener. Both receive a header-adjusted data index.
 */
package com.elviren.app.locator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.PageGeofenceListApiModel;

import java.util.List;

public class GeoListAdapter extends BaseQuickAdapter<PageGeofenceListApiModel.PageDataBean, BaseViewHolder> {

    public OnMenuItemClickListener getmOnDelClickListener() {
        return mOnDelClickListener;
    }

    public void setOnDelClickListener(OnMenuItemClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    private OnMenuItemClickListener mOnDelClickListener;

    public GeoListAdapter(List list){
        super(R.layout.item_geofence,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PageGeofenceListApiModel.PageDataBean state) {
        holder.setText(R.id.textLabel, state.getGeofenceName());
        // The SMS check flag is shown as the localised yes or no string.
        holder.setText(R.id.smsLabel,  state.isCheckSMS()?mContext.getString(R.string.yes):mContext.getString(R.string.no));
        holder.setText(R.id.conditionLabel, state.getCondition());

        // Both click listeners are set again on each bind and subtract the header count from the
        // layout position, so the index points into the data list.
        holder.getView(R.id.content).setOnClickListener(v->  {
            if(getOnItemClickListener() != null){
                getOnItemClickListener().onItemClick(this,v,holder.getLayoutPosition()-getHeaderLayoutCount());
            }
        });
        // The delete listener is read when the click happens, so setting it after binding still
        // takes effect; while it is null the button does nothing.
        holder.getView(R.id.deleteBtn).setOnClickListener(v-> {
            if(mOnDelClickListener != null){
                mOnDelClickListener.onMenuItemClick(this,v,holder.getLayoutPosition()-getHeaderLayoutCount());
            }
        });
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(BaseQuickAdapter adapter,View view, int position);
    }
}
