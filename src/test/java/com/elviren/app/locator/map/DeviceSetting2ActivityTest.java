/*
 * Tests that an EV07B's one-shot commands reach a simulated tracker through the test server, both
 * from the settings grid and from the map's locate button. A TrackerRig, built in setUp and closed
 * in tearDown, supplies the server, the listed tracker and a tracker stub that records each
 * command it receives as a short code. Each test compares that record with the expected codes.
 * Every tap is followed by waiting for a new toast or a newly recorded command, because the
 * replies come asynchronously.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The EV07B's one-shot commands through the server: the settings grid and the map's locate button. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetting2ActivityTest {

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
    public void sendsCommandsThroughTheServer() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("PageDataBean", rig.listed());
        DeviceSetting2Activity settings = Robolectric.buildActivity(DeviceSetting2Activity.class,
                new Intent().putExtras(extras)).setup().visible().get();
        for (int row : new int[]{R.string.find_me, R.string.reboot, R.string.clear_data, R.string.shutdown}) {
            // The toast count is taken before the tap, so the wait ends only on the toast this tap
            // caused, not on one left over from the row before.
            int toasts = ShadowToast.shownToastCount();
            tapOperation(settings, row);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Operation Success", ShadowToast.getTextOfLatestToast());
        }
        // The commands are recorded in the order the rows were tapped: find me, reboot, clear
        // data, shutdown.
        assertEquals(Arrays.asList("05 04", "05 01", "05 03", "05 02"), rig.tracker.commands());

        // a tracker that does not answer: the server says so
        rig.tracker.setSilent(true);
        int toasts = ShadowToast.shownToastCount();
        tapOperation(settings, R.string.find_me);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("The tracker did not answer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatesFromTheMap() throws Exception {
        rig.server.report(TrackerRig.IMEI, 52.52, 13.40, System.currentTimeMillis(), 80, "GPS");
        Bundle extras = new Bundle();
        extras.putSerializable("PageDataBean", rig.listed());
        // The last position is fetched from the server through the app's Retrofit client after
        // report stored it, and goes to the map together with the tracker and the list of online
        // trackers.
        extras.putSerializable("RealTimeDataBean",
                Retrofits.instance().getLastReportDataRes(TrackerRig.IMEI).execute().body().getData().getRealTimeData());
        extras.putStringArrayList("onlineTrackers", new ArrayList<>(Arrays.asList(TrackerRig.IMEI)));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtras(extras)).setup().visible().get();
        map.findViewById(R.id.locBtn).performClick();
        // The locate button opens a sheet; item1 and item2 each send a different command, and the
        // wait ends once the tracker has recorded it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.item1).performClick();
        waitFor(() -> rig.tracker.commands().size() == 1);
        // Resetting ShadowDialog makes getLatestDialog return the sheet opened by the second tap,
        // not the first.
        ShadowDialog.reset();
        map.findViewById(R.id.locBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        waitFor(() -> rig.tracker.commands().size() == 2);
        assertEquals(Arrays.asList("01 21", "01 22"), rig.tracker.commands());
    }
}
