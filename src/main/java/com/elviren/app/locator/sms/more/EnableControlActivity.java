/*
 * Offers a screen of on/off switches for device functions such as Wi-Fi, LBS and BLE locating, LED
 * lights, beeping, vibration, speakers and AGPS, and turns their states into one SMS text. setUpUI
 * labels and presets every switch, so it relies on all @BindView fields already being filled in.
 * getMessage later reads ten of the switches and passes one functionControl command per switch to
 * smsHelper.pack, so the switch order fixes the command order.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.protocol.EV07B.SmsHelper.FunctionType;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class EnableControlActivity extends SmsBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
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
    @BindView(R.id.switchView6)
    SwitchView switchView6;
    @BindView(R.id.switchView7)
    SwitchView switchView7;
    @BindView(R.id.switchView8)
    SwitchView switchView8;
    @BindView(R.id.switchView9)
    SwitchView switchView9;
    @BindView(R.id.switchView10)
    SwitchView switchView10;
    @BindView(R.id.switchView11)
    SwitchView switchView11;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_enable_control;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.more_function_switch));
        // Each switch gets a label and an initial state; all start on except switchView11, which
        // starts off and is hidden two lines below.
        switchView1.init(getString(R.string.enable_wifi_locate), true);
        switchView2.init(getString(R.string.enable_lbs_locate), true);
        switchView3.init(getString(R.string.enable_ble_locate), true);
        switchView4.init(getString(R.string.enable_ble_long_connection), true);
        switchView5.init(getString(R.string.enable_led_lights), true);
        switchView6.init(getString(R.string.enable_beep), true);
        switchView7.init(getString(R.string.enable_vibrator), true);
        switchView8.init(getString(R.string.turn_on_off_speaker_sos_alarm), true);
        switchView9.init(getString(R.string.turn_on_off_speaker_side_button), true);
        switchView10.init(getString(R.string.enable_agps), true);
        switchView11.init(getString(R.string.enable_auto_update), false);
        switchView11.setVisibility(View.GONE);
        // Passes null as the first argument, where ModeActivity passes a tip string, and this
        // activity as the second.
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage() {
        // All states are read first so the list below can pair each FunctionType with the switch
        // in the same position: switchView1 with Wifi, and so on through switchView10 with Agps.
        int sw1 = switchView1.getValue();
        int sw2 = switchView2.getValue();
        int sw3 = switchView3.getValue();
        int sw4 = switchView4.getValue();
        int sw5 = switchView5.getValue();
        int sw6 = switchView6.getValue();
        int sw7 = switchView7.getValue();
        int sw8 = switchView8.getValue();
        int sw9 = switchView9.getValue();
        int sw10 = switchView10.getValue();

        // List order becomes the order of the commands handed to pack; with every switch left at
        // its preset, the list holds ten functionControl results, from Wifi first to Agps last.
        List<String> msgList = new ArrayList<>();
        msgList.add(smsHelper.functionControl(FunctionType.Wifi, sw1));
        msgList.add(smsHelper.functionControl(FunctionType.Lbs, sw2));
        msgList.add(smsHelper.functionControl(FunctionType.BLE, sw3));
        msgList.add(smsHelper.functionControl(FunctionType.BK, sw4));
        msgList.add(smsHelper.functionControl(FunctionType.Led, sw5));
        msgList.add(smsHelper.functionControl(FunctionType.Beep, sw6));
        msgList.add(smsHelper.functionControl(FunctionType.Vibrate, sw7));
        msgList.add(smsHelper.functionControl(FunctionType.SosSpeaker, sw8));
        msgList.add(smsHelper.functionControl(FunctionType.XSpeaker, sw9));
        msgList.add(smsHelper.functionControl(FunctionType.Agps, sw10));
        return smsHelper.pack(msgList);
    }
}
