/*
 * Edits three volume levels of a Bluetooth device: ring tone, microphone and speaker. It fills in
 * hooks of BleDataBaseActivity. request names the three configuration items, updateUI copies their
 * stored values from the inherited map into the seek bars, and updateModel writes the seek-bar
 * positions back into that map. Both methods must use the same three keys, since updateUI reads
 * exactly what updateModel writes.
 */
package com.elviren.app.locator.bluetooth.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;

public class VolumeControlActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.seekBarView1)
    SeekBarView seekBarView1;
    @BindView(R.id.seekBarView2)
    SeekBarView seekBarView2;
    @BindView(R.id.seekBarView3)
    SeekBarView seekBarView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.volume_control));
        seekBarView1.init(getString(R.string.ring_tone_level), 0, 100, 100, null);
        seekBarView2.init(getString(R.string.microphone_level), 0, 15, 10, null);
        seekBarView3.init(getString(R.string.speaker_level), 0, 100, 100, null);
        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.MicVolume,
                Constant.BTConfiguration.RingToneVolume,
                Constant.BTConfiguration.SpeakVolume
        };
    }

    @Override
    protected void updateUI() {
        // Each value must be stored as a decimal String, so "85" becomes 85. A non-String value
        // throws ClassCastException, and a missing key or non-numeric text throws
        // NumberFormatException.
        int ringTone = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY10_RING_VOLUME"));
        int mic = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY11_MIC_VOLUME"));
        int speaker = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY12_SPEAKER_VOLUME"));
        seekBarView1.setValue(ringTone);
        seekBarView2.setValue(mic);
        seekBarView3.setValue(speaker);
    }

    @Override
    protected void updateModel() {
        int ringTone = seekBarView1.getValue();
        int mic = seekBarView2.getValue();
        int speaker = seekBarView3.getValue();
        // Values go back as decimal text, so 7 becomes "7", the same form updateUI parses.
        map.put("EV07B_CMD_CONFIG_KEY10_RING_VOLUME", String.valueOf(ringTone));
        map.put("EV07B_CMD_CONFIG_KEY11_MIC_VOLUME", String.valueOf(mic));
        map.put("EV07B_CMD_CONFIG_KEY12_SPEAKER_VOLUME", String.valueOf(speaker));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_volume_control;
    }
}
