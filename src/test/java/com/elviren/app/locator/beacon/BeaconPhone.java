package com.elviren.app.locator.beacon;

import static com.elviren.app.locator.UserRig.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.login.CustomViewFinderScannerActivity;
import com.elviren.stub.tracker.BleBeacon;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone around the beacon screens: its position, the beacons advertising near it, and what a
 * user does on the batch-add, scanner and scan screens.
 */
public final class BeaconPhone {
    private final List<BleBeacon> advertising = new ArrayList<>();

    /** Location allowed and on, the phone at (lat, lng) as its GPS reports it. */
    public BeaconPhone at(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        return this;
    }

    /** Bluetooth on, and beacons with these addresses advertising (the first the strongest). */
    public BeaconPhone beacons(String... macs) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        for (int i = 0; i < macs.length; i++) {
            BleBeacon beacon = new BleBeacon(macs[i], -50 - i);
            beacon.startAdvertising();
            advertising.add(beacon);
        }
        return this;
    }

    public void close() {
        for (BleBeacon beacon : advertising) {
            beacon.stopAdvertising();
        }
    }

    /** The intent the app last started a screen of this type with (earlier starts are passed over). */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /**
     * PeriphBeaconsActivity, started for result by the given screen: it scans for a second, the
     * user long-presses a row for multiple choice, ticks "all" and taps add; the choice goes back.
     */
    public static void scanAndAddAll(Activity from) {
        Intent scan = started(from, PeriphBeaconsActivity.class);
        PeriphBeaconsActivity scanner = Robolectric.buildActivity(PeriphBeaconsActivity.class, scan).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = scanner.findViewById(R.id.listView);
        list.getChildAt(0).performLongClick();
        idle();
        View all = scanner.getWindow().getDecorView().findViewById(R.id.cb_select_all);
        all.performClick();
        idle();
        UserRig.click(((android.view.ViewGroup) all.getParent()).getChildAt(2));
        shadowOf(from).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** The code scanner, started for result by the screen, reads this text off a code. */
    public static void scanCode(Activity from, String text) {
        Intent scan = started(from, CustomViewFinderScannerActivity.class);
        CustomViewFinderScannerActivity scanner = Robolectric.buildActivity(CustomViewFinderScannerActivity.class, scan).setup().visible().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(from).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** A finger pressed at (x0, y0) of the view, moved in steps to (x1, y1) and lifted. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** A row of a batch-add screen's list. */
    public static View row(Activity add, int position) {
        RecyclerView list = add.findViewById(R.id.rv_pending_add);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Types the name and the MAC (null leaves a field as it is) into a row. */
    public static void type(Activity add, int position, String name, String mac) {
        View row = row(add, position);
        if (name != null) {
            ((EditText) row.findViewById(R.id.beaconName)).setText(name);
        }
        if (mac != null) {
            ((EditText) row.findViewById(R.id.et_mac)).setText(mac);
        }
        idle();
    }

    /** The save button under the batch-add list. */
    public static void save(Activity add) {
        RecyclerView list = add.findViewById(R.id.rv_pending_add);
        UserRig.click(row(add, list.getAdapter().getItemCount() - 1).findViewById(R.id.btn_save));
    }
}
