/*
 * Builds the SMS command for the fall-down alarm from a level stepper and two switches, dial and
 * alarm, which both start off. getMessage reads the inputs, passes them to smsHelper.fallDown and
 * returns the result wrapped by pack().
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class FallDownActivity extends SmsBaseActivity {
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
        return R.layout.activity_07b_fall_down_alarm;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.fall_down_alarm));
        stepperView.init(getString(R.string.fall_alarm_level), 1, 9, 1, null);
        switchView1.init(getString(R.string.dial), false);
        switchView2.init(getString(R.string.alarm), false);
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage() {
        int level = stepperView.getValue();
        int phoneCall = switchView1.getValue();
        int alarm = switchView2.getValue();
        // The argument order differs from the read order: the alarm flag comes first, then the
        // dial flag, then the level. Swapping them would change the command without any error.
        String msg = smsHelper.fallDown(alarm, phoneCall, level);
        return smsHelper.pack(msg);
    }
}
