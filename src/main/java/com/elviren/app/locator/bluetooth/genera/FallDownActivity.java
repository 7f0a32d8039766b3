/*
 * Edits the fall-down alarm configuration. updateUI reads the sensitivity level and the dial and
 * alarm flags from the inherited map. updateModel writes the stepper and switch values back, as
 * decimal strings, under the same three keys. The request asks only for the AlertFallDown
 * configuration.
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

public class FallDownActivity extends BleDataBaseActivity {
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
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.fall_down_alarm));
        stepperView.init(getString(R.string.sensitivity_level) + ":", 1, 9, 1, null);
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertFallDown};
    }

    @Override
    protected void updateUI() {
        // Values go through String.valueOf before parsing, so a missing key becomes "null" and
        // Integer.valueOf throws NumberFormatException; any nonzero flag counts as on, e.g. "1"
        // gives true and "0" gives false.
        int level = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY56_LEVEL")));
        boolean dialBool = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY56_DIAL"))) != 0;
        boolean alarmBool = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY56_ENABLE"))) != 0;

        stepperView.setValue(level);
        switchView1.setOn(dialBool);
        switchView2.setOn(alarmBool);
    }

    @Override
    protected void updateModel() {
        // Switch states are taken as ints from getValue and stored as strings, matching how
        // updateUI parses them back.
        int level = stepperView.getValue();
        int dial = switchView1.getValue();
        int alarm = switchView2.getValue();
        map.put("EV07B_CMD_CONFIG_KEY56_LEVEL", String.valueOf(level));
        map.put("EV07B_CMD_CONFIG_KEY56_DIAL", String.valueOf(dial));
        map.put("EV07B_CMD_CONFIG_KEY56_ENABLE", String.valueOf(alarm));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_fall_down_alarm;
    }

}
