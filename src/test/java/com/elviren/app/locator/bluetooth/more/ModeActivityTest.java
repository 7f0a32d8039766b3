/*
 * Opens the work-mode screen and saves twice: first the mode already shown, with its interval
 * field hidden, then mode 4 with a work time of 7200. After each save the five-byte mode setting
 * must match. The separate upload-interval setting, read before the screen opened, must be
 * unchanged both times.
 */
package com.elviren.app.locator.bluetooth.more;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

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

/** The work mode: which of the mode's and the upload intervals are shown and saved depends on the mode. */
@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {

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
    public void savesTheFieldsOfTheChosenMode() {
        // Read before connecting, so that the later equality checks show that neither save wrote
        // this setting.
        byte[] intervals = rig.tracker.setting(0x44);
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.work_mode);
        ModeActivity screen = TrackerRig.next(bluetooth, ModeActivity.class);
        // The screen shows a progress HUD while it reads the tracker. Once the HUD is hidden, the
        // fields hold the tracker's values.
        waitFor(() -> !UIUtils.getShowingHud().isShowing());
        // mode 1 shows no interval; saving it leaves the upload intervals as they were
        assertEquals(View.GONE, screen.findViewById(R.id.stepperView2).getVisibility());
        save(screen);
        assertArrayEquals(new byte[]{1, 0x10, 0x0E, 0, 0}, rig.tracker.setting(0x0A));
        assertArrayEquals(intervals, rig.tracker.setting(0x44));

        // mode 4 shows its work time
        stepper(screen, R.id.stepperView1).setText("4");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stepperView2).getVisibility());
        // Changing the mode stepper to 4 has already made this field visible. 7200 is 0x1C20, so
        // it is expected in bytes 1 and 2 as 0x20 then 0x1C, low byte first. The first save
        // carried 0x0E10 the same way.
        stepper(screen, R.id.stepperView2).setText("7200");
        save(screen);
        assertArrayEquals(new byte[]{4, 0x20, 0x1C, 0, 0}, rig.tracker.setting(0x0A));
        assertArrayEquals(intervals, rig.tracker.setting(0x44));
    }

    private static EditText stepper(ModeActivity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.stepper);
    }

    /**
     * Counting toasts before the click keeps an earlier success toast from satisfying the wait.
     */
    private static void save(ModeActivity screen) {
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Operation Success", ShadowToast.getTextOfLatestToast());
    }
}
