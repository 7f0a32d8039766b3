/*
 * Shows and edits the device's low-battery alert settings. request() asks the device for the
 * AlertPower configuration, updateUI() turns the string entries of the inherited map into switch
 * and slider states, and updateModel() writes the controls back into the same map keys as strings.
 * The two methods mirror each other key for key, so a key added to one must be added to the other.
 * Flags travel as "0" or "1" and numbers as decimal strings.
 */
package com.elviren.app.locator.bluetooth.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

/**
 * 电量提醒
 */
public class BatteryActivity extends BleDataBaseActivity {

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
    @BindView(R.id.seekBarViewVoice)
    SeekBarView sebVoice;
    @BindView(R.id.switchViewVoice)
    SwitchView swVoice;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_battery;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.low_battery_alarm));
        switchView1.init(getString(R.string.alarm_while_device_power_on), false);
        switchView2.init(getString(R.string.alarm_while_device_power_off), false);
        seekBarView.init(getString(R.string.low_power_threshold), 10, 50, 15, "%");
        switchView3.init(getString(R.string.low_power_alarm), false);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        // Only the AlertPower block is requested, so every key read in updateUI is expected to
        // come from this one configuration.
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertPower};
    }

    /**
     * UI显示数据
     * <p>
     * on应答 off应答 门限值 过低报警 预留 语音提示[关:0 开:1]
     */
    @Override
    protected void updateUI() {
        // Any nonzero value counts as on, so a stored 2 also shows as on, but updateModel writes
        // back only 0 or 1. A value that is not a decimal integer string makes Integer.valueOf
        // throw NumberFormatException, and the screen update stops here.
        boolean battery_on = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_ON")) != 0;
        boolean battery_off = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_OFF")) != 0;
        int battery_threshold = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_THRESHOLD"));
        boolean battery_alarm = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_LOW")) != 0;
        // The number stored under the RESERVED key is what the voice slider sebVoice shows, and
        // updateModel stores the slider back under that same key.
        int amend_value = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_RESERVED"));

        boolean battery_voice = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY50_VOICE_PROMPT")) != 0;

        switchView1.setOn(battery_on);
        switchView2.setOn(battery_off);
        seekBarView.setValue(battery_threshold);
        switchView3.setOn(battery_alarm);
        sebVoice.setValue(amend_value);
        swVoice.setOn(battery_voice);
    }

    /**
     * 界面数据写入map
     */
    @Override
    protected void updateModel() {
        int battery_on = switchView1.isOn() ? 1 : 0;
        int battery_off = switchView2.isOn() ? 1 : 0;
        int battery_threshold = seekBarView.getValue();
        int battery_alarm = switchView3.isOn() ? 1 : 0;
        // The voice slider's value goes back to the RESERVED key below, matching the read in
        // updateUI.
        int amend_value = sebVoice.getValue();
        int battery_voice = swVoice.isOn() ? 1 : 0;

        map.put("EV07B_CMD_CONFIG_KEY50_ON", String.valueOf(battery_on));
        map.put("EV07B_CMD_CONFIG_KEY50_OFF", String.valueOf(battery_off));
        map.put("EV07B_CMD_CONFIG_KEY50_THRESHOLD", String.valueOf(battery_threshold));
        map.put("EV07B_CMD_CONFIG_KEY50_LOW", String.valueOf(battery_alarm));
        map.put("EV07B_CMD_CONFIG_KEY50_RESERVED", String.valueOf(amend_value));

        map.put("EV07B_CMD_CONFIG_KEY50_VOICE_PROMPT", String.valueOf(battery_voice));
    }
}
