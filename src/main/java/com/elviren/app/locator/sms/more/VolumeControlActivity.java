/*
 * Shows three sliders for ring tone, microphone and speaker levels and turns them into SMS
 * commands. setUpUI sets each slider's label and numbers. getMessage reads the three values and
 * packs a ringtone, microphone and speaker command, in that order, into one message.
 */
package com.elviren.app.locator.sms.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;

import java.util.ArrayList;

/**
 * 设置声音控制
 *
 */
public class VolumeControlActivity extends SmsBaseActivity {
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
    protected int getContentView(){
        return R.layout.activity_07b_volume_control;
    }

    @Override
    protected void setUpUI(){
        navigationBar.setText(R.id.title, getString(R.string.volume_control));
        seekBarView1.init(getString(R.string.ring_tone_level), 0, 100, 100, null);
        // The microphone slider is given 15 where the other two get 100, so its values come from a
        // smaller scale.
        seekBarView2.init(getString(R.string.microphone_level), 0, 15, 10, null);
        seekBarView3.init(getString(R.string.speaker_level), 0, 100, 100, null);
        buttonView.init(null, this);
    }

    @Override
    protected String getMessage(){
        final int ringToneLevel = seekBarView1.getValue();
        final int micLevel = seekBarView2.getValue();
        final int speakerLevel = seekBarView3.getValue();
        ArrayList<String> messages = new ArrayList<>();
        messages.add(smsHelper.setRingtone(ringToneLevel));
        messages.add(smsHelper.setMic(micLevel));
        messages.add(smsHelper.setSpeaker(speakerLevel));
        // All three commands are combined by pack into the single string this screen returns.
        return smsHelper.pack(messages);
    }

}
