/*
 * Heartbeat settings screen. Three steppers and a switch are set up, and the button's click sends
 * the message. getMessage reads only the switch and stepperView3 and builds one heartbeat command
 * from them.
 */
package com.elviren.app.locator.sms.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class HeartBeatActivity extends SmsBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.stepperView3)
    StepperView stepperView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_heart_beat;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.heart_beat));
        stepperView1.init(getString(R.string.auto_upload), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
        stepperView2.init(getString(R.string.auto_upload_lazy), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
        stepperView3.init(getString(R.string.heart_beat), 10, 86400, 200, getString(R.string.sec));
        switchView.init(getString(R.string.enable), false);
        // The activity is the click listener, so a press runs SmsBaseActivity.onClick, which calls
        // getMessage.
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage() {
        String hearBeatTime;
        // Switched on with stepperView3 at 200 gives "200S". Switched off sends "0" whatever the
        // stepper shows.
        if (switchView.isOn()) {
            hearBeatTime = stepperView3.getValue() + "S";
        } else {
            hearBeatTime = "0";
        }
        // setHeartBeat builds the command from the string, and pack wraps it into the final text.
        return smsHelper.pack(smsHelper.setHeartBeat(hearBeatTime));
    }
}
