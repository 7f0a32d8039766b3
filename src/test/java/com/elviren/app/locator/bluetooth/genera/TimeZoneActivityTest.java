/*
 * Connects, opens the time zone screen and waits for the HUD to close before reading the wheel,
 * which starts at UTC. Choosing item 32 and saving stores one signed byte under setting 0x0E.
 * Reopening the screen then reads that byte back onto the wheel.
 */
package com.elviren.app.locator.bluetooth.genera;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.contrarywind.view.WheelView;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The time zone: quarter hours west of UTC travel as a negative byte. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest {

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
    public void savesAndReadsAZoneWestOfUtc() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.time_zone);
        TimeZoneActivity screen = TrackerRig.next(bluetooth, TimeZoneActivity.class);
        WheelView wheel = screen.findViewById(R.id.cusWheelView).findViewById(R.id.wheelView);
        // read: UTC
        waitFor(() -> !UIUtils.getShowingHud().isShowing());
        // Index 0 is UTC, as read from the tracker.
        assertEquals(0, wheel.getCurrentItem());
        // UTC -05:00, the 33rd zone of the wheel
        wheel.setCurrentItem(32);
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Operation Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // UTC -05:00 is -5 hours times 4 quarter hours, which gives -20.
        assertArrayEquals(new byte[]{-20}, rig.tracker.setting(0x0E));

        tapOperation(bluetooth, R.string.time_zone);
        WheelView again = TrackerRig.next(bluetooth, TimeZoneActivity.class).findViewById(R.id.cusWheelView).findViewById(R.id.wheelView);
        // A fresh screen reads the tracker again, so the wheel reaches 32 only after that answer
        // arrives.
        waitFor(() -> again.getCurrentItem() == 32);
        assertEquals("+UTC -05", String.valueOf(again.getDisplayedValues()[again.getValue()]));
    }
}
