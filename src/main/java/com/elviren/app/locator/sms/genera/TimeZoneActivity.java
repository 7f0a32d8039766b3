/*
 * Shows the time zone screen and turns the wheel selection into an SMS command. setUpUI labels the
 * wheel and starts it at 0. getMessage reads getQuarter from the wheel, passes it to
 * smsHelper.setTimeZone and returns the packed result.
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.CusWheelView;

/**
 * 07B 时区设置
 */
public class TimeZoneActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.cusWheelView)
    CusWheelView cusWheelView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_time_zone;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title,getString(R.string.time_zone));

        cusWheelView.init(getString(R.string.time_zone),0);

        buttonView.init(null,this);
    }

    @Override
    protected String getMessage() {
        // The wheel is read through getQuarter rather than a plain value, and that number is sent
        // unchanged.
        int val = cusWheelView.getQuarter();
        return smsHelper.pack(smsHelper.setTimeZone(val));
    }
}
