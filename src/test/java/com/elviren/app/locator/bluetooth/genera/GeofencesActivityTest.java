/*
 * Both tests open the geofence list, which has four rows, from the operation grid and edit row 2
 * in GeofenceActivity, built from the intent the list started. A point is placed with tap(), which
 * sends a down and an up event at one third of the map's width and height. In the first test the
 * saved fence returns to the list through a result passed by hand, and the tracker's record under
 * 0x51 is checked byte by byte. In the second test the map type is switched after drawing, and the
 * save is refused with a toast.
 */
package com.elviren.app.locator.bluetooth.genera;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapRow;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The geofences: one drawn as a circle on the map and saved to the tracker. */
@RunWith(RobolectricTestRunner.class)
public class GeofencesActivityTest {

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
    public void drawsACircleGeofence() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.geo_fence);
        GeofencesActivity fences = TrackerRig.next(bluetooth, GeofencesActivity.class);
        RecyclerView list = fences.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // getChildAt(2) is position 2 only while the list is unscrolled.
        assertEquals("Out", text(list.getChildAt(2), R.id.directTv));

        tapRow(list, 2);
        ShadowActivity.IntentForResult edit = shadowOf(fences).getNextStartedActivityForResult();
        GeofenceActivity editor = Robolectric.buildActivity(GeofenceActivity.class, edit.intent).setup().visible().get();
        ViewGroup frame = editor.findViewById(R.id.map);
        // The map view is added to the frame later and has no size until laid out, and a tap at a
        // fraction of its width needs that size.
        waitFor(() -> frame.getChildCount() > 0 && frame.getChildAt(0).getWidth() > 0);
        View map = frame.getChildAt(0);
        tap(map, map.getWidth() / 3f, map.getHeight() / 3f);
        ((SeekBar) editor.findViewById(R.id.seekBarView).findViewById(R.id.sb)).setProgress(900);
        ((RadioButton) editor.findViewById(R.id.button1)).setChecked(true);
        ((RadioButton) editor.findViewById(R.id.button11)).setChecked(true);
        editor.findViewById(R.id.right_item).performClick();
        waitFor(editor::isFinishing);
        // Robolectric doesn't deliver results between activities, so the editor's result is passed
        // to the list by hand.
        shadowOf(fences).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TrackerRig.idle();

        assertEquals("In", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.directTv));
        // get(2) is the record at index 2, the row that was edited.
        byte[] fence = rig.tracker.records(0x51).get(2);
        // index 2, on, in, circle, 1000 m, one point (its latitude and longitude follow)
        assertArrayEquals(new byte[]{2, 1, 1, 0, (byte) 0xE8, 0x03, 1}, Arrays.copyOf(fence, 7));
        // Seven header bytes plus eight for the single point's latitude and longitude; in the
        // header, the radius 1000 (0x03E8) is stored low byte first as E8 03.
        assertEquals(15, fence.length);
    }

    @Test
    public void aCircleLeftOnTheOtherMapIsNotSaved() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.geo_fence);
        GeofencesActivity fences = TrackerRig.next(bluetooth, GeofencesActivity.class);
        RecyclerView list = fences.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        tapRow(list, 2);
        GeofenceActivity editor = Robolectric.buildActivity(GeofenceActivity.class,
                shadowOf(fences).getNextStartedActivityForResult().intent).setup().visible().get();
        ViewGroup frame = editor.findViewById(R.id.map);
        waitFor(() -> frame.getChildCount() > 0 && frame.getChildAt(0).getWidth() > 0);
        View map = frame.getChildAt(0);
        tap(map, map.getWidth() / 3f, map.getHeight() / 3f);
        // the circle is drawn on Google's map; the Baidu map shows none
        editor.findViewById(R.id.mapTypeBtn).performClick();
        TrackerRig.idle();
        editor.findViewById(R.id.right_item).performClick();
        TrackerRig.idle();

        // The refusal shows geo_common_error_tip and the editor stays open, so no result reaches
        // the list.
        assertEquals(editor.getString(R.string.geo_common_error_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    private static void tap(View view, float x, float y) {
        // Both events share the down time, so they form one gesture; the up comes 50 ms later at
        // the same point, making a tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
