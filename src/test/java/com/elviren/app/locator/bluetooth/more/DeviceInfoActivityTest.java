/*
 * Opens the device-information screen from the connected Bluetooth screen and checks each row's
 * right-hand text against what the tracker reports. The screen only reads, so it has no save
 * button.
 */
package com.elviren.app.locator.bluetooth.more;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracker's information, read only. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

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
    public void showsWhatTheTrackerReports() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.device_information);
        DeviceInfoActivity info = TrackerRig.next(bluetooth, DeviceInfoActivity.class);
        // The rows fill in once the tracker answers. The IMEI row being non-empty is taken as the
        // sign that the values have arrived.
        waitFor(() -> !value(info.findViewById(R.id.tv2)).isEmpty());
        assertEquals("EV07B", value(info.findViewById(R.id.tv1)));
        assertEquals(TrackerRig.IMEI, value(info.findViewById(R.id.tv2)));
        assertEquals("89860000000000000012", value(info.findViewById(R.id.tv3)));
        assertEquals("C4:7F:51:02:56:78", value(info.findViewById(R.id.tv4)));
        assertEquals("EV07B_V1.0.3", value(info.findViewById(R.id.tv7)));
        // Only the length of this row's text, 19 characters, is checked, not its content.
        assertEquals(19, value(info.findViewById(R.id.tv5)).length());
        assertEquals(null, info.findViewById(R.id.btn_save));
    }

    /**
     * Each row is an included layout whose value sits in its rightTv child.
     */
    private static String value(View row) {
        return TrackerRig.text(row, R.id.rightTv);
    }
}
