/*
 * Drives the map location chooser under Robolectric in three ways: reached from the manual
 * beacon-add screen with its pick sent back as a result, resumed after a pause and stop, and
 * searched by name against a geocoder that answers late. Each test builds activities from real
 * intents and idles the main looper for a second after each map change so the map's callbacks run.
 * The expected coordinates are read from the same GoogleMap the activity holds and converted with
 * GPSUtil.mapToGps. The phone fixture sits at 22.5, 114.0, and the SMS database is reset before
 * and after each test.
 */
package com.elviren.app.locator.beacon.chooseSite;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.beacon.BeaconPhone.drag;
import static com.elviren.app.locator.beacon.BeaconPhone.save;
import static com.elviren.app.locator.beacon.BeaconPhone.type;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.BeaconPhone;
import com.elviren.app.locator.beacon.sms.BeaconBatchAdd;
import com.elviren.app.locator.sms.SmsTrackers;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * A beacon's location picked on the map (Google's, in China, where its coordinates are offset from
 * GPS): the pin starts on the position the screen had, the user drags it, and confirming hands
 * back the pin's GPS coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationActivityTest {
    /**
     * Closed in tearDown; its position is what the add screen puts in the location row and where
     * the pin starts.
     */
    private final BeaconPhone phone = new BeaconPhone().at(22.5, 114.0);

    @Before
    public void setUp() throws Exception {
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        phone.close();
        SmsTrackers.resetDb();
    }

    @Test
    public void pinnedPointComesBackAsGps() {
        // Manual mode, with the fixture tracker passed as PageDataBean; the save at the end sends
        // its text from this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeaconBatchAdd.class)
                .putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_MANUALLY)
                .putExtra("PageDataBean", SmsTrackers.tracker());
        BeaconBatchAdd add = Robolectric.buildActivity(BeaconBatchAdd.class, intent).setup().visible().get();
        // Row 0 gets no name and only the MAC, so the text sent at the end carries no name field
        // after it.
        type(add, 0, null, "AA:BB:CC:DD:EE:01");
        // the location row, filled with the phone's position
        TextView location = (TextView) ((android.view.ViewGroup) add.findViewById(R.id.main_view)).getChildAt(2);
        // Tapping the row starts the chooser for a result; Robolectric doesn't launch it, so the
        // test takes that intent and builds the chooser itself.
        click(location);
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;

        // the user reached the map by touch
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Built from the intent the add screen sent, so the chooser opens on the position that
        // screen had.
        ChooseLocationActivity chooser = Robolectric.buildActivity(ChooseLocationActivity.class, choose).setup().visible().get();
        // One second of looper time lets the map load and place the pin before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the pin sits on the phone's position, in the middle; the user drags it away
        View map = chooser.binding.mapContainer.getChildAt(0);
        // The drop point is a quarter of the width and height from the top left, e.g. (100, 100)
        // on a 400 by 400 view, so the pin moves up and left from the centre.
        Point drop = new Point(map.getWidth() / 4, map.getHeight() / 4);
        drag(map, map.getWidth() / 2f, map.getHeight() / 2f, drop.x, drop.y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GoogleMap googleMap = ((GoogleDelegate) chooser.mapDelegate.getCurrentDelegate()).googleMap;
        // fromScreenLocation turns the drop pixel into map coordinates, and mapToGps converts them
        // to the GPS values the chooser must hand back.
        LatLng expected = GPSUtil.mapToGps(googleMap.getProjection().fromScreenLocation(drop), 0);
        click(chooser.findViewById(R.id.tv_confirm));

        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        double lat = result.getDoubleExtra("lat", 0);
        double lng = result.getDoubleExtra("lng", 0);
        // The result must agree to within 1e-4 degrees; the next check also demands a move of more
        // than 3e-4 in both, so a pin left on 22.5, 114.0 fails.
        assertEquals(expected.latitude, lat, 1e-4);
        assertEquals(expected.longitude, lng, 1e-4);
        assertTrue("moved from the phone's position", Math.abs(lat - 22.5) > 3e-4 && Math.abs(lng - 114.0) > 3e-4);
        // The result goes back by hand with the same request intent and code, and SmsTrackers.idle
        // lets the add screen fill the row.
        shadowOf(add).receiveResult(choose, shadowOf(chooser).getResultCode(), result);
        SmsTrackers.idle();
        assertEquals(LocalCompatLatLngFormat.LatLngToString(lat, lng), location.getText().toString());
        save(add);
        // lat and lng are joined with Java's double-to-string, so the text holds their full digits
        // rather than the row's formatted form.
        assertEquals("BCS" + lat + "," + lng + ",AA:BB:CC:DD:EE:01", sentText(add));
    }

    /** The user leaves the app and comes back to the map: moving the map still moves the pin. */
    @Test
    public void mapMovesThePinAfterLeavingAndComingBack() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // No extras, so the chooser opens without a starting position from an add screen.
        ActivityController<ChooseLocationActivity> controller = Robolectric.buildActivity(ChooseLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity.class)).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ChooseLocationActivity chooser = controller.get();
        // Held from before the pause; the expected value reads this object's camera after the
        // drag, so the result must follow the map that was there before leaving.
        GoogleMap googleMap = ((GoogleDelegate) chooser.mapDelegate.getCurrentDelegate()).googleMap;
        // Pause, stop, restart, start and resume: the sequence Android runs when the user leaves
        // the app and comes back.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View map = chooser.binding.mapContainer.getChildAt(0);
        // Drags from three quarters across to the centre, moving the camera by a quarter of the
        // view in each direction.
        drag(map, map.getWidth() * 3 / 4f, map.getHeight() * 3 / 4f, map.getWidth() / 2f, map.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The camera target is where the pin sits, since the pin stays in the middle of the map.
        LatLng expected = GPSUtil.mapToGps(googleMap.getCameraPosition().target, 0);
        click(chooser.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(expected.latitude, result.getDoubleExtra("lat", 0), 1e-4);
        assertEquals(expected.longitude, result.getDoubleExtra("lng", 0), 1e-4);
    }

    /** A typed search lists the places that the lookup finds, also when they come in late. */
    @Test
    @Config(shadows = SlowGeocoder.class)
    public void searchListsPlacesThatComeLate() throws Exception {
        ChooseLocationActivity chooser = Robolectric.buildActivity(ChooseLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseLocationActivity.class)).setup().visible().get();
        // the search box's filter asks on its own worker thread
        List<Object> found = Executors.newSingleThreadExecutor()
                .submit(() -> chooser.mapDelegate.searchSync("Alexanderplatz")).get();
        // get() blocks until searchSync returns, so one result proves searchSync waited out the
        // geocoder's 700 ms for its listener.
        assertEquals(1, found.size());
    }

    /** A geocoding service that answers after 700 ms. */
    @Implements(Geocoder.class)
    public static class SlowGeocoder {
        /**
         * Reports the service present, so callers that check isPresent go on to the lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Shadows the listener form of the lookup: it returns at once and answers from a new
         * thread, so the caller must wait for the listener.
         */
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            new Thread(() -> {
                try {
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    // An interrupted sleep returns without calling the listener, which then never
                    // hears back.
                    return;
                }
                // One Address, named after the query, at fixed coordinates; maxResults is not
                // used.
                Address place = new Address(Locale.US);
                place.setFeatureName(name);
                place.setLatitude(52.5219);
                place.setLongitude(13.4132);
                listener.onGeocode(Collections.singletonList(place));
            }).start();
        }
    }
}
