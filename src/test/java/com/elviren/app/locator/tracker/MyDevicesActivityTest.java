/*
 * Checks the device list screen against the test server: paging, live online state and battery
 * from the STOMP topics, the local database copy of reports, and the map, dial, SMS, set-up and
 * delete actions of a row. Trackers are added through the app's api call and reports are sent with
 * server.report. The screen is then opened, and waitFor idles the main looper until replies and
 * pushes appear in the rows. Rows are found with row(), by the IMEI shown in their description
 * label. Cache checks read back through DBHelper.getInstance(), the same helper the screen writes
 * with.
 */
package com.elviren.app.locator.tracker;

import static com.elviren.app.locator.login.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.DeviceListAdapter;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.map.MapActivity;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

/**
 * A fixed 360×640 dp screen sets how many rows the RecyclerView lays out. Both row() and
 * findViewHolderForAdapterPosition only see rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyDevicesActivityTest extends DevicesTestBase {

    /** The dashboard's "my device" opens the list: pages of 10, the next page when scrolled to. */
    @Test
    public void listsDevicesPageByPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // With %02d, i = 1 gives "860000000000001" and i = 12 gives "860000000000012", so
            // every IMEI has 15 digits.
            addTracker("Car " + i, String.format("8600000000000%02d", i), "5550100" + i);
        }
        dashBoard.findViewById(R.id.myDevice).performClick();
        MyDevicesActivity screen = start(MyDevicesActivity.class, nextStarted(dashBoard));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        DeviceListAdapter adapter = (DeviceListAdapter) list.getAdapter();
        // The first page is expected to hold 10 of the 12 devices.
        waitFor("first page", () -> adapter.getData().size() == 10);
        assertEquals("Car 1", text(row(list, "860000000000001"), R.id.textLabel));

        // Scrolling to position 10, just past the first page, is what makes the list ask for the
        // next page.
        list.scrollToPosition(10);
        waitFor("second page", () -> adapter.getData().size() == 12);
        // no page follows the second: the end of the list says so and asks for nothing more
        list.scrollToPosition(12);
        // Position 12 is the footer after the 12 devices at positions 0 to 11, and it only has a
        // holder once it is laid out.
        waitFor("the end of the list", () -> list.findViewHolderForAdapterPosition(12) != null);
        assertEquals("No more data", ((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(12).itemView).getChildAt(1)).getText().toString());
        assertEquals("Car 12", text(row(list, "860000000000012"), R.id.textLabel));
        // Still 12 after reaching the end, so reaching the footer fetched no further rows.
        assertEquals(12, adapter.getData().size());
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
        // A fixed report time in milliseconds. It is compared through StringUtils.dateToString of
        // the same value, so no particular date matters.
        long first = 1700000000000L;
        server.report("860000000000001", 52.52, 13.40, first, 80, "GPS");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Battery is shown with a percent sign, so a report of 80 appears as "80%".
        waitFor("Car A's report", () -> row(list, "860000000000001") != null
                && "80%".equals(text(row(list, "860000000000001"), R.id.battryTextView)));
        assertEquals(StringUtils.dateToString(new Date(first)), text(row(list, "860000000000001"), R.id.timeLabel));
        // Car B has not reported, so its time label is empty.
        assertEquals("", text(row(list, "860000000000002"), R.id.timeLabel));

        // Car B reports; the status topics, subscribed again 3 s after the socket opened, say
        // it is online and its data follows
        long second = first + 60000;
        server.report("860000000000002", 52.50, 13.41, second, 35, "GPS");
        // idleFor moves the looper's clock past the 3 s delay at once instead of waiting that long
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("Car B online", () -> "35%".equals(text(row(list, "860000000000002"), R.id.battryTextView)));
        assertEquals(StringUtils.dateToString(new Date(second)), text(row(list, "860000000000002"), R.id.timeLabel));
        int online = UIUtils.getColor(R.color.colorPrimary);
        // An online device's name is drawn in colorPrimary.
        assertEquals(online, ((TextView) row(list, "860000000000002").findViewById(R.id.textLabel)).getCurrentTextColor());

        // Car A goes on reporting (every few seconds, as trackers do): its row follows the pushes
        int[] tick = {0};
        // tick is post-incremented, so a report goes out on polls 0, 20, 40 and so on, timed
        // second + 1, second + 21 and so on, each newer than the last.
        waitFor("Car A's next report", () -> {
            if (tick[0]++ % 20 == 0) {
                server.report("860000000000001", 52.53, 13.40, second + tick[0], 79, "GPS");
            }
            return "79%".equals(text(row(list, "860000000000001"), R.id.battryTextView));
        });

        // The cache stores the bare battery value, "35", without the percent sign.
        Entity.RealTimeDevice cached = new Entity.RealTimeDevice();
        assertTrue(DBHelper.getInstance().queryRealTimData(cached, "860000000000002"));
        assertEquals("35", cached.getBattery());
    }

    /** A database kept from the app's first version (Device with its four columns) is updated and caches the list. */
    @Test
    public void cachesDevicesInADatabaseOfTheFirstVersion() throws Exception {
        // The current tables are dropped and Device is recreated with its four first-version
        // columns. The database is marked version 1 and closed, so reopening it runs the helper's
        // upgrade.
        SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
        db.execSQL("DROP TABLE users");
        db.execSQL("DROP TABLE Device");
        db.execSQL("CREATE TABLE Device (userId INTEGER,trackerId INTEGER,password TEXT,enable INTEGER);");
        db.setVersion(1);
        DBHelper.getInstance().close();

        addTracker("Car A", "860000000000001", "5550101");
        server.report("860000000000001", 52.52, 13.40, 1700000000000L, 80, "GPS");
        start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        Entity.RealTimeDevice cached = new Entity.RealTimeDevice();
        // The test passes once, after the upgrade, the list has written Car A's report into the
        // cache.
        waitFor("Car A cached", () -> DBHelper.getInstance().queryRealTimData(cached, "860000000000001"));
    }

    /** A row with a report opens the map with its extras; one without says there is no data. */
    @Test
    public void rowOpensMapWithItsReport() throws Exception {
        addTracker("Car A", "860000000000001", "5550101");
        addTracker("Car B", "860000000000002", "5550102");
        server.report("860000000000001", 52.52, 13.40, 1700000000000L, 80, "GPS");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor("Car A's report", () -> row(list, "860000000000001") != null
                && "80%".equals(text(row(list, "860000000000001"), R.id.battryTextView)));

        // Car B has no report, so tapping it shows no_data and starts no screen.
        row(list, "860000000000002").findViewById(R.id.content).performClick();
        assertEquals(screen.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        row(list, "860000000000001").findViewById(R.id.content).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the report, the device and the list of online trackers as extras.
        LastReportDataApiModel.RealTimeDataBean report = (LastReportDataApiModel.RealTimeDataBean) map.getSerializableExtra("RealTimeDataBean");
        assertEquals("860000000000001", report.getTrackerIMEI());
        assertEquals(52.52, report.getLat(), 1e-9);
        assertEquals("Car A", ((TrackListApiModel.PageTrackerListBean.PageDataBean) map.getSerializableExtra("PageDataBean")).getTrackerName());
        assertNotNull(map.getStringArrayListExtra("onlineTrackers"));
    }

    /** The row's dial button hands the SIM number to the phone app; its SMS button opens the SMS menu. */
    @Test
    public void rowCallsSimAndOpensSms() throws Exception {
        addTracker("Watch", "860000000000003", "+4915550103");
        // The server is given a model and a handler for this IMEI that answers every message with
        // an empty string; with these, the row's SMS button is expected to be visible.
        server.setDeviceHandler("860000000000003", "EV07B", hex -> "");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor("the row", () -> row(list, "860000000000003") != null);

        row(list, "860000000000003").findViewById(R.id.dailBtn).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling only hands the number to the phone app with ACTION_DIAL and the SIM as a tel:
        // URI.
        assertEquals("tel:+4915550103", dial.getDataString());

        View sms = row(list, "860000000000003").findViewById(R.id.emailBtn);
        assertEquals(View.VISIBLE, sms.getVisibility());
        sms.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("+4915550103", ((TrackListApiModel.PageTrackerListBean.PageDataBean) open.getSerializableExtra("PageDataBean")).getTrackerSIMCard());
    }

    /** The row's set-up button opens SetUpActivity; what is saved there shows in the list. */
    @Test
    public void editsDeviceInSetUp() throws Exception {
        addTracker("Car A", "860000000000001", "5550101");
        // A controller is kept so that the same screen can be paused and resumed later to make it
        // reload.
        ActivityController<MyDevicesActivity> controller = Robolectric.buildActivity(MyDevicesActivity.class,
                new Intent(dashBoard, MyDevicesActivity.class)).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.recycleView);
        waitFor("the row", () -> row(list, "860000000000001") != null);
        row(list, "860000000000001").findViewById(R.id.setUpBtn).performClick();
        SetUpActivity setUp = start(SetUpActivity.class, nextStarted(controller.get()));
        assertEquals("Car A", ((EditText) setUp.findViewById(R.id.tv_trackerName)).getText().toString());
        // The set-up form is filled from the row's device and from the logged-in account's user
        // name.
        assertEquals("alice", ((EditText) setUp.findViewById(R.id.tv_username)).getText().toString());

        ((EditText) setUp.findViewById(R.id.tv_trackerName)).setText("Van");
        ((EditText) setUp.findViewById(R.id.tv_simCard)).setText("5550199");
        ((EditText) setUp.findViewById(R.id.remark)).setText("blue");
        ((CheckBox) setUp.findViewById(R.id.checkBox)).setChecked(true);
        setUp.findViewById(R.id.right_item).performClick();
        waitFor("the save", setUp::isFinishing);
        assertEquals(setUp.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());

        // The test expects resuming the list to fetch it again, which brings the saved changes
        // into the row.
        controller.pause().resume();
        waitFor("the change", () -> "Van".equals(text(row(list, "860000000000001"), R.id.textLabel)));
        TrackListApiModel.PageTrackerListBean.PageDataBean saved =
                ((DeviceListAdapter) list.getAdapter()).getData().get(0).getPageDataBean();
        assertEquals("5550199", saved.getTrackerSIMCard());
        assertEquals("blue", saved.getRemark());
        // The ticked checkbox is saved as the device's alarm-email setting.
        assertTrue(saved.isIsAlarmEmail());
    }

    /** The row's delete button, confirmed, removes the device from the server, the list and the cache. */
    @Test
    public void deletesDevice() throws Exception {
        addTracker("Car A", "860000000000001", "5550101");
        addTracker("Car B", "860000000000002", "5550102");
        server.report("860000000000001", 52.52, 13.40, 1700000000000L, 80, "GPS");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        Entity.RealTimeDevice cached = new Entity.RealTimeDevice();
        // The wait lasts until Car A's report is in the cache, so its removal can then be checked.
        waitFor("Car A cached", () -> DBHelper.getInstance().queryRealTimData(cached, "860000000000001"));

        row(list, "860000000000001").findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(screen.getString(R.string.delete_suc));
        // Idling runs the list updates that were posted after the delete toast, before the rows
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(list, "860000000000001"));
        assertNotNull(row(list, "860000000000002"));
        assertFalse(DBHelper.getInstance().queryRealTimData(new Entity.RealTimeDevice(), "860000000000001"));

        // onRefresh is called directly to reload from the server, which should now hold only Car
        // B.
        screen.onRefresh();
        waitFor("the list again", () -> !screen.isFinishing() && ((DeviceListAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("860000000000002", ((DeviceListAdapter) list.getAdapter()).getData().get(0).getPageDataBean().getTrackerIMEI());
    }

    /** Leaving the list, which keeps the live reports in the cache, does not write back a deleted device. */
    @Test
    public void deletedDeviceIsNotCachedAgainOnLeaving() throws Exception {
        addTracker("Car A", "860000000000001", "5550101");
        server.report("860000000000001", 52.52, 13.40, 1700000000000L, 80, "GPS");
        MyDevicesActivity screen = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        waitFor("Car A cached", () -> DBHelper.getInstance().queryRealTimData(new Entity.RealTimeDevice(), "860000000000001"));

        row(list, "860000000000001").findViewById(R.id.deleteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(screen.getString(R.string.delete_suc));
        // The back button (left_item) closes the list. Leaving is where the screen writes live
        // reports to the cache, and the deleted device must not come back through that write.
        screen.findViewById(R.id.left_item).performClick();
        waitFor("the list closed", screen::isFinishing);
        assertFalse(DBHelper.getInstance().queryRealTimData(new Entity.RealTimeDevice(), "860000000000001"));
    }
}
