/*
 * Opens the live map screen the way the device list does, with extras built from the server's last
 * report, and checks what it shows on the Google map and then on the Baidu map. ShadowAddressBook
 * is given an address for each reported coordinate. Reports pushed to the server reach the screen
 * over the STOMP link connected before it starts. Position is checked through the camera target,
 * the info window text and single rendered pixels. Toolbar buttons are checked by the intents they
 * start. The second test uses the EV07B type, whose locate button sends a command to the tracker
 * through the server.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.map.MapTestSupport.IMEI;
import static com.elviren.app.locator.map.MapTestSupport.fragment;
import static com.elviren.app.locator.map.MapTestSupport.googleMap;
import static com.elviren.app.locator.map.MapTestSupport.idle;
import static com.elviren.app.locator.map.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.bluetooth.genera.GeofencesActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Response;

/** The live map of one tracker, opened from its row in My devices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowAddressBook.class)
public class MapActivityTest {

    @Test
    public void liveMapFollowsTheTracker() throws Exception {
        try (MapTestSupport s = new MapTestSupport("EV07", null)) {
            ShadowAddressBook.put(52.5163, 13.3777, "Pariser Platz 1, Berlin");
            ShadowAddressBook.put(52.5208, 13.4094, "Alexanderplatz 1, Berlin");
            Map<String, Object> more = new HashMap<>();
            // These extra fields add the accuracy radius and the signal quality the window shows.
            more.put("radius", 80);
            more.put("signalSize", "4");
            // The first report is dated a minute back and is on the server before the screen
            // opens, so it comes in through the extras.
            s.server.report(IMEI, 52.5163, 13.3777, System.currentTimeMillis() - 60000, 76, "GPS", more);
            // The link is up before the screen starts, so later reports can reach it live.
            s.connectLive();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtras(s.mapExtras());
            MapActivity screen = Robolectric.buildActivity(MapActivity.class, intent).setup().visible().get();

            // the marker's info window: the last report, then the address found for it
            waitFor(() -> info(screen).contains("Address: Pariser Platz 1, Berlin"));
            // Read once here, after the address arrived, so every check below sees the same window
            // text.
            String info = info(screen);
            assertTrue(info, info.contains("Device name: Bike"));
            assertTrue(info, info.contains("Lat, Lng: 52.5163,13.3777"));
            assertTrue(info, info.contains("Battery: 76%"));
            assertTrue(info, info.contains("Signal type: GPS"));
            assertTrue(info, info.contains("Signal quality: 4"));
            // The camera aims at the coordinate converted by GPSUtil.getGoogleCoor rather than at
            // the raw report, so the expected value is converted the same way.
            assertEquals(GPSUtil.getGoogleCoor(52.5163, 13.3777), googleMap(screen).getCameraPosition().target);
            // the address reached the platform, which hands it out with the position now
            waitFor(() -> "Pariser Platz 1, Berlin".equals(lastReport().getAddress()));
            // the tracker's icon is at the centre, the accuracy circle around it
            View mapView = fragment(screen, SupportMapFragment.class).getView();
            // Pixel positions are taken relative to the view's centre, where the camera puts the
            // tracker.
            int centreX = mapView.getWidth() / 2;
            int centreY = mapView.getHeight() / 2;
            // Sampled 10 px left of and 24 px above centre, on the icon that stands above its
            // point.
            assertColour(0xFF2E7D32, pixel(mapView, centreX - 10, centreY - 24));
            // Sampled 20 px below centre, off the icon but inside the accuracy circle.
            assertColour(0xFFF8CB8A, pixel(mapView, centreX, centreY + 20));

            // a live report moves the marker and renews the window
            s.server.report(IMEI, 52.5208, 13.4094, System.currentTimeMillis(), 75, "GSM", more);
            // Waiting on the second address means the window has been redrawn for the new report.
            waitFor(() -> info(screen).contains("Address: Alexanderplatz 1, Berlin"));
            assertTrue(info(screen).contains("Lat, Lng: 52.5208,13.4094"));
            assertTrue(info(screen).contains("Battery: 75%"));
            assertEquals(GPSUtil.getGoogleCoor(52.5208, 13.4094), googleMap(screen).getCameraPosition().target);

            // satellite, then Baidu's map, which keeps it
            screen.findViewById(R.id.mapModelBtn).performClick();
            // The mode change is posted, so the looper runs before the corner pixel is read.
            idle();
            assertColour(0xFF35452F, pixel(mapView, 5, 5));
            screen.findViewById(R.id.mapTypeBtn).performClick();
            // The Baidu fragment replaces the Google one and inflates its own info view, so the
            // test waits for both.
            waitFor(() -> fragment(screen, com.baidu.mapapi.map.SupportMapFragment.class) != null
                    && fragment(screen, com.baidu.mapapi.map.SupportMapFragment.class).getView().findViewById(R.id.textView) != null);
            // The choice is stored in the shared DataSource as 1, and close resets it to 0 so
            // later tests start on the Google map.
            assertEquals(1, DataSource.shareInstance().mapType);
            View baiduView = fragment(screen, com.baidu.mapapi.map.SupportMapFragment.class).getView();
            TextView baiduInfo = baiduView.findViewById(R.id.textView);
            assertTrue(baiduInfo.getText().toString().contains("Address: Alexanderplatz 1, Berlin"));
            // at Baidu's zoom 19 the accuracy circle covers the view: its orange over the dark ground
            assertColour(0xFF85641C, pixel(baiduView, 5, 5));

            // the tracker's screens, for a tracker that is not EV07B
            assertEquals(View.GONE, screen.findViewById(R.id.locBtn).getVisibility());
            // Each button is checked by the intent it starts, not by running the screen it opens.
            assertEquals(DeviceSettingActivity.class.getName(), opened(screen, R.id.settingBtn).getComponent().getClassName());
            Intent geofences = opened(screen, R.id.geoBtn);
            assertEquals(GeoListActivity.class.getName(), geofences.getComponent().getClassName());
            // The geofence list gets the latest position from the live report, not the one in the
            // extras.
            assertEquals(52.5208, geofences.getDoubleExtra("lat", 0), 0);
            assertEquals(13.4094, geofences.getDoubleExtra("lng", 0), 0);
            assertEquals(TrackHistorySearchActivity.class.getName(), opened(screen, R.id.trackBtn).getComponent().getClassName());
            assertEquals(AlarmSearchActivity.class.getName(), opened(screen, R.id.alarmBtn).getComponent().getClassName());
        }
    }

    /** An EV07B tracker's map: locating goes to the tracker through the platform; its own screens open. */
    @Test
    public void ev07bButtons() throws Exception {
        // The handler runs on the server's thread while the test polls, hence a list safe for both
        // threads. It records every command and returns null, so no reply is sent.
        List<String> commands = new CopyOnWriteArrayList<>();
        try (MapTestSupport s = new MapTestSupport("EV07B", hex -> {
            commands.add(hex);
            return null;
        })) {
            s.server.report(IMEI, 52.5163, 13.3777, System.currentTimeMillis(), 76, "GPS");
            s.connectLive();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtras(s.mapExtras());
            MapActivity screen = Robolectric.buildActivity(MapActivity.class, intent).setup().visible().get();
            // The locate button shows only for the EV07B type; for other types it is GONE, as the
            // first test checks.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.locBtn).getVisibility());
            screen.findViewById(R.id.locBtn).performClick();
            idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals("Single Locate", ((TextView) sheet.findViewById(R.id.item1)).getText().toString());
            sheet.findViewById(R.id.item1).performClick();
            // Choosing Single Locate makes the server send exactly one command to the tracker.
            waitFor(() -> commands.size() == 1);
            // Only the prefix of the hex command is checked.
            assertTrue(commands.get(0), commands.get(0).startsWith("AB"));

            assertEquals(DeviceSetting2Activity.class.getName(), opened(screen, R.id.settingBtn).getComponent().getClassName());
            Intent geofences = opened(screen, R.id.geoBtn);
            assertEquals(GeofencesActivity.class.getName(), geofences.getComponent().getClassName());
            // The EV07B geofence screen gets type 1 and the IMEI as extras.
            assertEquals(1, geofences.getIntExtra("type", 0));
            assertEquals(IMEI, geofences.getStringExtra("imei"));
        }
    }

    private static Intent opened(MapActivity screen, int button) {
        screen.findViewById(button).performClick();
        // Idling lets the click's posted work run before the started intent is read; if nothing
        // was started the result is null.
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String info(MapActivity screen) {
        Fragment map = fragment(screen, SupportMapFragment.class);
        // The fragment, its view or the text view may be missing while the map loads, so the
        // helper returns "" instead of throwing, and waitFor can poll it from the start.
        TextView text = map == null || map.getView() == null ? null : map.getView().findViewById(R.id.textView);
        return text == null ? "" : text.getText().toString();
    }

    private static LastReportDataApiModel.RealTimeDataBean lastReport() {
        try {
            Response<ApiModel<LastReportDataApiModel>> response = Retrofits.instance().getLastReportDataRes(IMEI).execute();
            return response.body().getData().getRealTimeData();
        } catch (Exception e) {
            // execute throws checked exceptions, so they are rethrown as AssertionError and the
            // method can sit inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }

    private static void assertColour(int expected, int actual) {
        // Each of the four bytes (alpha, red, green, blue) is compared on its own and must differ
        // by less than 16. A byte of 0x80 therefore matches 0x8F but not 0x90.
        for (int shift = 0; shift < 32; shift += 8) {
            int difference = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), Math.abs(difference) < 16);
        }
    }

    private static int pixel(View view, int x, int y) {
        // The whole view is drawn into a new ARGB bitmap on every call, and x and y must lie
        // inside it. This relies on the native graphics mode set on the class, which really draws
        // the map.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
