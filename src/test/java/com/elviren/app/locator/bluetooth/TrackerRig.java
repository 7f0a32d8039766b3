/*
 * Sets up the state each Bluetooth screen test starts from, and drives the app through connecting
 * to the tracker. The constructor starts a TrackerServer and points Constant.END_POINT at it. It
 * then creates and logs in an account, adds the tracker through the app's own Retrofits calls, and
 * sets Robolectric shadows so Bluetooth, BLE, location and the location permissions read as
 * available. connect() builds BlueToothActivity, answers its device pick and waits until
 * EV07BManager reports a connection. The endpoint, the user name and the EV07BManager singleton
 * outlive a test, so close() must run after each one to put them back.
 */
package com.elviren.app.locator.bluetooth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.RSAUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.model.OperationSection;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.stub.server.TrackerServer;
import com.elviren.stub.tracker.Ev07bTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The phone, the server stand-in and one EV07B tracker stand-in for the Bluetooth tests: a logged-in
 * user who owns the tracker, the phone's Bluetooth and location on.
 */
public class TrackerRig {

    /**
     * The same IMEI builds the tracker and is sent to the server in the constructor, so the
     * server's record and the Bluetooth device refer to one tracker.
     */
    public static final String IMEI = "860000012345678";
    public final TrackerServer server = new TrackerServer();
    /**
     * The second argument is the tracker's Bluetooth address; connect() fetches the remote device
     * by the same literal, so the two must stay equal.
     */
    public final Ev07bTracker tracker = new Ev07bTracker(IMEI, "C4:7F:51:02:56:78");
    public final Application app = RuntimeEnvironment.getApplication();

    /** Starts the server, makes the account and adds the tracker as the app does, logged in. */
    public TrackerRig() throws Exception {
        server.start();
        // Must come before every Retrofits call below so the login and add-tracker requests reach
        // the local server; close() restores Constant.DEFAULT_END_POINT.
        Constant.END_POINT.setValue(server.endPoint());
        server.createAccount("ann", "ann@example.com", "secret1");
        // Both credentials are RSA-encrypted before sending; if the login response isn't
        // successful the constructor fails here, so every test that gets a rig starts logged in.
        assertTrue(Retrofits.instance().loginRes(RSAUtils.encryptRSAToString("ann"), RSAUtils.encryptRSAToString("secret1"),
                "en_US", 2, TimeZone.getDefault().getID()).execute().isSuccessful());
        MediaType text = MediaType.parse("text/plain");
        // The add-tracker response is not checked, so a failure surfaces later, for example as
        // listed() throwing or connect() timing out.
        Retrofits.instance().addTrackerRes(RequestBody.create("Grandpa", text), RequestBody.create(IMEI, text),
                RequestBody.create("", text), RequestBody.create("1", text), RequestBody.create("", text), null).execute();
        // close() sets this back to null.
        DataSource.shareInstance().setUserName("ann");
        MyApplication.getApplication().resetDeviceId();
        tracker.reachableThrough(server);

        // These shadow settings make the phone report Bluetooth on, BLE supported, location
        // enabled and all three location permissions granted.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Disconnects first and idles, so the main looper handles what the disconnect posts while the
     * tracker and server are still up. It then stops advertising, shuts the server down and
     * restores the endpoint and user name for the next test in the same process.
     */
    public void close() throws Exception {
        EV07BManager.getInstance().disconnect();
        idle();
        tracker.stopAdvertising();
        server.shutdown();
        Constant.END_POINT.setValue(Constant.DEFAULT_END_POINT);
        DataSource.shareInstance().setUserName(null);
    }

    /** The tracker as the user's list (api/getPageTrackerList.json) has it. */
    public TrackListApiModel.PageTrackerListBean.PageDataBean listed() throws Exception {
        // Asks for page 1 with a page size of 65535 so the account's trackers come back in one
        // page; get(0) throws when the list is empty, and a failed call with a null body throws in
        // the getter chain.
        return Retrofits.instance().getPageTrackListRes("userName", "false", 1, 65535, "ann").execute()
                .body().getData().getPageBean().getPageData().get(0);
    }

    /**
     * The dashboard's add-device button opens the Bluetooth screen; the user picks the tracker
     * (the pick is handed back as PeripheralDevicesActivity hands it) and it connects.
     */
    /** The screen that the last connect opened. */
    public ActivityController<BlueToothActivity> screen;

    public BlueToothActivity connect() {
        // Advertising starts before the screen is built; close() stops it again.
        tracker.startAdvertising();
        // Each call replaces screen, so it holds only the latest connect's controller.
        screen = Robolectric.buildActivity(BlueToothActivity.class).setup().visible();
        BlueToothActivity activity = screen.get();
        // The tap starts the device picker for a result; no picker activity runs, so the test
        // takes that intent from the shadow and answers it itself below.
        activity.findViewById(R.id.right_item).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra(PeripheralDevicesActivity.DEVICE,
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7F:51:02:56:78"))
                .putExtra(PeripheralDevicesActivity.SCAN_NAME, tracker.getName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // Waits for the connection and for the title to show the tracker's name, within waitFor's
        // 500 rounds.
        waitFor(() -> EV07BManager.getInstance().isConnected()
                && text(activity, R.id.title).equals(tracker.getName()));
        return activity;
    }

    /** Taps the row of an operation grid (BlueToothActivity, DeviceSetting2Activity) titled so. */
    public static void tapOperation(Activity activity, int title) {
        // Works only for grids whose adapter is a BaseQuickAdapter of OperationSection rows; any
        // other row type fails the cast.
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        List<?> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            OperationSection row = (OperationSection) rows.get(i);
            // Header rows are skipped before t is read; the first non-header row whose title
            // equals the string resource is the one tapped.
            if (!row.isHeader && row.t.getTitle().equals(activity.getString(title))) {
                tapRow(grid, i);
                return;
            }
        }
        // Reached only when no row matches, with the wanted title in the message.
        throw new AssertionError("no row " + activity.getString(title));
    }

    public static void tapRow(RecyclerView list, int position) {
        // RecyclerView only creates holders for laid-out positions, so the row is scrolled into
        // view and the looper idled before the holder is looked up, and a null holder fails the
        // assertion; the second idle runs what the click posts.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        holder.itemView.performClick();
        idle();
    }

    /** Starts the activity the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be opened once; null means nothing was started since the last take.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The class name is the assertion message, so a wrong screen is named in the failure.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // The new activity gets the very intent the old one sent, so its extras arrive as the app
        // built them.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public static String text(Activity activity, int id) {
        // Casts to TextView; String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    public static void idle() {
        // Runs only tasks already due; the looper clock isn't moved, so delayed posts wait for
        // waitFor's idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets the network and the tracker answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each of at most 500 rounds runs due tasks, tests the condition, sleeps 10 ms of real
        // time so network and tracker threads can answer, then moves the looper clock 10 ms for
        // delayed posts; so it gives up after about 5 s of wall time and 5 s of looper time.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        throw new AssertionError("timed out");
    }
}
