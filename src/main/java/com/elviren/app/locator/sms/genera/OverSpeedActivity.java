/*
 * Shows the over-speed alarm settings screen and builds its SMS command. setUpUI labels a seek bar
 * in km/h and an alarm switch that starts off. getMessage reads both values, passes them to
 * smsHelper.setOverSpeed and returns the packed result.
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

/**
 * 07B 超速设置
 */
public class OverSpeedActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_over_speed;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title,getString(R.string.over_speed_alarm));

        seekBarView.init(getString(R.string.over_speed_alarm_when),20,400,80,getString(R.string.km_h));

        switchView.init(getString(R.string.alarm),false);

        buttonView.init(null,this);
    }

    @Override
    protected String getMessage() {
        int val = switchView.getValue();
        int speed = seekBarView.getValue();
        // The switch value goes first and the speed second. The speed is the seek bar value as
        // read, in the km/h unit shown on screen.
        return smsHelper.pack(smsHelper.setOverSpeed(val,speed));
    }
}
