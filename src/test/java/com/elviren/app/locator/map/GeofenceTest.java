/*
 * Exercises the geofence screens against the server: a list opened as the map screen opens it,
 * circle and polygon editors started from the intents the list fires, and a delete from the list.
 * Shapes are drawn with synthetic taps and drags on the map view. The expected coordinates come
 * from the map's own projection of the same pixels, so they hold for whatever camera the editor
 * opens with. The fixed screen qualifiers keep those pixel positions on the map. Results are
 * checked twice: in the stored fences fetched through the app's Retrofit client, and in the rows
 * the list shows after a pause and resume makes it reload.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.map.MapTestSupport.IMEI;
import static com.elviren.app.locator.map.MapTestSupport.answered;
import static com.elviren.app.locator.map.MapTestSupport.drag;
import static com.elviren.app.locator.map.MapTestSupport.fragment;
import static com.elviren.app.locator.map.MapTestSupport.googleMap;
import static com.elviren.app.locator.map.MapTestSupport.idle;
import static com.elviren.app.locator.map.MapTestSupport.ok;
import static com.elviren.app.locator.map.MapTestSupport.tap;
import static com.elviren.app.locator.map.MapTestSupport.texts;
import static com.elviren.app.locator.map.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.PageGeofenceListApiModel;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** Geofences over the server: the list, the circle and polygon editors, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GeofenceTest {

    /**
     * Passed to the list as its lat and lng extras, the position the map screen would send for the
     * tracker.
     */
    private static final double LAT = 52.5163;
    private static final double LNG = 13.3777;

    /** A circle and a polygon drawn by taps and a drag; the range strings the platform keeps. */
    @Test
    public void addCircleAndPolygonFences() throws Exception {
        // With a null handler, the tracker answers nothing; fences here live on the server only.
        try (MapTestSupport s = new MapTestSupport("EV07", null)) {
            ActivityController<GeoListActivity> list = openList(s);
            // A new account starts with no fences, so the later count of two covers only what this
            // test saves.
            assertTrue(rows(list.get()).isEmpty());

            FragmentActivity circle = openEditor(list.get(), R.id.tv_round, AddCircleGeofenceActivity.class);
            assertEquals("Add Geofence", ((TextView) circle.findViewById(R.id.title)).getText().toString());
            View map = fragment(circle, SupportMapFragment.class).getView();
            tap(map, 300, 400);
            // The centre is read back from the projection after the tap, so it matches the point
            // the editor took from those pixels.
            LatLng centre = googleMap(circle).getProjection().fromScreenLocation(new Point(300, 400));
            // saved without a name: the tip asks for it and speaks of no icon (the editor has none)
            circle.findViewById(R.id.right_item).performClick();
            // The click just before tried to save with no name; the editor stays open and only
            // shows a tip.
            assertFalse(ShadowToast.getTextOfLatestToast().contains("icon"));
            ((EditText) circle.findViewById(R.id.tv_name)).setText("School");
            ((SeekBarView) circle.findViewById(R.id.seekBarView)).setValue(300);
            // The options set by these three clicks are checked below as condition "in", SMS on
            // and state 1.
            circle.findViewById(R.id.button1).performClick();
            circle.findViewById(R.id.button11).performClick();
            circle.findViewById(R.id.checkBox).performClick();
            // save returns once the editor is finishing; what it stored is read from the server
            // further down.
            save(circle);

            FragmentActivity polygon = openEditor(list.get(), R.id.tv_fix, AddPolygonGeofenceActivity.class);
            map = fragment(polygon, SupportMapFragment.class).getView();
            // Three taps give three vertices, the fewest the editor accepts, as
            // twoPointPolygonIsRefused shows for two.
            tap(map, 200, 300);
            tap(map, 500, 300);
            tap(map, 350, 600);
            // the third vertex is dragged 100 px down by its marker (the icon stands above its point)
            drag(map, 350, 590, 350, 690);
            GoogleMap polygonMap = googleMap(polygon);
            // The drag before this starts at (350, 590), 10 px above the third vertex where its
            // marker icon sits, and ends 100 px lower. The vertex therefore moves from y 600 to y
            // 700, which is why the third expected point is projected from (350, 700).
            LatLng[] vertices = {polygonMap.getProjection().fromScreenLocation(new Point(200, 300)),
                    polygonMap.getProjection().fromScreenLocation(new Point(500, 300)),
                    polygonMap.getProjection().fromScreenLocation(new Point(350, 700))};
            ((EditText) polygon.findViewById(R.id.tv_name)).setText("Park");
            polygon.findViewById(R.id.button2).performClick();
            save(polygon);

            // The assertions below rely on the server listing fences in the order they were saved:
            // circle first, polygon second.
            List<PageGeofenceListApiModel.PageDataBean> fences = fences();
            assertEquals(2, fences.size());
            PageGeofenceListApiModel.PageDataBean school = fences.get(0);
            assertEquals("School", school.getGeofenceName());
            assertEquals("in", school.getCondition());
            assertTrue(school.isCheckSMS());
            assertEquals(1, school.getState());
            // The range is a JSON string holding the type, the radius for a circle and a latlng
            // array of objects with lat and lng.
            JsonObject range = new Gson().fromJson(school.getRange(), JsonObject.class);
            assertEquals("Circle", range.get("type").getAsString());
            assertEquals(300, range.get("radius").getAsInt());
            // A circle carries one point, its centre, compared within 1e-7 degrees.
            assertPoints(range.getAsJsonArray("latlng"), centre);
            PageGeofenceListApiModel.PageDataBean park = fences.get(1);
            assertEquals("out", park.getCondition());
            range = new Gson().fromJson(park.getRange(), JsonObject.class);
            assertEquals("Polygon", range.get("type").getAsString());
            // All three vertices come back in drawing order, the dragged one at its new place.
            assertPoints(range.getAsJsonArray("latlng"), vertices);

            // back on the list, both are shown
            list.pause().resume();
            // Pausing and resuming makes the list request its fences again, and answered waits for
            // that reply before the rows are read.
            answered();
            // Each row lists its visible texts in layout order: the name, the SMS flag as Yes or
            // No, and the condition.
            assertEquals("[[School, Yes, in], [Park, No, out]]", rows(list.get()).toString());
        }
    }

    /** A polygon of two points is no fence: the tip asks for it and nothing is saved. */
    @Test
    public void twoPointPolygonIsRefused() throws Exception {
        try (MapTestSupport s = new MapTestSupport("EV07", null)) {
            ActivityController<GeoListActivity> list = openList(s);
            FragmentActivity polygon = openEditor(list.get(), R.id.tv_fix, AddPolygonGeofenceActivity.class);
            View map = fragment(polygon, SupportMapFragment.class).getView();
            tap(map, 200, 300);
            // Only two vertices are drawn before the fence is named and saved.
            tap(map, 500, 300);
            ((EditText) polygon.findViewById(R.id.tv_name)).setText("Park");
            polygon.findViewById(R.id.right_item).performClick();
            answered();
            // The refusal uses the same tip as a missing name, and the editor does not finish.
            assertEquals("Please enter a name and draw the geofence", ShadowToast.getTextOfLatestToast());
            assertFalse(polygon.isFinishing());
            // Nothing reached the server.
            assertTrue(fences().isEmpty());
        }
    }

    /**
     * A fence kept in the older "type|lng,lat;...;radius" form is opened, renamed and saved back
     * as JSON; then it is deleted from the list.
     */
    @Test
    public void editAndDeleteFence() throws Exception {
        try (MapTestSupport s = new MapTestSupport("EV07", null)) {
            // The fence is created straight through the API in the older range form, longitude
            // first, so the screen has to parse it. Here 13.38,52.52 means lat 52.52 and lng
            // 13.38, with radius 250; the last argument sets state 1.
            ok(Retrofits.instance().addGeofenceRes(IMEI, "Home", "Circle|13.38,52.52;250", "out", false, 1).execute());
            ActivityController<GeoListActivity> list = openList(s);
            // This reference is kept across the reload; its children are looked up again at each
            // use.
            RecyclerView rows = list.get().findViewById(R.id.recycleView);
            assertEquals("[[Home, No, out]]", rows(list.get()).toString());

            // Tapping the row body starts the editor with that fence in the intent.
            rows.getChildAt(0).findViewById(R.id.content).performClick();
            Intent edit = shadowOf(list.get()).getNextStartedActivity();
            FragmentActivity circle = open(AddCircleGeofenceActivity.class, edit);
            assertEquals("Edit Geofence", ((TextView) circle.findViewById(R.id.title)).getText().toString());
            assertEquals("Home", ((EditText) circle.findViewById(R.id.tv_name)).getText().toString());
            // The radius parsed from the older form is shown on the bar.
            assertEquals(250, ((SeekBarView) circle.findViewById(R.id.seekBarView)).getValue());
            ((EditText) circle.findViewById(R.id.tv_name)).setText("Home 2");
            // Only the name changes, so every other field must survive the round trip.
            save(circle);

            PageGeofenceListApiModel.PageDataBean home = fences().get(0);
            assertEquals("Home 2", home.getGeofenceName());
            assertEquals("out", home.getCondition());
            assertEquals(1, home.getState());
            // The saved range is now JSON, keeping the centre and radius from the older string.
            JsonObject range = new Gson().fromJson(home.getRange(), JsonObject.class);
            assertEquals("Circle", range.get("type").getAsString());
            assertEquals(250, range.get("radius").getAsInt());
            assertPoints(range.getAsJsonArray("latlng"), new LatLng(52.52, 13.38));

            list.pause().resume();
            answered();
            // The reload rebuilt the rows, so the delete button is looked up on child 0 afresh.
            rows.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Confirming sends the delete. No HUD is shown, so answered would return at once,
            // which is why the test waits on the rows instead.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the delete shows no progress: the row goes once the server has answered
            waitFor(() -> rows(list.get()).isEmpty());
            assertTrue(fences().isEmpty());
        }
    }

    /** Opened as MapActivity's geofence button opens it for a tracker that is not EV07B. */
    private static ActivityController<GeoListActivity> openList(MapTestSupport s) throws Exception {
        Bundle bundle = new Bundle();
        // The tracker row goes under the same key the settings screen reads.
        bundle.putSerializable("PageDataBean", s.tracker());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeoListActivity.class).putExtras(bundle)
                .putExtra("lat", LAT).putExtra("lng", LNG).putExtra("type", 1).putExtra("imei", IMEI);
        // visible attaches the window, so the RecyclerView lays out its rows and the add icon has
        // a window to anchor its popup to.
        ActivityController<GeoListActivity> list = Robolectric.buildActivity(GeoListActivity.class, intent).setup().visible();
        answered();
        return list;
    }

    /** The list's add icon, then "Circle" or "Polygon" in its menu. */
    private static FragmentActivity openEditor(GeoListActivity list, int item, Class<? extends FragmentActivity> editor) {
        // In the list, right_item is the add icon; it opens a popup menu rather than an activity.
        list.findViewById(R.id.right_item).performClick();
        // The popup is reached through the application shadow, and the item id picks the shape.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return open(editor, shadowOf(list).getNextStartedActivity());
    }

    /** Starts the editor the intent names, which must be the expected one, and waits for its map. */
    private static FragmentActivity open(Class<? extends FragmentActivity> expected, Intent intent) {
        // This fails early if the list started a different screen than the expected one.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        FragmentActivity editor = Robolectric.buildActivity(expected, intent).setup().visible().get();
        // The map arrives asynchronously, so the editor cannot take taps until googleMap returns
        // one.
        waitFor(() -> googleMap(editor) != null);
        // Runs anything the map callback posted before the test starts tapping.
        idle();
        return editor;
    }

    private static void save(Activity editor) {
        // In an editor, right_item is the save action.
        editor.findViewById(R.id.right_item).performClick();
        // If the editor never finishes, for instance when the shape is refused, waitFor fails
        // after its ten-second limit.
        waitFor(editor::isFinishing);
    }

    /** The fences the list shows: name, SMS and condition of each row. */
    private static List<List<String>> rows(GeoListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycleView);
        List<List<String>> shown = new ArrayList<>();
        // Only attached children are counted, so the helper sees what is on screen rather than the
        // whole adapter.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Children without a textLabel view are not fence rows and are skipped.
            if (row.findViewById(R.id.textLabel) != null) {
                shown.add(texts(row));
            }
        }
        return shown;
    }

    private static List<PageGeofenceListApiModel.PageDataBean> fences() throws Exception {
        Response<ApiModel<PageGeofenceListApiModel>> response = Retrofits.instance().getPageGeofenceListRes(IMEI).execute();
        // ok asserts an HTTP success and the platform code 10000 before the body is used.
        ok(response);
        return response.body().getData().getPageData();
    }

    private static void assertPoints(JsonArray points, LatLng... expected) {
        // The count is checked first, so an extra or a missing point fails instead of being
        // ignored.
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            JsonObject point = points.get(i).getAsJsonObject();
            assertEquals(expected[i].latitude, point.get("lat").getAsDouble(), 1e-7);
            assertEquals(expected[i].longitude, point.get("lng").getAsDouble(), 1e-7);
        }
    }
}
