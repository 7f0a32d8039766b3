/*
 * Shows and edits the device's time zone setting through a wheel view. request names the TimeZone
 * item. updateUI parses the map's KEY0E entry and passes the integer to setQuarter, and
 * updateModel stores getQuarter back as decimal text, so "8" goes in as 8 and comes back as "8".
 */
package com.elviren.app.locator.bluetooth.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.CusWheelView;

public class TimeZoneActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.cusWheelView)
    CusWheelView cusWheelView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_time_zone;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.time_zone));
        cusWheelView.init(getString(R.string.time_zone), 0);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.TimeZone,
        };
    }

    @Override
    protected void updateUI() {
        // The entry is cast, not converted. A non-String value throws ClassCastException, and a
        // null one makes Integer.valueOf throw NumberFormatException.
        int quarter = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0E_TIME_ZONE"));

        cusWheelView.setQuarter(quarter);
    }

    @Override
    protected void updateModel() {
        // Stored as text because updateUI reads this key back through a String cast.
        String timeZone = String.valueOf(cusWheelView.getQuarter());

        map.put("EV07B_CMD_CONFIG_KEY0E_TIME_ZONE", timeZone);
    }
}
