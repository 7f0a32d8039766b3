/*
 * Screen that edits a device's do-not-disturb setting: a start time, an end time and an on/off
 * switch. It extends BleDataBaseActivity and supplies the layout, the one configuration item to
 * request, and two converters over the inherited map. updateUI parses the map's string values into
 * the time views and the switch. updateModel writes the views back as decimal strings under the
 * same five keys, so the two methods must stay in step key for key.
 */
package com.elviren.app.locator.bluetooth.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TimeView;

/**
 * 免打扰
 */
public class NodisturbActivity extends BleDataBaseActivity {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.timeView1)
    TimeView timeView1;
    @BindView(R.id.timeView2)
    TimeView timeView2;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.no_disturb_time));

        // Both times show 0:00 and the switch shows off until updateUI fills them from the map.
        timeView1.init(getString(R.string.start_time),0,0);
        timeView2.init(getString(R.string.end_time),0,0);

        switchView.init(getString(R.string.no_disturb_mode), false);

        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.NoDisturb};
    }

    @Override
    protected void updateUI() {
        // Each key must be present and hold decimal text: a missing key gives Integer.valueOf a
        // null, and that or non-numeric text throws NumberFormatException.
        int hour1 = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0C_SH"));
        int min1 = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0C_SM"));
        int hour2 = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0C_EH"));
        int min2 = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0C_EM"));
        // Any non-zero flag counts as on, so "2" shows as on, while updateModel writes back only
        // "1" or "0".
        boolean on = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0C_FLAG")) != 0;

        timeView1.setHour(hour1);
        timeView1.setMin(min1);
        timeView2.setHour(hour2);
        timeView2.setMin(min2);

        switchView.setOn(on);
    }

    @Override
    protected void updateModel() {
        // Values are written without zero padding, e.g. 7:05 is stored as "7" and "5".
        String hour1 = String.valueOf(timeView1.getHour());
        String min1 = String.valueOf(timeView1.getMin());
        String hour2 = String.valueOf(timeView2.getHour());
        String min2 = String.valueOf(timeView2.getMin());
        String on = switchView.isOn() ? "1" : "0";

        map.put("EV07B_CMD_CONFIG_KEY0C_SH", hour1);
        map.put("EV07B_CMD_CONFIG_KEY0C_SM", min1);
        map.put("EV07B_CMD_CONFIG_KEY0C_EH", hour2);
        map.put("EV07B_CMD_CONFIG_KEY0C_EM", min2);
        map.put("EV07B_CMD_CONFIG_KEY0C_FLAG", on);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_no_disturb;
    }
}
