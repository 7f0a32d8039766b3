/*
 * Edits the AlertNoMotion device configuration with one stepper and two switches. updateUI copies
 * three KEY53 entries from the inherited map into the views. updateModel writes the views' values
 * back as text under the same keys, so saved values parse again on the next read. The button view
 * gets this activity as its third init argument.
 */
package com.elviren.app.locator.bluetooth.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class NoMotionActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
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
        return R.layout.activity_07b_nomotion_alarm;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.no_motion_alarm));
        // The stepper receives a label, three numbers passed as they stand, and the seconds unit
        // label.
        stepperView.init(getString(R.string.no_motion_alarm_time), 60, 36000, 300, getString(R.string.sec));
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(getString(R.string.save), null, this);
    }


    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertNoMotion};
    }

    @Override
    protected void updateUI() {
        // Each entry must hold an integer in some form; a map value of 300 or "300" both give 300.
        int time = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY53_NO_MOTION_TIME")));
        // A switch reads as on for any nonzero number, so "0" is off and "1" is on.
        boolean dial = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY53_DIAL"))) != 0;
        boolean enable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY53_ENABLE"))) != 0;
        stepperView.setValue(time);
        switchView1.setOn(dial);
        switchView2.setOn(enable);
    }

    @Override
    protected void updateModel() {
        int value = stepperView.getValue();
        // getValue returns an int, stored as text so that updateUI's numeric test applies.
        int dial = switchView1.getValue();
        int enable = switchView2.getValue();
        map.put("EV07B_CMD_CONFIG_KEY53_NO_MOTION_TIME", String.valueOf(value));
        map.put("EV07B_CMD_CONFIG_KEY53_DIAL", String.valueOf(dial));
        map.put("EV07B_CMD_CONFIG_KEY53_ENABLE", String.valueOf(enable));
    }
}
