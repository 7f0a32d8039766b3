package com.elviren.app.locator.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.adapter.DeviceListAdapter;
import com.elviren.app.locator.map.MapActivity;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;

import org.junit.Test;

import java.time.Duration;
import java.util.Date;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyDevicesActivityTest extends DevicesTestBase {

    /** The dashboard's "my device" opens the list: pages of 10, the next page when scrolled to. */
    @Test
    public void listsDevicesPageByPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            addTracker("Car " + i, String.format("8600000000000%02d", i), "5550100" + i);
        }
        dashBoard.findViewById(R.id.myDevice).performClick();
        MyDevicesActivity screen = start(MyDevicesActivity.class, nextStarted(dashBoard));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        assertEquals("Car 1", text(row(list, "860000000000001"), R.id.textLabel));

        list.scrollToPosition(10);
        waitFor("second page", () -> adapter.getData().size() == 12);
        list.scrollToPosition(11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Car 12", text(row(list, "860000000000012"), R.id.textLabel));
    }

    /**
     * Live status: a tracker that reported shows online with its battery and report time from the
     * STOMP init topics; one that reports while the list is open turns online from the update
     * topics. The rows are kept in the local database.
     */
    @Test
    public void showsLiveStatusFromReports() throws Exception {
        addTracker("Car A", "860000000000001", "5550101");
        addTracker("Car B", "860000000000002", "5550102");
        long first = 1700000000000L;
        server.report("860000000000001", 52.52, 13.40, first, 80, "GPS");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor("Car A's report", () -> row(list, "860000000000001") != null
                && "80%".equals(text(row(list, "860000000000001"), R.id.battryTextView)));
        assertEquals(StringUtils.dateToString(new Date(first)), text(row(list, "860000000000001"), R.id.timeLabel));
        assertEquals("", text(row(list, "860000000000002"), R.id.timeLabel));

        // the status topics are subscribed 3 s after the socket opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long second = first + 60000;
        server.report("860000000000002", 52.50, 13.41, second, 35, "GPS");
        waitFor("Car B online", () -> "35%".equals(text(row(list, "860000000000002"), R.id.battryTextView)));
        assertEquals(StringUtils.dateToString(new Date(second)), text(row(list, "860000000000002"), R.id.timeLabel));
        int online = UIUtils.getColor(R.color.colorPrimary);
        assertEquals(online, ((TextView) row(list, "860000000000002").findViewById(R.id.textLabel)).getCurrentTextColor());

        Entity.RealTimeDevice cached = new Entity.RealTimeDevice();
        assertTrue(DBHelper.getInstance().queryRealTimData(cached, "860000000000002"));
        assertEquals("35", cached.getBattery());
    }
}
