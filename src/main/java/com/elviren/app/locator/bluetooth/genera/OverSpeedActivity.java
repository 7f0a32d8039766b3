/*
 * Shows and edits the device's over-speed alarm with a slider for the speed and a switch for the
 * alarm. request names the single AlertSpeed configuration item. updateUI copies that item's two
 * KEY54 entries from the inherited map into the views, and updateModel writes the views back as
 * decimal text under the same keys, so the two methods mirror each other.
 */
package com.elviren.app.locator.bluetooth.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class OverSpeedActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_over_speed;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.over_speed_alarm);
        // The numbers handed to init only prepare the slider; setValue in updateUI later replaces
        // its value.
        seekBarView.init(getString(R.string.over_speed_alarm_when) + ":", 20, 400, 80, getString(R.string.km_h));
        switchView.init(getString(R.string.alarm), false);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.AlertSpeed,
        };
    }

    @Override
    protected void updateUI() {
        // Any nonzero text counts as on, so "2" gives true just like "1". An absent key becomes
        // the text "null", and Integer.valueOf then throws NumberFormatException.
        boolean enable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY54_ENABLE"))) != 0;
        int speed = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY54_SPEED")));

        seekBarView.setValue(speed);
        switchView.setOn(enable);
    }

    @Override
    protected void updateModel() {
        // Written back as 1 or 0, the form the nonzero test in updateUI reads.
        int enable = switchView.isOn() ? 1 : 0;
        int speed = seekBarView.getValue();

        map.put("EV07B_CMD_CONFIG_KEY54_SPEED", String.valueOf(speed));
        map.put("EV07B_CMD_CONFIG_KEY54_ENABLE", String.valueOf(enable));
    }
}
