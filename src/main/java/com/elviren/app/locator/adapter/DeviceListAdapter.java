/*
 * Binds tracker devices into swipe-menu rows showing the name, IMEI, icon, last report time and
 * battery, with colours that depend on the online flag. A full bind runs convert, which draws the
 * static fields and then, when real-time data exists, calls updateItem for the time, battery and
 * icon. A partial bind with DeviceBean payloads calls only updateItem, so live updates can refresh
 * a row without rebinding it fully. Four menu buttons and the row itself forward clicks to
 * listeners that are looked up at click time, so the listeners can be set after the rows are
 * bound.
 */
package com.elviren.app.locator.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.tracker.DeviceBean;
import com.elviren.app.locator.view.BattryView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBean, DeviceListAdapter.ViewHolder> {


    public OnMenuItemClickListener getmOnDailClickListener() {
        return mOnDailClickListener;
    }

    public void setOnDailClickListener(OnMenuItemClickListener mOnDailClickListener) {
        this.mOnDailClickListener = mOnDailClickListener;
    }

    public OnMenuItemClickListener getmOnSetUpClickListener() {
        return mOnSetUpClickListener;
    }

    public void setOnSetUpClickListener(OnMenuItemClickListener mOnSetUpClickListener) {
        this.mOnSetUpClickListener = mOnSetUpClickListener;
    }

    public OnMenuItemClickListener getmOnSmslClickListener() {
        return mOnSmsClickListener;
    }

    public void setmOnSmslClickListener(OnMenuItemClickListener mOnSmslClickListener) {
        this.mOnSmsClickListener = mOnSmslClickListener;
    }

    public OnMenuItemClickListener getmOnDelClickListener() {
        return mOnDelClickListener;
    }

    public void setOnDelClickListener(OnMenuItemClickListener mOnDelClickListener) {
        this.mOnDelClickListener = mOnDelClickListener;
    }

    /**
     * Listeners for the dial, set-up, email and delete menu buttons; any of them may be null, and
     * a null listener makes its button do nothing.
     */
    private OnMenuItemClickListener mOnDailClickListener, mOnSetUpClickListener, mOnSmsClickListener, mOnDelClickListener;

    public DeviceListAdapter(List list) {
        super(R.layout.item_device, list);
    }

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Closes whichever swipe menu SwipeMenuLayout holds in its static view cache; it does nothing
     * when the cache is empty.
     */
    public void closeMenu() {
        SwipeMenuLayout mSwipeMenuLayout = SwipeMenuLayout.getViewCache();
        if (mSwipeMenuLayout != null ) {
                mSwipeMenuLayout.quickClose();
        }
    }

    /**
     * A non-null view cache is treated as a row whose swipe menu is open.
     */
    public boolean isExpanded(){
        return SwipeMenuLayout.getViewCache() != null;
    }

    /**
     * An empty payload list means a full rebind through the base adapter. Otherwise each
     * DeviceBean payload is applied in order through updateItem, and payloads of any other type
     * are ignored.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object object : payloads){
                if(object instanceof DeviceBean){
                    updateItem(holder,(DeviceBean)object);
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder helper, DeviceBean item) {
        // Math.toDegrees(Math.PI) is 180, so every bind turns the arrow back to the same
        // 180-degree rotation.
        helper.getView(R.id.arrowIv).setRotation((float) Math.toDegrees(Math.PI));
        // The email button is shown only when the tracker type name is non-null and equals
        // Constant.EV07B.
        helper.setVisible(R.id.emailBtn,(item.getTrackerTypeName().getValue()!=null&&( item).getTrackerTypeName().getValue().equals(Constant.EV07B)));
        // An online flag that is not yet known is drawn as offline.
        Boolean isOnline = item.isOnLine().getValue();
        if (isOnline == null) {
            isOnline = false;
        }
        // getTextColor returns a resource id, and UIUtils.getColor turns it into the colour value
        // shared by the three labels.
        int textColor = UIUtils.getColor(getTextColor(isOnline));
        helper.setText(R.id.textLabel, (CharSequence) (item).getTrackerName().getValue());
        helper.setTextColor(R.id.textLabel, textColor);
        helper.setText(R.id.descLabel, (CharSequence) (item).getImei().getValue());
        helper.setTextColor(R.id.descLabel, textColor);
        helper.setTextColor(R.id.timeLabel, textColor);
        ImageView iconView = (ImageView) helper.getView(R.id.iconView);
        // Without an icon type the icon is left untouched and only a log line is written.
        Integer modTypeId = item.getTrackerIconType().getValue();
        if (modTypeId != null) {
            Utils.showDeviceIcon(iconView,
                    item.getTrackerIcon().getValue(),
                    modTypeId,
                    item.getTrackerIconTime().getValue(),
                    isOnline);
        } else {
            L.d("modTime icon type null ");
        }
        // A non-null real-time data object leads to updateItem, which itself still needs a date
        // time and an online flag before it shows the time and battery.
        if((item).getRealTimeData() != null){
            updateItem(helper,item);
        } else {
            L.d("real time data not set");
            helper.getView(R.id.timeLabel).setVisibility(View.GONE);
            helper.setVisible(R.id.battryImageView,false);
            helper.setVisible(R.id.battryTextView,false);
        }
        setUpEvents(helper);
    }

    /**
     * These listeners are attached again on each bind. They pass the raw layout position, without
     * subtracting headers as the other adapters in this package do.
     */
    private void setUpEvents(ViewHolder helper){
        helper.getView(R.id.content).setOnClickListener(v-> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(DeviceListAdapter.this, v, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.dailBtn).setOnClickListener(view -> {
            if (mOnDailClickListener != null) {
                mOnDailClickListener.onMenuItemClick(DeviceListAdapter.this, view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.setUpBtn).setOnClickListener(view -> {
            if (mOnSetUpClickListener != null) {
                mOnSetUpClickListener.onMenuItemClick(DeviceListAdapter.this, view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.emailBtn).setOnClickListener(view -> {
            if (mOnSmsClickListener != null) {
                mOnSmsClickListener.onMenuItemClick(DeviceListAdapter.this, view, helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.deleteBtn).setOnClickListener(view -> {
            if (mOnDelClickListener != null) {
                mOnDelClickListener.onMenuItemClick(DeviceListAdapter.this, view, helper.getLayoutPosition());
            }
        });
    }

    /**
     * The row shows the time, battery and icon only when both the date time and the online flag
     * are known; otherwise the time label and both battery views are hidden.
     */
    private void updateItem(ViewHolder helper,DeviceBean item) {
        Boolean isOnline = item.isOnLine().getValue();
        Long time = item.getDateTime().getValue();
        if (time != null && isOnline != null) {
            int textColor = UIUtils.getColor(getTextColor(isOnline));
            helper.setTextColor(R.id.textLabel, textColor);
            // The date time is taken as epoch milliseconds by new Date(long) and then formatted by
            // StringUtils.dateToString.
            String loctionTime = StringUtils.dateToString(new Date(time));
            helper.setVisible(R.id.timeLabel,true);
            helper.setText(R.id.timeLabel,loctionTime);
            helper.setTextColor(R.id.timeLabel, textColor);
            BattryView v = helper.getView(R.id.battryImageView);
            // The battery image is shown even when the battery value is null, but its percentage
            // text is made visible only inside setBattery.
            helper.setVisible(R.id.battryImageView,true);
            String battery = item.getBattery().getValue();
            if (battery != null) {
                setBattery(battery,v,helper,item);
            }
            helper.setTextColor(R.id.descLabel, textColor);
            helper.setTextColor(R.id.timeLabel, textColor);
            ImageView iconView = (ImageView) helper.getView(R.id.iconView);
            Integer modTypeId = item.getTrackerIconType().getValue();
            if (modTypeId != null) {
                Utils.showDeviceIcon(iconView,
                        item.getTrackerIcon().getValue(),
                        modTypeId,
                        item.getTrackerIconTime().getValue(),
                        isOnline);
            }

        } else {
                helper.getView(R.id.timeLabel).setVisibility(View.GONE);
                helper.setVisible(R.id.battryImageView,false);
                helper.setVisible(R.id.battryTextView,false);
        }
    }

    /**
     * Does nothing when the online flag is null. The battery string must parse as an integer, or
     * Integer.parseInt throws NumberFormatException. The drawn level has a floor of 20 while the
     * text keeps the real value: "5" online draws red at 20% and reads "5%", and "80" online draws
     * colorPrimary at 80% and reads "80%".
     */
    private void setBattery(String battery, BattryView v, ViewHolder helper, DeviceBean data) {
        Boolean isOnline = data.isOnLine().getValue();
        if (isOnline != null) {
            int textColor = UIUtils.getColor(getTextColor(isOnline));
            v.setPaintColor(UIUtils.getColor(getColor(Integer.parseInt(battery),isOnline)));
            v.setEnergyPercent(Math.max(Integer.parseInt(battery), 20));
            v.setDrawableId(getDrawableId(isOnline));
            helper.setVisible(R.id.battryTextView,true);
            helper.setText(R.id.battryTextView, battery + "%");
            helper.setTextColor(R.id.battryTextView, textColor);
        }
    }

    /**
     * Indexes mData directly, without a header offset, and reports only whether a date time
     * exists; the position must lie within the list's bounds.
     */
    public boolean haveRealDataBean(int position){
        DeviceBean data = mData.get(position);
        Long time = data.getDateTime().getValue();
        return time != null;
    }

    /**
     * Disposes the shared CompositeDisposable if it is not already disposed, then empties the
     * cache and sets it to null.
     */
    public void dispose() {

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        cacheData.clear();
        cacheData = null;
    }

    /**
     * The Boolean is unboxed here; setBattery calls it only after a null check.
     */
    private int getDrawableId(Boolean isOnline) {
        if (isOnline) {
            return R.drawable.battry_image_online;
        } else {
            return R.drawable.battry_image_offline;
        }
    }

    /**
     * Any level at or below 20 is red whatever the online state; e.g. 21 gives colorPrimary when
     * online and colorPrimaryDark when offline.
     */
    private int getColor(int battery, Boolean isOnline) {
        if (battery <= 20) {
            return R.color.red;
        } else {
            if (isOnline){
                return R.color.colorPrimary;
            } else {
                return R.color.colorPrimaryDark;
            }
        }
    }

    private int getBorderColor(boolean isOnline) {
        if (isOnline) {
            return R.color.colorPrimary;
        } else {
            return R.color.battry_gray;
        }
    }

    /**
     * Returns a colour resource id, which callers resolve with UIUtils.getColor.
     */
    private int getTextColor(boolean isOnline) {
        if (isOnline) {
            return R.color.colorPrimary;
        } else {
            return R.color.colorPrimaryDark;
        }
    }

    /**
     * Cache of real-time data beans keyed by string; dispose clears it and sets it to null.
     */
    private HashMap<String, LastReportDataApiModel.RealTimeDataBean> cacheData = new HashMap<>();

    /**
     * The adapter's own holder type, declared as the second type argument of BaseQuickAdapter;
     * each holder creates its own CompositeDisposable when it is built.
     */
    public static class ViewHolder extends BaseViewHolder {
        public CompositeDisposable d;

        public ViewHolder(View v) {
            super(v);
            d = new CompositeDisposable();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(BaseQuickAdapter adapter,View view, int position);
    }
}
