/*
 * Builds the SMS command for the motion alarm from two time steppers labelled in seconds and from
 * dial and alarm switches that start off. getMessage reads all four inputs and passes them to
 * smsHelper.setMotionAlarm, then wraps the result with pack().
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class MotionActivity extends SmsBaseActivity {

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
        navigationBar.setText(R.id.title, getString(R.string.motion_alarm));
        stepperView1.init(getString(R.string.setup_after_static), 60, 36000, 120, getString(R.string.sec));
        stepperView2.init(getString(R.string.action_after_move), 1, 60, 3, getString(R.string.sec));
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage() {
        int afterStatic = stepperView1.getValue();
        int afterMove = stepperView2.getValue();
        int dial = switchView1.getValue();
        int alarm = switchView2.getValue();

        // The alarm flag is read last but passed first, followed by the two stepper values and
        // finally the dial flag, and this order must match setMotionAlarm's parameters.
        String msg = smsHelper.setMotionAlarm(alarm, afterStatic, afterMove, dial);
        return smsHelper.pack(msg);
    }
}
