/*
 * Collects a no-disturb switch and a start and end time and packs them as one SMS command through
 * smsHelper.setNoDisturb.
 */
package com.elviren.app.locator.sms.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TimeView;

import java.util.Locale;

public class NodisturbActivity extends SmsBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.timeView1)
    TimeView timeView1;
    @BindView(R.id.timeView2)
    TimeView timeView2;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_no_disturb;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.no_disturb_time));
        // Both times start at 00:00, so sending without edits gives equal start and end times.
        timeView1.init(getString(R.string.start_time), 0, 0);
        timeView2.init(getString(R.string.end_time), 0, 0);
        switchView.init(getString(R.string.no_disturb_mode), false);
        // This three-argument init gets the send string, null and this activity.
        buttonView.init(getString(R.string.send), null, this);
    }

    @Override
    protected String getMessage() {
        int sw = switchView.getValue();
        // Zero-pads both parts, so hour 7 and minute 5 become "07:05"; the fixed locale keeps the
        // format independent of the device's locale.
        String time1 = String.format(Locale.CHINA, "%02d:%02d", timeView1.getHour(), timeView1.getMin());
        String time2 = String.format(Locale.CHINA, "%02d:%02d", timeView2.getHour(), timeView2.getMin());
        return smsHelper.pack(smsHelper.setNoDisturb(sw, time1, time2));
    }
}
