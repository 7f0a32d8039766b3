/*
 * Runs one test per row of the table. Each run starts the SMS menu with the tracker, dismisses the
 * dialog the menu shows on opening, and taps the tile whose label matches the row's title. It then
 * opens the screen that tile starts. For list screens, it taps the given row and opens the next
 * screen too. It checks the screen's simple class name and saves without changing anything. The
 * text handed to the messaging app must equal the row's default. DeviceInfoActivity has no save
 * step here; the test taps its right_item instead.
 */
package com.elviren.app.locator.sms;

import static com.elviren.app.locator.sms.SmsTrackers.idle;
import static com.elviren.app.locator.sms.SmsTrackers.openNext;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static com.elviren.app.locator.sms.SmsTrackers.smsMenuIntent;
import static com.elviren.app.locator.sms.SmsTrackers.tapRow;
import static com.elviren.app.locator.sms.SmsTrackers.tapTile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elviren.app.locator.R;
import com.elviren.app.locator.tracker.SmsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collection;

/**
 * Every setting screen under sms/, opened from its SMS menu tile with the tracker (and, for the
 * list screens, from their row), sends the text its settings build when the user taps save.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SmsSettingScreensTest {

    /**
     * {0} makes the first column, the label, the name of each generated test.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The columns are label, tile title resource, row to tap on the list screen (-1 when the
        // tile opens the setting screen itself), expected class name, and expected text. Two rows
        // share the motion tile and two share the buttons tile; they differ only in the row
        // tapped.
        return Arrays.asList(new Object[][]{
                {"contacts", R.string.contact_num, -1, "ContactEditActivity", "A1,1,1"},
                {"continuous location", R.string.continue_loc_time, -1, "ContinueLocActivity", "CL10s,600s"},
                {"geofence", R.string.geo_fence, -1, "GeofenceEditActivity", "geo1,0"},
                {"low battery", R.string.low_battery_alarm, -1, "BatteryActivity", "low1,20"},
                {"fall-down", R.string.fall_down_alarm, -1, "FallDownActivity", "fl0"},
                {"motion", R.string.motion_no_motion_alarm, 0, "MotionActivity", "MO0"},
                {"no motion", R.string.motion_no_motion_alarm, 1, "NoMotionActivity", "NMO0"},
                {"time zone", R.string.time_zone, -1, "TimeZoneActivity", "tz+00"},
                {"call and SMS", R.string.phone_swithes, -1, "PhoneSwitchesActivity", "answer0,3S\r\ncallin0\r\nhangup1\r\nsms0"},
                {"SOS options", R.string.sos_option, -1, "SosOptionActivity", "SOSCALL20S,600S\r\nloop1"},
                {"volume", R.string.volume_control, -1, "VolumeControlActivity", "rt100\r\nmicvolume10\r\nspeakervolume100"},
                {"working mode", R.string.work_mode, -1, "ModeActivity", "mode1"},
                {"SMS name", R.string.sms_name, -1, "SmsNameActivity", "Prefix0"},
                {"alarm clock", R.string.alarm_clock, -1, "ClockEditActivity", "CLK1,0"},
                {"do not disturb", R.string.no_disturb_time, -1, "NodisturbActivity", "ND0"},
                {"tilt", R.string.tilt_alarm, -1, "TiltAlarmActivity", "tilt0"},
                {"over-speed", R.string.speed_alarm, -1, "OverSpeedActivity", "speed0"},
                {"SOS button", R.string.buttons, 0, "ButtonEditActivity", "SOS1,20"},
                {"call button", R.string.buttons, 1, "ButtonEditActivity", "X1,20"},
                {"SMS password", R.string.sms_pwd, -1, "SmsPwdActivity", "P0"},
                {"function switches", R.string.more_function_switch, -1, "EnableControlActivity",
                        "wifi1\r\nlbs1\r\nBLE1\r\nBK1\r\nled1\r\nbeep1\r\nvibrate1\r\nsosspeaker1\r\nxspeaker1\r\nAGPS1"},
                {"internet", R.string.internet_settings, -1, "InternetSettingsActivity", "IP0"},
                {"heartbeat", R.string.heart_beat, -1, "HeartBeatActivity", "GPRSHB0"},
                {"information query", R.string.device_information, -1, "DeviceInfoActivity", "status"},
        });
    }

    private final int tile;
    private final int row;
    private final String screenName;
    private final String text;

    /**
     * The label is used only for the test name, so it is not stored.
     */
    public SmsSettingScreensTest(String job, int tile, int row, String screenName, String text) {
        this.tile = tile;
        this.row = row;
        this.screenName = screenName;
        this.text = text;
    }

    @Before
    public void setUp() throws Exception {
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        SmsTrackers.resetDb();
    }

    @Test
    public void opensFromTheMenuAndSendsItsText() throws Exception {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        // getLatestDialog is null if the menu showed no dialog, and then this line throws.
        ShadowDialog.getLatestDialog().dismiss();
        tapTile(menu, tile);
        Activity screen = openNext(menu);
        // A row of 0 or more means the tile opened a list screen. The named row is tapped, and the
        // screen that row starts becomes the one under test.
        if (row >= 0) {
            tapRow(screen, row);
            screen = openNext(screen);
        }
        // Only the simple name is compared, so the package of the opened class is not checked.
        assertEquals(screenName, screen.getClass().getSimpleName());
        // The information query screen is sent through right_item, not through the buttonView save
        // button that the other screens use.
        if (screen instanceof com.elviren.app.locator.sms.advanced.DeviceInfoActivity) {
            screen.findViewById(R.id.right_item).performClick();
            idle();
        } else {
            SmsTrackers.save(screen);
        }
        assertEquals(text, sentText(screen));
    }
}
