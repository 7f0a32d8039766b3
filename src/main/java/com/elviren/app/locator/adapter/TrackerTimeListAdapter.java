/*
 * Binds tracker rows that show the name, expiry date and icon, plus a state badge whose text and
 * background come from parallel arrays indexed by the item's status.
 */
package com.elviren.app.locator.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.PageTrackerTimeListApiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位器计时列表的适配器
 */
public class TrackerTimeListAdapter extends BaseQuickAdapter<PageTrackerTimeListApiModel.PageBeanBean.PageDataBean, BaseViewHolder> {

    /**
     * Both arrays are indexed by status 0 to 2 and must keep the same order: 0 disabled, 1
     * enabled, 2 free.
     */
    private int[] stateTextArr = {R.string.state_disabled, R.string.state_enabled, R.string.state_free};
    private int[] stateResArr = {R.drawable.bg_state_disabled, R.drawable.bg_state_enabled, R.drawable.bg_state_free};
    private List<String> onlineTrackers = new ArrayList<>();

    public TrackerTimeListAdapter(List data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageTrackerTimeListApiModel.PageBeanBean.PageDataBean item) {
        helper.setText(R.id.textLabel, item.getTracker().getTrackerName());
        helper.setText(R.id.descLabel, UIUtils.getString(R.string.expire_date) + item.getExpiredDate());

        ImageView iconView = helper.getView(R.id.iconView);
        String avatar = item.getTracker().getTrackerIcon();
        int type = item.getTracker().getTrackerIconType();
        String updateTime = item.getTracker().getTrackerIconTime();
        Utils.showDeviceIcon(iconView, avatar, type, updateTime, true);

        int status = item.getStatus();
        // A status outside 0 to 2 would index past the arrays, so the badge is left untouched, and
        // on a recycled row it can still show the previous item's badge.
        if (status >= 3 || status < 0) {
            return;
        }

        // Status 1, enabled, hides the badge, while disabled and free show it.
        boolean visibility = status != 1;
        helper.setText(R.id.tv_state, stateTextArr[status]);
        helper.setBackgroundRes(R.id.tv_state, stateResArr[status]);
        helper.setVisible(R.id.tv_state, visibility);
    }
}
