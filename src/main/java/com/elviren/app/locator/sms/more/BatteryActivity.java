/*
 * Screen for the low-battery alarm. It reads an alarm on/off switch and a percentage threshold,
 * and turns them into one packed SMS body through the inherited smsHelper. setUpUI prepares the
 * views and getMessage reads them back, so the message reflects the last values the user set.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

import java.util.ArrayList;

public class BatteryActivity extends SmsBaseActivity {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;
    @BindView(R.id.switchView3)
    SwitchView switchView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.low_battery_alarm));


        // The two power-state switches are initialized and then hidden below. getMessage reads
        // only switchView3 and the seek bar, so these two never feed the message.
        switchView1.init(getString(R.string.alarm_while_device_power_on), true);
        switchView2.init(getString(R.string.alarm_while_device_power_off), true);
        switchView3.init(getString(R.string.alarm), true);
        // The threshold runs from 10 to 50 percent and starts at 20.
        seekBarView.init(getString(R.string.low_power_when), 10, 50, 20, "%");
        buttonView.init(null, this);
        switchView1.setVisibility(View.GONE);
        switchView2.setVisibility(View.GONE);
    }

    @Override
    protected String getMessage() {
        int alarm = switchView3.getValue();
        int value = seekBarView.getValue();
        // setLowPowerAlarm yields a single body, but pack takes a list of bodies here, so the body
        // is wrapped in one.
        ArrayList<String> messageBodys = new ArrayList<>();
        messageBodys.add(smsHelper.setLowPowerAlarm(alarm, value));
        return smsHelper.pack(messageBodys);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_battery;
    }

}
