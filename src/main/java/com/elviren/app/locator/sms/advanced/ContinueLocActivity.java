/*
 * Screen that sends a continuous-location command. Two steppers give the interval and the duration
 * in seconds, and the button's click reaches SmsBaseActivity.onClick, which sends what getMessage
 * builds from the current stepper values.
 */
package com.elviren.app.locator.sms.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ContinueLocActivity extends SmsBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_continue_loc;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.continue_loc_time));
        stepperView1.init(getString(R.string.continue_loc_interval), 10, 600, 10, getString(R.string.sec));
        stepperView2.init(getString(R.string.continue_loc_time), 60, 1800, 600, getString(R.string.sec));
        // Passes the activity as the click listener, so a press runs SmsBaseActivity.onClick.
        buttonView.init(getString(R.string.send), null, this);
    }

    @Override
    protected String getMessage() {
        int continueLocInterval = stepperView1.getValue();
        int continueLocTime = stepperView2.getValue();
        // Argument order matters: the interval comes from stepperView1 and the duration from
        // stepperView2. setContinueLoc's result is wrapped by pack into the final text.
        return smsHelper.pack(smsHelper.setContinueLoc(continueLocInterval, continueLocTime));
    }
}
