/*
 * Shows and edits the device's tilt alarm: a slider for the angle threshold, a stepper for the
 * time threshold and two switches for dial and alarm. request names the AlertTilt item. updateUI
 * parses the four KEY55 entries of the inherited map as integers and sets the views. updateModel
 * reads the same views and stores their values as decimal text under the same keys, pairing
 * switchView1 with DIAL and switchView2 with ENABLE.
 */
package com.elviren.app.locator.bluetooth.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class TiltAlarmActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;
    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_tilt_alarm;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.tilt_alarm));
        // The numbers given here and to the stepper below only prepare the views; setValue in
        // updateUI replaces their values.
        seekBarView.init(getString(R.string.tilt_angle), 30, 90, 45, "°");
        stepperView.init(getString(R.string.time_threshold), 10, 3600, 30, getString(R.string.sec));
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.AlertTilt,
        };
    }

    @Override
    protected void updateUI() {
        // Every entry must hold integer text. A missing one becomes "null" and throws
        // NumberFormatException, and because all four are parsed before any view is set, no view
        // changes in that case.
        int angle = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY55_ANGLE_THRESHOLD")));
        int time = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY55_TIME_THRESHOLD")));
        // Nonzero means on, so "0" turns the switch off and "1" or any other integer turns it on.
        boolean dial = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY55_DIAL"))) != 0;
        boolean enable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY55_ENABLE"))) != 0;

        seekBarView.setValue(angle);
        stepperView.setValue(time);
        switchView1.setOn(dial);
        switchView2.setOn(enable);
    }

    @Override
    protected void updateModel() {
        int angle = seekBarView.getValue();
        int time = stepperView.getValue();
        // The switch values go out as decimal text; an int 1 becomes "1", which updateUI reads as
        // on.
        int dial = switchView1.getValue();
        int enable = switchView2.getValue();

        map.put("EV07B_CMD_CONFIG_KEY55_ANGLE_THRESHOLD", String.valueOf(angle));
        map.put("EV07B_CMD_CONFIG_KEY55_TIME_THRESHOLD", String.valueOf(time));
        map.put("EV07B_CMD_CONFIG_KEY55_DIAL", String.valueOf(dial));
        map.put("EV07B_CMD_CONFIG_KEY55_ENABLE", String.valueOf(enable));
    }
}
