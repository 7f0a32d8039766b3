/*
 * Builds the SMS command for one geofence from a fence-number stepper, an out/in segment, an alarm
 * switch and a radius stepper. getMessage reads all four values, hands them to smsHelper.setGeo
 * and wraps the result with pack().
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class GeofenceEditActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.segmentView)
    SegmentView segmentView;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07bs_geo_edit;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.geo_fence));
        stepperView1.init(getString(R.string.geo_fence_number), 1, 4, 1, null);
        // The segment's two labels are the out and in strings, and its int value goes to setGeo as
        // geoInOut.
        segmentView.init(getString(R.string.zone), getString(R.string.out), getString(R.string.in), 0);
        switchView1.init(getString(R.string.alarm), false);
        stepperView2.init(getString(R.string.radius), 100, 65535, 500, getString(R.string.m));
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage() {
        int geoNum = stepperView1.getValue();
        int geoInOut = segmentView.getValue();
        int alarm = switchView1.getValue();
        int geoRadius = stepperView2.getValue();

        // Order matters here: the alarm flag comes before geoInOut, the reverse of how they are
        // read, and the radius comes last.
        String msg = smsHelper.setGeo(geoNum, alarm, geoInOut, geoRadius);

        return smsHelper.pack(msg);
    }
}
