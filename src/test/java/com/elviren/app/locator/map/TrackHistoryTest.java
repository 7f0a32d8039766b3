/*
 * Drives the track-history screens against the server held by MapTestSupport. Positions are
 * reported with timestamps and data types. The search screen turns a chosen start day into an
 * intent for the track screen. The track screen is then played back, tapped for a point's details
 * and filtered again through the filter screen. The activities are built one at a time, so each
 * result is carried back by hand with receiveResult. play() waits until the playback-finished
 * toast appears, screenPoint() turns a coordinate into view pixels so a tap lands on a chosen
 * marker, and ShadowAddressBook supplies the one address that is looked up.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.map.MapTestSupport.IMEI;
import static com.elviren.app.locator.map.MapTestSupport.fragment;
import static com.elviren.app.locator.map.MapTestSupport.googleMap;
import static com.elviren.app.locator.map.MapTestSupport.idle;
import static com.elviren.app.locator.map.MapTestSupport.pickDay;
import static com.elviren.app.locator.map.MapTestSupport.tap;
import static com.elviren.app.locator.map.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Track history: the search with its 7-day span, the track, its playback, a point's details, the data-type filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowAddressBook.class)
public class TrackHistoryTest {

    @Test
    public void searchPlayAndFilterTheTrack() throws Exception {
        // The support object is closed by try-with-resources, including when an assertion throws.
        try (MapTestSupport s = new MapTestSupport("EV07B", null)) {
            long now = System.currentTimeMillis();
            // There are four points ten minutes apart, oldest first, one of each type plus a
            // second GPS point. The times are relative to now, so they fall inside a search
            // reaching back a week.
            s.server.report(IMEI, 52.50, 13.30, now - 40 * 60000, 80, "GPS");
            s.server.report(IMEI, 52.51, 13.32, now - 30 * 60000, 79, "GSM");
            s.server.report(IMEI, 52.52, 13.34, now - 20 * 60000, 78, "WIFI");
            s.server.report(IMEI, 52.53, 13.36, now - 10 * 60000, 77, "GPS");
            // Only the WIFI point gets an address. ShadowAddressBook matches within 30 m, and the
            // other points are about a kilometre or more away (0.01 degrees of latitude), so a
            // lookup there finds nothing.
            ShadowAddressBook.put(52.52, 13.34, "Invalidenstrasse 50, Berlin");

            // the search: a start 8 days back is refused, 7 days back is taken
            Bundle bundle = new Bundle();
            bundle.putSerializable("PageDataBean", s.tracker());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackHistorySearchActivity.class).putExtras(bundle);
            // setup() runs create, start, resume and visible, so the date views are laid out
            // before pickDay uses them.
            TrackHistorySearchActivity search = Robolectric.buildActivity(TrackHistorySearchActivity.class, intent).setup().get();
            pickDay(search, R.id.tv_startTime, 8);
            search.findViewById(R.id.btn_search).performClick();
            // idle() runs the main looper, so the toast posted by the click exists before it is
            // read.
            idle();
            assertEquals("The period can be at most 7 days", ShadowToast.getTextOfLatestToast());
            // Reading the queue consumes it, so the later getNextStartedActivity sees only the
            // intent from the accepted search.
            assertNull(shadowOf(search).getNextStartedActivity());
            pickDay(search, R.id.tv_startTime, 7);
            // The start text is captured before the click as the exact string the search is
            // expected to pass on.
            String start = text(search, R.id.tv_startTime);
            search.findViewById(R.id.btn_search).performClick();
            Intent next = shadowOf(search).getNextStartedActivity();
            assertEquals(TrackHistoryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(start, next.getStringExtra("startTime"));
            // No end day is picked, so the end field shows only its hint, and that hint text is
            // what goes out as endTime.
            assertEquals(((TextView) search.findViewById(R.id.tv_endTime)).getHint().toString(), next.getStringExtra("endTime"));

            // the track of GPS and WIFI points (GSM is filtered out at first), played back
            ActivityController<TrackHistoryActivity> controller = Robolectric.buildActivity(TrackHistoryActivity.class, next).setup().visible();
            TrackHistoryActivity track = controller.get();
            ((SeekBar) track.findViewById(R.id.seekBar)).setProgress(19);
            // Progress 19 is shown as 20 fps, one above the bar's value.
            assertEquals("20 fps", ((TextView) track.findViewById(R.id.textView)).getText().toString());
            // The track is played through before any tap; play() returns only after the finish
            // toast.
            play(track);

            // a point's time, type and address
            View map = fragment(track, SupportMapFragment.class).getView();
            // The tap point comes from the map's live projection, not fixed pixels, so it follows
            // whatever zoom and bounds the track set.
            PointF wifi = screenPoint(googleMap(track), new LatLng(52.52, 13.34));
            tap(map, wifi.x, wifi.y);
            // The expected time uses format()'s fixed pattern and English locale in the default
            // time zone.
            assertEquals(format(now - 20 * 60000), text(track, R.id.tvLocationTime));
            assertEquals("WIFI", text(track, R.id.tvLocationType));
            // The address is polled, since it may arrive after the tap rather than with it.
            waitFor(() -> text(track, R.id.tvAddress).equals("Invalidenstrasse 50, Berlin"));

            // the filter adds GSM: its point is on the track played again
            track.findViewById(R.id.right_item).performClick();
            // The filter intent is taken from the queue and its activity is built by hand, so the
            // result can be returned against this same intent.
            Intent filterIntent = shadowOf(track).getNextStartedActivity();
            ActivityController<HisDataFilterActivity> filterController =
                    Robolectric.buildActivity(HisDataFilterActivity.class, filterIntent).setup().visible();
            HisDataFilterActivity filter = filterController.get();
            RecyclerView types = filter.findViewById(R.id.recycleView);
            // Row 0 starts ticked and row 1 does not. Ticking row 1 is what later brings the GSM
            // point onto the track.
            assertEquals(View.VISIBLE, types.getChildAt(0).findViewById(R.id.checkView).getVisibility());
            assertEquals(View.INVISIBLE, types.getChildAt(1).findViewById(R.id.checkView).getVisibility());
            types.getChildAt(1).performClick();
            // idle() lets the adapter rebind the clicked row before its tick is checked.
            idle();
            assertEquals(View.VISIBLE, types.getChildAt(1).findViewById(R.id.checkView).getVisibility());
            filter.findViewById(R.id.right_item).performClick();
            // Saving with the right item sets RESULT_OK. The result intent is read from the shadow
            // and delivered to the track screen as the system would deliver it.
            assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
            shadowOf(track).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            // Playback runs again so the track drawn with the new filter is complete before the
            // GSM point is tapped.
            play(track);
            PointF gsm = screenPoint(googleMap(track), new LatLng(52.51, 13.32));
            tap(map, gsm.x, gsm.y);
            assertEquals(format(now - 30 * 60000), text(track, R.id.tvLocationTime));
            assertEquals("GSM", text(track, R.id.tvLocationType));
        }
    }

    /** A filter chosen before the track has arrived is the one the track comes with. */
    @Test
    public void filterBeforeTheTrackArrives() throws Exception {
        try (MapTestSupport s = new MapTestSupport("EV07B", null)) {
            long now = System.currentTimeMillis();
            s.server.report(IMEI, 52.50, 13.30, now - 20 * 60000, 80, "GPS");
            s.server.report(IMEI, 52.51, 13.32, now - 10 * 60000, 79, "GSM");
            Bundle bundle = new Bundle();
            bundle.putSerializable("PageDataBean", s.tracker());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackHistoryActivity.class).putExtras(bundle)
                    .putExtra("startTime", StringUtils.dateToString(new Date(now - 60 * 60000)))
                    .putExtra("endTime", StringUtils.dateToString(new Date(now)));
            // Only create() runs, so the map is not up and no track has been requested when the
            // filter result arrives.
            ActivityController<TrackHistoryActivity> controller = Robolectric.buildActivity(TrackHistoryActivity.class, intent).create();
            TrackHistoryActivity track = controller.get();
            // GSM added at once, before the map is up and the track has been asked for
            track.findViewById(R.id.right_item).performClick();
            // The hand-made result ticks four indexes, 0 to 3. These include index 1, the row that
            // added GSM in the first test.
            shadowOf(track).receiveResult(shadowOf(track).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putIntegerArrayListExtra("selectedIndexes", new ArrayList<>(Arrays.asList(0, 1, 2, 3))));
            // The remaining lifecycle steps bring the map up. The track is then requested with the
            // filter already in place.
            controller.start().resume().visible();
            play(track);
            PointF gsm = screenPoint(googleMap(track), new LatLng(52.51, 13.32));
            tap(fragment(track, SupportMapFragment.class).getView(), gsm.x, gsm.y);
            assertEquals("GSM", text(track, R.id.tvLocationType));
        }
    }

    /** Plays the track once it has arrived (the button does nothing before), to its end. */
    private static void play(TrackHistoryActivity track) {
        // The toast record is cleared, so a finish toast from an earlier playback cannot end the
        // wait at once.
        ShadowToast.reset();
        View play = track.findViewById(R.id.tv_play);
        // Each poll checks for the finish toast first. Until it appears, play is clicked whenever
        // the button is not selected, which also retries while the track has not yet arrived and a
        // click does nothing.
        waitFor(() -> {
            if ("Playback finished".equals(ShadowToast.getTextOfLatestToast())) {
                return true;
            }
            if (!play.isSelected()) {
                play.performClick();
            }
            return false;
        });
    }

    private static String format(long time) {
        // A new formatter is made per call. Locale.ENGLISH keeps the digits ASCII whatever the
        // default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Where a place is on the map view (the plain map's projection is linear on screen). */
    private static PointF screenPoint(GoogleMap map, LatLng place) {
        // Two screen points 100 px apart on each axis give the degrees covered by 100 px. Example:
        // with origin longitude 13.0 and corner 13.1, a place at 13.05 gives x = 100 * 0.05 / 0.1
        // = 50. Latitude falls as y grows, so both differences in the y ratio are negative and y
        // still comes out positive for places below the top edge.
        LatLng origin = map.getProjection().fromScreenLocation(new Point(0, 0));
        LatLng corner = map.getProjection().fromScreenLocation(new Point(100, 100));
        return new PointF((float) (100 * (place.longitude - origin.longitude) / (corner.longitude - origin.longitude)),
                (float) (100 * (place.latitude - origin.latitude) / (corner.latitude - origin.latitude)));
    }
}
