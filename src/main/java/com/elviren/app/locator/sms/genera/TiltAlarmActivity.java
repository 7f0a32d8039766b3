/*
 * Shows the tilt alarm settings screen and builds its SMS command from four inputs: an angle seek
 * bar in degrees, a time stepper in seconds, and dial and alarm switches that start off.
 * getMessage reads all four, passes them to smsHelper.setTiltAlarm and returns the packed result.
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

/**
 * 07B 倾斜报警
 */
public class TiltAlarmActivity extends SmsBaseActivity {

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
        navigationBar.setText(R.id.title,getString(R.string.tilt_alarm));

        seekBarView.init(getString(R.string.tilt_angle),30,90,45,"\u00b0");

        stepperView.init(getString(R.string.time_threshold),10,3600,30,getString(R.string.sec));

        switchView1.init(getString(R.string.dial),false);
        switchView2.init(getString(R.string.alarm),false);

        buttonView.init(null,this);
    }

    @Override
    protected String getMessage() {
        int val1 = seekBarView.getValue();
        int val2 = stepperView.getValue();
        int val3 = switchView1.getValue();
        int val4 = switchView2.getValue();

        // The order differs from reading order: the alarm switch (val4) first, then the angle
        // (val1), the time (val2) and the dial switch (val3). Reordering changes the command.
        return smsHelper.pack(smsHelper.setTiltAlarm(val4,val1,val2,val3));
    }
}
