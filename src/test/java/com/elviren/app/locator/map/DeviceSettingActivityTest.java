/*
 * Drives the tracker settings screen in Robolectric, against a MapTestSupport that starts the
 * server and registers an EV07 tracker whose commands go to the Ev07Tracker object. Each test
 * opens the screen through open, which waits for the screen's first request to be answered. It
 * then presses apply buttons through apply and checks both the latest toast and what the tracker
 * object now holds. Mid-test, the server's device handler can be swapped to change how the tracker
 * answers.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.map.MapTestSupport.IMEI;
import static com.elviren.app.locator.map.MapTestSupport.answered;
import static com.elviren.app.locator.map.MapTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.elviren.app.locator.R;
import com.elviren.stub.tracker.Ev07Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** EV07 settings over the server: DeviceSettingActivity, the platform and the EV07 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    @Test
    public void settingsReachTheTrackerAndAreReadBack() throws Exception {
        Ev07Tracker tracker = new Ev07Tracker();
        try (MapTestSupport s = new MapTestSupport("EV07", tracker)) {
            DeviceSettingActivity screen = open(s);
            // A fresh tracker reports no numbers, fall detection off and the default interval, and
            // the screen shows exactly that.
            assertEquals("", text(screen, R.id.tv_phoneA));
            assertFalse(((Switch) screen.findViewById(R.id.sw_fall)).isChecked());
            assertEquals("60 sec", text(screen, R.id.tv_time));

            ((EditText) screen.findViewById(R.id.tv_phoneA)).setText("+4915112345678");
            apply(screen, R.id.apply1);
            ((EditText) screen.findViewById(R.id.tv_phoneC)).setText("0301234567");
            apply(screen, R.id.apply3);
            // The switch is toggled by a click, so its listener runs as it would for a finger,
            // before apply4 sends the state.
            screen.findViewById(R.id.sw_fall).performClick();
            apply(screen, R.id.apply4);
            ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(29);
            // The interval label follows the bar as soon as progress changes, before anything is
            // sent.
            assertEquals("300 sec", text(screen, R.id.tv_time));
            apply(screen, R.id.apply5);
            // The tracker object is read only after every apply has been answered, so these lines
            // check what arrived rather than what the screen holds.
            assertEquals("+4915112345678", tracker.phone('A'));
            assertEquals("0301234567", tracker.phone('C'));
            assertTrue(tracker.fallDetection());
            assertEquals(300, tracker.intervalSeconds());

            // the status the tracker answers now is what the screen shows when opened again
            screen = open(s);
            assertEquals("+4915112345678", text(screen, R.id.tv_phoneA));
            // Number B was never set, so it comes back empty: applying one slot leaves the others
            // alone.
            assertEquals("", text(screen, R.id.tv_phoneB));
            assertEquals("0301234567", text(screen, R.id.tv_phoneC));
            assertTrue(((Switch) screen.findViewById(R.id.sw_fall)).isChecked());
            assertEquals("300 sec", text(screen, R.id.tv_time));
        }
    }

    @Test
    public void refusedNumberAndRefusedCommand() throws Exception {
        Ev07Tracker tracker = new Ev07Tracker();
        try (MapTestSupport s = new MapTestSupport("EV07", tracker)) {
            DeviceSettingActivity screen = open(s);
            ((EditText) screen.findViewById(R.id.tv_phoneB)).setText("12-34");
            screen.findViewById(R.id.apply2).performClick();
            // Here the test only idles the main looper instead of waiting on the HUD, and the
            // number never reaches the tracker.
            idle();
            assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
            assertEquals("", tracker.phone('B'));

            // a tracker that refuses the command ("!3,error;" in hex) is no success
            s.server.setDeviceHandler(IMEI, "EV07", hex -> "21332C6572726F723B");
            ((EditText) screen.findViewById(R.id.tv_phoneB)).setText("0301234567");
            apply(screen, R.id.apply2);
            // The screen reports failure even though the request got a reply, because that reply
            // is a refusal.
            assertEquals("Saving failed", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Started as MapActivity's settings button starts it for a tracker that is not EV07B. */
    private static DeviceSettingActivity open(MapTestSupport s) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PageDataBean", s.tracker());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class).putExtras(bundle);
        // setup runs create, start, resume and the first layout, so the views exist before the
        // test clicks them.
        DeviceSettingActivity screen = Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
        // The screen's first status request shows a progress HUD, and the views hold the tracker's
        // answer only once that HUD is gone.
        answered();
        return screen;
    }

    private static void apply(DeviceSettingActivity screen, int button) {
        // Cleared first, so the toast asserted afterwards is the one this click produced.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        answered();
    }

    private static String text(DeviceSettingActivity screen, int id) {
        // This also works for the EditText and Switch fields, because both are TextViews.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
