/*
 * Opens the function-switch screen and waits for the switches to show the tracker's stored
 * two-byte value. It then flips two switches, saves, and checks the bytes the tracker received.
 * The expected bytes follow from bit arithmetic on that stored value.
 */
package com.elviren.app.locator.bluetooth.more;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The function switches: twelve switches that travel as the bits of one two-byte value. */
@RunWith(RobolectricTestRunner.class)
public class EnableControlActivityTest {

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
    public void switchesAreBitsOfOneValue() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.more_function_switch);
        EnableControlActivity screen = TrackerRig.next(bluetooth, EnableControlActivity.class);
        // the tracker holds 0x07FD: all on but auto update (bit 1) and BLE always open (bit 11)
        waitFor(() -> !sw(screen, R.id.switchView11).isChecked() && !sw(screen, R.id.switchViewBleAlwaysOpen).isChecked()
                && sw(screen, R.id.switchView5).isChecked());
        // 0x07FD is 0x0FFF, with twelve bits set, minus bit 1 (0x002) and bit 11 (0x800).
        assertTrue(sw(screen, R.id.switchView10).isChecked());
        assertFalse(sw(screen, R.id.switchView11).isChecked());

        sw(screen, R.id.switchView11).setChecked(true);
        sw(screen, R.id.switchView5).setChecked(false);
        // Expected result: 0x07FD with bit 1 set is 0x07FF, and with bit 6 (0x040) cleared it is
        // 0x07BF. It is stored low byte first, as BF then 07.
        screen.findViewById(R.id.btn_save).performClick();
        // The save completes asynchronously, so the tracker's setting is read only after the
        // success toast.
        waitFor(() -> "Operation Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // auto update (bit 1) on, LEDs (bit 6) off
        assertArrayEquals(new byte[]{(byte) 0xBF, 0x07}, rig.tracker.setting(0x0F));
    }

    /**
     * Each switch row is an included layout whose Switch has the id sw1.
     */
    private static Switch sw(EnableControlActivity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.sw1);
    }
}
