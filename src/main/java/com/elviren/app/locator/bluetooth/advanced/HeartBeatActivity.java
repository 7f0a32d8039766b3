/*
 * Screen for three time values in seconds and an on/off flag, all kept in the inherited map under
 * KEY44 names. updateUI parses the stored strings into three steppers and a switch. updateModel
 * writes the stepper values back as decimal strings and the switch as "1" or "0". request names a
 * single configuration entry, Time.
 */
package com.elviren.app.locator.bluetooth.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class HeartBeatActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.stepperView3)
    StepperView stepperView3;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.heart_beat));

        // The first two steppers get Integer.MAX_VALUE as their second number, while the
        // heart-beat stepper gets 86400, which is 24 hours in seconds.
        stepperView1.init(getString(R.string.moving_reporting_time), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
        stepperView2.init(getString(R.string.no_moving_reporting_time), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
        stepperView3.init(getString(R.string.heart_beat), 10, 86400, 200, getString(R.string.sec));
        switchView.init(getString(R.string.heart_beat_switch), false);
        buttonView.init(getString(R.string.save), null,this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_heart_beat;
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.Time
        };
    }

    @Override
    protected void updateUI() {
        // Each value is parsed with Integer.valueOf, so every KEY44 key must be present as numeric
        // text, or a NumberFormatException ends the update.
        int upload = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_UPLOAD"));
        int uploadLazy = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_UPLOAD_LAZY"));
        int heartBeat = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_HEART_BEAT"));
        // The flag is stored as a number: any nonzero value, such as "1" or "2", turns the switch
        // on, and "0" turns it off.
        Boolean enable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_HEART_BEAT_ENABLE")) != 0;

        stepperView1.setValue(upload);
        stepperView2.setValue(uploadLazy);
        stepperView3.setValue(heartBeat);
        switchView.setOn(enable);
    }

    @Override
    protected void updateModel() {
        String upload = String.valueOf(stepperView1.getValue());
        String uploadLazy = String.valueOf(stepperView2.getValue());
        String heartBeat = String.valueOf(stepperView3.getValue());
        // Only "1" or "0" is written back, so a stored "2" comes back as "1" after a save.
        String enable = switchView.isOn() ? "1" : "0";

        map.put("EV07B_CMD_CONFIG_KEY44_UPLOAD", upload);
        map.put("EV07B_CMD_CONFIG_KEY44_UPLOAD_LAZY", uploadLazy);
        map.put("EV07B_CMD_CONFIG_KEY44_HEART_BEAT", heartBeat);
        map.put("EV07B_CMD_CONFIG_KEY44_HEART_BEAT_ENABLE", enable);
    }
}
