/*
 * Gathers call-handling settings (rings before auto-answer, auto-answer on or off, authorized-only
 * calls, manual hang-up and authorized-only SMS) and packs them into one SMS text. setUpUI labels
 * and presets each control; getMessage reads their values and builds four commands in a fixed
 * order for smsHelper.pack.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.protocol.EV07B.SmsHelper;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class PhoneSwitchesActivity extends SmsBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.switchView3)
    SwitchView switchView3;
    @BindView(R.id.switchView4)
    SwitchView switchView4;
    @BindView(R.id.switchView5)
    SwitchView switchView5;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_phone_switches;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.phone_switches));
        // The ring-count stepper is given 0, 10 and 3; getMessage sends its value together with
        // switchView1's state.
        stepperView.init(getString(R.string.auto_answer_call_after_rings), 0, 10, 3, null);

        switchView1.init(getString(R.string.auto_answer_switches), true);
        switchView2.init(getString(R.string.only_authorized_number_call_in), false);
        switchView3.init(getString(R.string.enable_hangup_phone_call_manual), true);
        switchView4.init(getString(R.string.enable_listen_in), false);
        switchView5.init(getString(R.string.only_accept_aurhorized_number_sms), false);
        buttonView.init(null, this);
        switchView4.setVisibility(View.GONE);
    }

    @Override
    protected String getMessage() {
        int numberOfRings = stepperView.getValue();
        int sw1 = switchView1.getValue();
        int sw2 = switchView2.getValue();
        int sw3 = switchView3.getValue();
        int sw5 = switchView5.getValue();

        // The auto-answer command carries both the switch state and the ring count, so it comes
        // from setAutoAnswer instead of functionControl. The other three commands follow in list
        // order, and pack receives all four.
        List<String> msg1 = new ArrayList<>();
        msg1.add(smsHelper.setAutoAnswer(sw1, numberOfRings));
        msg1.add(smsHelper.functionControl(SmsHelper.FunctionType.AuthorizedCall, sw2));
        msg1.add(smsHelper.functionControl(SmsHelper.FunctionType.HangUp, sw3));
        msg1.add(smsHelper.functionControl(SmsHelper.FunctionType.AuthorizedSms, sw5));

        return smsHelper.pack(msg1);
    }
}
