/*
 * Screen for a device's phone options: the number of rings before a call is answered
 * automatically, plus five on/off switches for answering, incoming calls, hanging up, listen-in
 * and incoming SMS. It extends BleDataBaseActivity and supplies the layout, the PhoneSwitches
 * configuration item to request, and two converters over the inherited map. updateUI parses six
 * string values into the stepper and switches. updateModel writes the same six keys back as
 * decimal strings.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class PhoneSwitchesActivity extends BleDataBaseActivity {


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
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.phone_switches);
        // These are starting values only; updateUI overwrites them with the device values.
        stepperView.init(getString(R.string.auto_answer_call_after_rings), 0, 10, 3, UIUtils.getString(R.string.sec));
        switchView1.init(getString(R.string.auto_answer_switches), true);
        switchView2.init(getString(R.string.only_authorized_number_call_in), false);
        switchView3.init(getString(R.string.enable_hangup_phone_call_manual), true);
        switchView4.init(getString(R.string.enable_listen_in), false);
        switchView5.init(getString(R.string.only_accept_aurhorized_number_sms), false);
        buttonView.init(getString(R.string.save), null, this);

        // The listen-in switch is hidden, but updateUI and updateModel still read and write its
        // key. As a result, the device value is sent back unchanged on save unless something else
        // changes the switch.
        switchView4.setVisibility(View.GONE);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.PhoneSwitches};
    }

    @Override
    protected void updateUI() {
        // Every key must be present and numeric: a missing key passes null to Integer.valueOf, and
        // that or non-numeric text throws NumberFormatException before any view is updated.
        int afterRings = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_AFTER_RINGS"));
        // A switch is on for any non-zero value, e.g. "2" shows as on, but it is saved back as
        // "1".
        boolean autoAnswer = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_AUTO_ANSWER")) != 0;
        boolean authorizedCall = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_CALL")) != 0;
        boolean hangUp = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_HANG_UP")) != 0;
        boolean listenIn = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_LISTEN_IN")) != 0;
        boolean authorizedSms = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_SMS")) != 0;


        stepperView.setValue(afterRings);
        switchView1.setOn(autoAnswer);
        switchView2.setOn(authorizedCall);
        switchView3.setOn(hangUp);
        switchView4.setOn(listenIn);
        switchView5.setOn(authorizedSms);
    }

    @Override
    protected void updateModel() {
        // Each switch becomes 1 or 0, and the stepper value is stored as plain decimal text, e.g.
        // 3 rings becomes "3".
        int afterRings = stepperView.getValue();
        int autoAnswer = switchView1.isOn()? 1 : 0;
        int authorizedCall = switchView2.isOn()? 1 : 0;
        int hangUp = switchView3.isOn()? 1 : 0;
        int listenIn = switchView4.isOn()? 1 : 0;
        int authorizedSms = switchView5.isOn()? 1 : 0;

        map.put("EV07B_CMD_CONFIG_KEY33_AFTER_RINGS", String.valueOf(afterRings));
        map.put("EV07B_CMD_CONFIG_KEY33_AUTO_ANSWER", String.valueOf(autoAnswer));
        map.put("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_CALL", String.valueOf(authorizedCall));
        map.put("EV07B_CMD_CONFIG_KEY33_HANG_UP", String.valueOf(hangUp));
        map.put("EV07B_CMD_CONFIG_KEY33_LISTEN_IN", String.valueOf(listenIn));
        map.put("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_SMS", String.valueOf(authorizedSms));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_phone_switches;
    }
}
