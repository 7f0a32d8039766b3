/*
 * Shows the no-motion alarm settings screen and turns its inputs into one SMS command string. The
 * layout from getContentView supplies the views that setUpUI labels and initialises with all
 * switches off. getMessage later reads their current values, passes them to
 * smsHelper.setNoMotionAlarm, and returns that result after smsHelper.pack.
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

/**
 * 07B不动报警
 */
public class NoMotionActivity extends SmsBaseActivity {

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

        // The stepper is given 60, 36000 and 300 with the seconds unit string as suffix.
        stepperView.init(getString(R.string.no_motion_alarm_time),60,36000,300,getString(R.string.sec));

        switchView1.init(getString(R.string.dial),false);
        switchView2.init(getString(R.string.alarm),false);

        buttonView.init(null,this);
    }

    @Override
    protected String getMessage() {
        int val1 = stepperView.getValue();
        int val2 = switchView1.getValue();
        int val3 = switchView2.getValue();
        // The argument order differs from the reading order: the alarm switch (val3) comes first,
        // then the stepper value (val1), then the dial switch (val2). Swapping them changes the
        // command that is built.
        return smsHelper.pack(smsHelper.setNoMotionAlarm(val3,val1,val2));
    }
}
