/*
 * Covers the Bluetooth screen against stub trackers: picking the user's tracker from a scan that
 * also sees a stranger's, sending one-shot commands and timing out, and a destroyed screen no
 * longer updating. The picker is started for a result, built by the test from that intent, and its
 * result is handed back by hand. Connection state is read from the EV07BManager instance, and
 * TrackerRig is made fresh and closed around each test.
 */
package com.elviren.app.locator.bluetooth;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapRow;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ScanAdapter;
import com.elviren.stub.tracker.Ev07bTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;


/** Finding the user's tracker among those nearby and connecting to it. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothActivityTest {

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
    public void listsTheUsersTrackerAndConnectsToIt() {
        // A second tracker with another IMEI and address advertises alongside the user's, so the
        // list's filter has something to drop.
        Ev07bTracker strangers = new Ev07bTracker("860000099999999", "C4:7F:51:09:99:99");
        strangers.startAdvertising();
        rig.tracker.startAdvertising();
        BlueToothActivity bluetooth = Robolectric.buildActivity(BlueToothActivity.class).setup().visible().get();
        assertEquals("Not connected", text(bluetooth, R.id.title));

        // right_item starts the picker for a result.
        bluetooth.findViewById(R.id.right_item).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(bluetooth).getNextStartedActivityForResult();
        PeripheralDevicesActivity nearby = Robolectric.buildActivity(PeripheralDevicesActivity.class, pick.intent)
                .setup().visible().get();
        RecyclerView list = nearby.findViewById(R.id.recycleView);
        ScanAdapter found = (ScanAdapter) list.getAdapter();
        // Waits for the first scan result, then lets two more seconds pass so a late entry for the
        // stranger would show up before the count.
        waitFor(() -> found.getData().size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // only the tracker whose name ends in a tail of the user's IMEI is offered
        assertEquals(1, found.getData().size());
        assertEquals(rig.tracker.getName(), text(list.getChildAt(0), R.id.tv_name));
        assertEquals("80%", text(list.getChildAt(0), R.id.tv_battery));

        // Tapping row 0 finishes the picker; its result code and intent are then given to the
        // Bluetooth screen by hand.
        tapRow(list, 0);
        assertTrue(nearby.isFinishing());
        shadowOf(bluetooth).receiveResult(pick.intent, shadowOf(nearby).getResultCode(), shadowOf(nearby).getResultIntent());
        // Waits for both the manager's connection and the title, which changes from Not connected
        // to the tracker's name.
        waitFor(() -> EV07BManager.getInstance().isConnected() && text(bluetooth, R.id.title).equals(rig.tracker.getName()));
        assertEquals("Disconnect", text(bluetooth, R.id.right_item));
        strangers.stopAdvertising();
    }

    @Test
    public void sendsOneShotCommands() {
        BlueToothActivity bluetooth = rig.connect();
        int[] rows = {R.string.single_locate, R.string.continue_loc, R.string.find_me, R.string.reboot,
                R.string.shutdown, R.string.clear_data};
        for (int row : rows) {
            // Counts toasts before each tap, since every success shows the same text and only a
            // new toast proves this command was answered.
            int toasts = ShadowToast.shownToastCount();
            tapOperation(bluetooth, row);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Operation Success", ShadowToast.getTextOfLatestToast());
        }
        // The stub records one command per row, in tap order, from single locate as 01 21 to clear
        // data as 05 03.
        assertEquals(Arrays.asList("01 21", "01 22", "05 04", "05 01", "05 02", "05 03"), rig.tracker.commands());

        // a tracker out of range answers nothing: the command times out after 15 s
        rig.tracker.setSilent(true);
        tapOperation(bluetooth, R.string.find_me);
        // At 14 s the latest toast is still the last success; one more second reaches the timeout
        // and its error toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals("Operation Success", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Error code: 255", ShadowToast.getTextOfLatestToast());
    }

    /** A screen the user has left stays out of the connection's later news. */
    @Test
    public void aClosedScreenHearsNoMore() {
        BlueToothActivity bluetooth = rig.connect();
        // Destroys the screen rig.connect opened, then disconnects and idles so any update posted
        // to it would run.
        rig.screen.pause().stop().destroy();
        EV07BManager.getInstance().disconnect();
        waitFor(() -> !EV07BManager.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        // The title still shows the name from when it was connected.
        assertEquals(rig.tracker.getName(), text(bluetooth, R.id.title));
    }
}
