/*
 * Binds MyLocationService the way the batch-add screens do and records every LOCATION_GET
 * broadcast through a receiver registered before each test. After each test the receiver is
 * removed once the service is unbound. The binder comes from the connection's callback into a
 * one-slot array. The first test asks while location is not allowed, then allows it, places the
 * phone and asks again. The second allows location with no fix known and answers only once the
 * phone reports a position.
 */
package com.elviren.app.locator.beacon;

import static com.elviren.app.locator.UserRig.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.model.MyLocation;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * MyLocationService bound as the batch-add screens bind it: a lookup asked for while location is
 * not allowed answers with the error; once allowed, one fix goes out as LOCATION_GET in GPS, Google
 * and Baidu coordinates, and to the registered callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocationServiceTest {

    /**
     * Both the bind and the receiver use the Robolectric application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** LOCATION_GET broadcasts, in order. */
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };
    /**
     * A one-element array, so the anonymous connection can store the binder; it is null until
     * bound and is reset on disconnect.
     */
    private final MyLocationService.MyBinder[] binder = new MyLocationService.MyBinder[1];
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder[0] = (MyLocationService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder[0] = null;
        }
    };

    @Before
    public void listen() {
        // A not-exported receiver still gets broadcasts sent from within the app itself.
        ContextCompat.registerReceiver(app, receiver, new IntentFilter(MyLocationService.ACTION_LOCATION_GET),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void unbind() {
        // Both tests bind with this connection, so unbinding here always has a binding to release.
        app.unbindService(connection);
        app.unregisterReceiver(receiver);
    }

    @Test
    public void answersTheErrorThenOneFix() {
        // The CALLBACK_TAG "test" matches the tag used later in setLocationCallback.
        app.bindService(new Intent(app, MyLocationService.class).putExtra(MyLocationService.SERVICE_NAME, "BeaconBatchAdd")
                .putExtra(MyLocationService.CALLBACK_TAG, "test"), connection, Context.BIND_AUTO_CREATE);
        idle();
        assertNotNull(binder[0]);
        // the lookup the bind starts carries no identifier: nobody to tell
        assertTrue(broadcasts.isEmpty());

        // Without permission the request is still accepted (true) and is answered with an error
        // broadcast that carries the request's identifier.
        assertTrue(binder[0].startLocation("1"));
        idle();
        assertEquals(1, broadcasts.size());
        assertEquals("1", broadcasts.get(0).getStringExtra(MyLocationService.IDENTIFIER));
        // The default 0 in getIntExtra would show up if ERROR_CODE were absent.
        assertEquals(MyLocationService.ERROR_NO_PERMISSION, broadcasts.get(0).getIntExtra(MyLocationService.ERROR_CODE, 0));
        assertNull(broadcasts.get(0).getParcelableExtra(MyLocationService.MY_LOCATION));

        double[] gps = new double[2];
        binder[0].setLocationCallback(new MyLocationService.MyLocationCallback() {
            @Override
            public void onGpsGet(double latitude, double longitude) {
                gps[0] = latitude;
                gps[1] = longitude;
            }
        }, "test");
        // Permission is granted and a GPS fix simulated only now, after the callback is
        // registered.
        new BeaconPhone().at(22.5, 114.0);
        // The call returns false, yet the broadcast below still carries identifier "2".
        assertFalse("the first request is still the pending one", binder[0].startLocation("2"));
        idle();
        assertEquals(2, broadcasts.size());
        Intent fix = broadcasts.get(1);
        assertEquals("2", fix.getStringExtra(MyLocationService.IDENTIFIER));
        assertFalse(fix.hasExtra(MyLocationService.ERROR_CODE));
        MyLocation location = fix.getParcelableExtra(MyLocationService.MY_LOCATION);
        assertArrayEquals(new double[]{22.5, 114.0}, location.getGps(), 0);
        // The expected values are computed with GPSUtil.gpsToMap, mode 0 for the Google position
        // and mode 1 for Baidu; only Google's latitude and Baidu's longitude are compared.
        LatLng google = GPSUtil.gpsToMap(new LatLng(22.5, 114.0), 0);
        assertEquals(google.latitude, location.getGoogleLoc().latitude, 0);
        LatLng baidu = GPSUtil.gpsToMap(new LatLng(22.5, 114.0), 1);
        assertEquals(baidu.longitude, location.getBaiduLoc().longitude, 0);
        // The registered callback received the raw GPS coordinates.
        assertArrayEquals(new double[]{22.5, 114.0}, gps, 0);

    }

    /** Location allowed and on but no fix known yet, on a phone that has been on a while: the GPS's first fix answers. */
    @Test
    public void answersWithTheFirstFixWhenNoneIsKnown() {
        // Advances the clock one minute, so the phone counts as having been on a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        app.bindService(new Intent(app, MyLocationService.class), connection, Context.BIND_AUTO_CREATE);
        idle();
        assertTrue(binder[0].startLocation("1"));
        // Two seconds without a fix send nothing, neither a position nor an error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(broadcasts.isEmpty());

        // The first fix then arrives and answers the pending request "1".
        new BeaconPhone().at(22.5, 114.0);
        idle();
        assertEquals(1, broadcasts.size());
        assertEquals("1", broadcasts.get(0).getStringExtra(MyLocationService.IDENTIFIER));
        MyLocation location = broadcasts.get(0).getParcelableExtra(MyLocationService.MY_LOCATION);
        assertArrayEquals(new double[]{22.5, 114.0}, location.getGps(), 0);

    }
}
