/*
 * Edits the device's on/off feature flags as twelve switches: Wi-Fi, LBS and BLE locating, BLE
 * connection, LEDs, beep, vibrator, both speakers, AGPS, auto update and BLE always open. request
 * asks for the single EnableControl item. updateUI turns each "EV07B_CMD_CONFIG_KEY0F_*" entry of
 * the shared map into a switch state. updateModel writes every switch back under the same keys,
 * together with the unchanged SOURCE value when one was read.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class EnableControlActivity extends BleDataBaseActivity {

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
    @BindView(R.id.switchViewBleAlwaysOpen)
    SwitchView switchViewBleAlwaysOpen;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    /**
     * -1 means no SOURCE entry has been read. Any other value is the last one read, and it is only
     * ever written back as is, since no switch edits it.
     */
    int sourceValue = -1;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.more_function_switch);

        switchView1.init(getString(R.string.enable_wifi_locate), false);
        switchView2.init(getString(R.string.enable_lbs_locate), false);
        switchView3.init(getString(R.string.enable_ble_locate), true);
        switchView4.init(getString(R.string.enable_ble_long_connection), true);
        switchView5.init(getString(R.string.enable_led_lights), true);
        switchView6.init(getString(R.string.enable_beep), true);
        switchView7.init(getString(R.string.enable_vibrator), true);
        switchView8.init(getString(R.string.turn_on_off_speaker_sos_alarm), true);
        switchView9.init(getString(R.string.turn_on_off_speaker_side_button), true);
        switchView10.init(getString(R.string.enable_agps), true);
        switchView11.init(getString(R.string.enable_auto_update), false);
        // The auto-update switch is hidden, yet updateUI still loads it and updateModel still
        // writes it, so its stored value survives a save.
        switchView11.setVisibility(View.GONE);

        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.EnableControl};
    }

    @Override
    protected void updateUI() {
        // Any non-zero integer text turns a switch on: "0" is off, while "1" or "2" is on. A
        // missing key hands null to Integer.valueOf, which throws NumberFormatException, so every
        // one of these twelve keys must be in map before updateUI runs.
        boolean wifiLocaleEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_WIFI")) != 0;
        boolean lbsLocaleEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_GSM")) != 0;
        boolean ledEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_LEDS")) != 0;
        boolean beepEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_BEEP")) != 0;
        boolean vibratorEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_MOTO")) != 0;
        boolean speakerOpen = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_SOS_SPEAKER")) != 0;
        boolean speakerButtonOpen = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_XSPEAKER")) != 0;
        boolean bleLocaleEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_BLECON")) != 0;
        boolean bleLongConnect = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_BLE")) != 0;
        boolean aGPS = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_AGPS")) != 0;
        boolean autoUpdate = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_AUTO_UPDATE")) != 0;
        boolean bleAlwaysOpen = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_BLE_ALWAYS_OPEN")) != 0;
        // Unlike the flags above, SOURCE is optional. It is parsed only when present; otherwise
        // sourceValue keeps -1.
        if (map.containsKey("EV07B_CMD_CONFIG_KEY0F_SOURCE")) {
            sourceValue = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0F_SOURCE"));
        }

        switchView1.setOn(wifiLocaleEnable);
        switchView2.setOn(lbsLocaleEnable);
        // switchView3 shows KEY0F_BLE and switchView4 shows KEY0F_BLECON, and updateModel writes
        // them back the same way. A load-then-save round trip therefore keeps each flag on its own
        // key; when editing, match the keys, not the local variable names.
        switchView3.setOn(bleLongConnect);//这里调换了
        switchView4.setOn(bleLocaleEnable);
        switchView5.setOn(ledEnable);
        switchView6.setOn(beepEnable);
        switchView7.setOn(vibratorEnable);
        switchView8.setOn(speakerOpen);
        switchView9.setOn(speakerButtonOpen);
        switchView10.setOn(aGPS);
        switchView11.setOn(autoUpdate);
        switchViewBleAlwaysOpen.setOn(bleAlwaysOpen);
    }

    @Override
    protected void updateModel() {
        // Each switch's getValue() is stored as its decimal text, so map keeps holding strings
        // that the String casts in updateUI can read.
        int wifiLocaleEnable = switchView1.getValue();
        int lbsLocaleEnable = switchView2.getValue();
        int bleLocaleEnable = switchView3.getValue();
        int bleLongConnect = switchView4.getValue();
        int ledEnable = switchView5.getValue();
        int beepEnable = switchView6.getValue();
        int vibratorEnable = switchView7.getValue();
        int speakerOpen = switchView8.getValue();
        int speakerButtonOpen = switchView9.getValue();
        int aGPS = switchView10.getValue();
        int autoUpdate = switchView11.getValue();
        int bleAlwaysOpen = switchViewBleAlwaysOpen.getValue();
        map.put("EV07B_CMD_CONFIG_KEY0F_WIFI", String.valueOf(wifiLocaleEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_GSM", String.valueOf(lbsLocaleEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_BLE", String.valueOf(bleLocaleEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_BLECON", String.valueOf(bleLongConnect));
        map.put("EV07B_CMD_CONFIG_KEY0F_LEDS", String.valueOf(ledEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_BEEP", String.valueOf(beepEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_MOTO", String.valueOf(vibratorEnable));
        map.put("EV07B_CMD_CONFIG_KEY0F_SOS_SPEAKER", String.valueOf(speakerOpen));
        map.put("EV07B_CMD_CONFIG_KEY0F_XSPEAKER", String.valueOf(speakerButtonOpen));
        map.put("EV07B_CMD_CONFIG_KEY0F_AGPS", String.valueOf(aGPS));
        map.put("EV07B_CMD_CONFIG_KEY0F_AUTO_UPDATE", String.valueOf(autoUpdate));
        map.put("EV07B_CMD_CONFIG_KEY0F_BLE_ALWAYS_OPEN", String.valueOf(bleAlwaysOpen));
        // Skipped when no SOURCE was read, so updateModel never adds that key. The log shows the
        // value in binary; for example, 5 prints "source value 101".
        if (sourceValue != -1) {
            L.d("source value " + Integer.toBinaryString(sourceValue));
            map.put("EV07B_CMD_CONFIG_KEY0F_SOURCE", String.valueOf(sourceValue));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_enable_control;
    }
}
