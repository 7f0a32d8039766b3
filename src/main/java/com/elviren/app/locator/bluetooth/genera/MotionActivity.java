/*
 * Edits one device configuration, AlertMotion, through two steppers and two switches. updateUI
 * reads four KEY52 entries from the inherited map into the views. updateModel writes the views'
 * current values back under the same keys as text, so a value saved by updateModel parses again in
 * updateUI. The button view receives the activity itself as its third init argument.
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

public class MotionActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_motion_alarm;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.motion_alarm);

        // Each stepper gets a label, three numbers passed as they stand, and the seconds unit
        // label.
        stepperView1.init(getString(R.string.setup_after_static), 60, 36000, 120, getString(R.string.sec));
        stepperView2.init(getString(R.string.action_after_move), 1, 60, 3, getString(R.string.sec));
        // Both switches start off until updateUI applies the stored values.
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(getString(R.string.save), null, this);

    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertMotion};
    }

    @Override
    protected void updateUI() {
        // Each key must already hold an integer in some form; String.valueOf turns an Integer or a
        // String into text that Integer.valueOf then parses.
        int setTime = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY52_SET_TIME")));
        int activeTime = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY52_ACTIVE_TIME")));
        // Any nonzero number counts as on: "0" gives false, while "1" or "2" gives true.
        boolean dial = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY52_DIAL"))) != 0;
        boolean enable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY52_ENABLE"))) != 0;
        stepperView1.setValue(setTime);
        stepperView2.setValue(activeTime);
        switchView1.setOn(dial);
        switchView2.setOn(enable);
    }

    @Override
    protected void updateModel() {
        int setTime = stepperView1.getValue();
        int activeTime = stepperView2.getValue();
        // Switch state is stored as the int from getValue rather than as a boolean, matching the
        // numeric test in updateUI.
        int dial = switchView1.getValue();
        int enable = switchView2.getValue();
        map.put("EV07B_CMD_CONFIG_KEY52_SET_TIME", String.valueOf(setTime));
        map.put("EV07B_CMD_CONFIG_KEY52_ACTIVE_TIME", String.valueOf(activeTime));
        map.put("EV07B_CMD_CONFIG_KEY52_DIAL", String.valueOf(dial));
        map.put("EV07B_CMD_CONFIG_KEY52_ENABLE", String.valueOf(enable));
    }
}
