/*
 * Checks the shared read and save path of the settings screens twice: over Bluetooth to the stub
 * tracker for volume control, and through the server for initial mileage. Each test waits for the
 * screen to fill from the tracker, changes values, saves, waits for the success toast and then
 * reads the raw bytes the tracker stored under each setting key. A fresh TrackerRig is made before
 * each test and closed after it.
 */
package com.elviren.app.locator.bluetooth;

import static com.elviren.app.locator.bluetooth.TrackerRig.next;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.more.InitMileageActivity;
import com.elviren.app.locator.bluetooth.more.VolumeControlActivity;
import com.elviren.app.locator.map.DeviceSetting2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The read and save path every setting screen shares, over Bluetooth and through the server. */
@RunWith(RobolectricTestRunner.class)
public class BleDataBaseActivityTest {

    private TrackerRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TrackerRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    @Test
    public void readsAndSavesOverBluetooth() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.volume_control);
        VolumeControlActivity screen = next(bluetooth, VolumeControlActivity.class);
        // Both seek bars share the id sb, so each is found inside its own seekBarView.
        SeekBar ring = screen.findViewById(R.id.seekBarView1).findViewById(R.id.sb);
        SeekBar mic = screen.findViewById(R.id.seekBarView2).findViewById(R.id.sb);
        // three settings read in one frame: ring tone 100, microphone 10, speaker 100
        waitFor(() -> mic.getProgress() == 10);
        // Waiting on the microphone alone is enough, since all three arrive in one frame.
        assertEquals(100, ring.getProgress());

        ring.setProgress(60);
        mic.setProgress(5);
        screen.findViewById(R.id.btn_save).performClick();
        // String.valueOf turns a missing toast into the text null, so the wait doesn't throw
        // before any toast has shown.
        waitFor(() -> "Operation Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Each setting is one byte: ring 60 under 0x10, microphone 5 under 0x11, and the untouched
        // speaker still 100 under 0x12.
        assertArrayEquals(new byte[]{60}, rig.tracker.setting(0x10));
        assertArrayEquals(new byte[]{5}, rig.tracker.setting(0x11));
        assertArrayEquals(new byte[]{100}, rig.tracker.setting(0x12));
    }

    @Test
    public void readsAndSavesThroughTheServer() throws Exception {
        Bundle extras = new Bundle();
        // The listed tracker goes in as PageDataBean, giving the server path this test covers.
        extras.putSerializable("PageDataBean", rig.listed());
        DeviceSetting2Activity settings = Robolectric.buildActivity(DeviceSetting2Activity.class,
                new Intent().putExtras(extras)).setup().visible().get();
        tapOperation(settings, R.string.init_mileage);
        InitMileageActivity screen = next(settings, InitMileageActivity.class);
        // The stepper's field sits inside stepperView, found the same nested way as the seek bars.
        EditText mileage = screen.findViewById(R.id.stepperView).findViewById(R.id.stepper);
        mileage.setText("123456");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Operation Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 123456 is 0x0001E240, stored as four little-endian bytes: 40 E2 01 00.
        assertArrayEquals(new byte[]{0x40, (byte) 0xE2, 0x01, 0x00}, rig.tracker.setting(0x09));

        // opened again, the screen shows what the tracker now holds
        tapOperation(settings, R.string.init_mileage);
        EditText again = next(settings, InitMileageActivity.class).findViewById(R.id.stepperView).findViewById(R.id.stepper);
        // The value has to come back from the tracker, so the wait passes only once the reopened
        // screen has read it.
        waitFor(() -> "123456".equals(again.getText().toString()));
    }
}
