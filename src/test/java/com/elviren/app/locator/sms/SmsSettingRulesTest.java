/*
 * Sets values on individual SMS setting screens and checks the exact text each one hands to the
 * messaging app. These checks cover the password prefix, value ranges, fields shown or hidden by
 * mode, results coming back from the repeat screen, and the picker dialog. Each screen is opened
 * directly with the tracker extra, the same way the SMS menu starts it. The helpers change widgets
 * directly and then idle the main looper, so any work the screen posts in response runs before the
 * next step.
 */
package com.elviren.app.locator.sms;

import static com.elviren.app.locator.sms.SmsTrackers.idle;
import static com.elviren.app.locator.sms.SmsTrackers.openNext;
import static com.elviren.app.locator.sms.SmsTrackers.save;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static com.elviren.app.locator.sms.SmsTrackers.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.more.RepeatActivity;
import com.elviren.app.locator.sms.advanced.ContinueLocActivity;
import com.elviren.app.locator.sms.advanced.SmsPwdActivity;
import com.elviren.app.locator.sms.genera.ContactEditActivity;
import com.elviren.app.locator.sms.genera.OverSpeedActivity;
import com.elviren.app.locator.sms.genera.TimeZoneActivity;
import com.elviren.app.locator.sms.more.ButtonEditActivity;
import com.elviren.app.locator.sms.more.ButtonsActivity;
import com.elviren.app.locator.sms.more.ClockEditActivity;
import com.elviren.app.locator.sms.more.ModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** What the user sets on the sms/ screens, and their own rules, reach the text. */
@RunWith(RobolectricTestRunner.class)
public class SmsSettingRulesTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts without a DBHelper instance, so a Device row stored by one test cannot
        // leak into the next.
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        SmsTrackers.resetDb();
    }

    /** A setting screen as the SMS menu starts it. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The screen reads the tracker from the PageDataBean extra. Building it visible lays out
        // the composite views that the test looks up by id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PageDataBean", SmsTrackers.tracker());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static void type(View parent, int fieldId, String text) {
        ((TextView) parent.findViewById(fieldId)).setText(text);
        // The text is set programmatically rather than typed key by key. Idling afterwards runs
        // anything the screen posted in response before the test goes on.
        idle();
    }

    private static void toggle(Activity screen, int switchViewId) {
        // The switch is the sw1 view inside the composite with the given id. performClick toggles
        // it and fires its listener.
        screen.findViewById(switchViewId).findViewById(R.id.sw1).performClick();
        idle();
    }

    /** Picks an entry on the bottom option picker and taps OK. */
    private static void pick(String entry) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The latest dialog must already be showing, so the caller has to tap the field that opens
        // the picker first.
        assertTrue(picker.isShowing());
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // The value is set to the entry's position in the displayed labels, which matches only
        // when the wheel's minimum is 0. An entry that is not listed gives -1.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        // The OK button is matched by the platform's ok string, read from the dialog's own
        // context.
        find(picker.getWindow().getDecorView(), Button.class, picker.getContext().getString(android.R.string.ok)).performClick();
        idle();
    }

    /**
     * Searches depth first, checking the node before its children, and returns the first match. A
     * null text matches any view of the type. A non-null text casts the view to TextView, so with
     * text given the type has to be a TextView kind.
     */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void saveSendsTheSettingsWithThePasswordInFrontWhenLocked() {
        SmsTrackers.storeDevice("123456", 1);
        OverSpeedActivity screen = open(OverSpeedActivity.class);
        ((SeekBar) screen.findViewById(R.id.seekBarView).findViewById(R.id.sb)).setProgress(100);
        toggle(screen, R.id.switchView);
        save(screen);
        assertEquals("123456speed1,120KM/H", sentText(screen));

        // The same open screen saves again, after the stored Device is changed to not locked. The
        // prefix disappears, so the lock is read at save time, not when the screen opens.
        SmsTrackers.storeDevice("123456", 0);
        save(screen);
        assertEquals("speed1,120KM/H", sentText(screen));
    }

    @Test
    public void contactSlotIsSetOrDeleted() {
        ContactEditActivity screen = open(ContactEditActivity.class);
        type(screen.findViewById(R.id.stepperView), R.id.stepper, "3");
        type(screen.findViewById(R.id.editView), R.id.ev1, "+15550002");
        toggle(screen, R.id.switchView2);
        save(screen);
        // Slot 3 and the typed number both appear in the text, along with the state of the second
        // switch.
        assertEquals("A3,0,1,+15550002", sentText(screen));
        toggle(screen, R.id.switchView3);
        save(screen);
        // Toggling the third switch turns the same slot into a delete, which sends only removeA3.
        assertEquals("removeA3", sentText(screen));
    }

    @Test
    public void stepperRefusesValuesOutsideItsRange() {
        ContinueLocActivity screen = open(ContinueLocActivity.class);
        View interval = screen.findViewById(R.id.stepperView1);
        type(interval, R.id.stepper, "5");
        // Neither 5 nor 700 takes effect, so the interval keeps its default of 10 seconds.
        type(interval, R.id.stepper, "700");
        save(screen);
        assertEquals("CL10s,600s", sentText(screen));
        type(interval, R.id.stepper, "30");
        // 30 is within range and is taken. 1801 on the second stepper is refused, so it stays at
        // 600.
        type(screen.findViewById(R.id.stepperView2), R.id.stepper, "1801");
        save(screen);
        assertEquals("CL30s,600s", sentText(screen));
    }

    @Test
    public void workingModeShowsAndSendsItsIntervals() {
        ModeActivity screen = open(ModeActivity.class);
        // In the default mode the second stepper is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.stepperView2).getVisibility());
        type(screen.findViewById(R.id.stepperView1), R.id.stepper, "2");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stepperView3).getVisibility());
        assertEquals(screen.getString(R.string.mode2_description), ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
        save(screen);
        assertEquals("mode2,180S,600S", sentText(screen));
        type(screen.findViewById(R.id.stepperView1), R.id.stepper, "5");
        // Mode 5 hides the third stepper again, and its value is left out of the text: mode5,1800S
        // has one interval where mode 2 had two.
        assertEquals(View.GONE, screen.findViewById(R.id.stepperView3).getVisibility());
        save(screen);
        assertEquals("mode5,1800S", sentText(screen));
    }

    @Test
    public void workingModeSixCanBeChosenAndSent() {
        ModeActivity screen = open(ModeActivity.class);
        type(screen.findViewById(R.id.stepperView1), R.id.stepper, "6");
        // Mode 6 shows its own description, and the text it sends carries a single interval.
        assertEquals(screen.getString(R.string.mode6_description), ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
        save(screen);
        assertEquals("mode6,4200S", sentText(screen));
    }

    @Test
    public void alarmClockTakesItsDaysFromTheRepeatScreen() throws Exception {
        ClockEditActivity screen = open(ClockEditActivity.class);
        TimePicker time = screen.findViewById(R.id.timeView).findViewById(R.id.timePicker);
        time.setHour(7);
        time.setMinute(5);
        type(screen.findViewById(R.id.stepperView), R.id.stepper, "2");
        toggle(screen, R.id.switchView);
        TextView repeat = screen.findViewById(R.id.textView).findViewById(R.id.rightTv);
        // Before any days are chosen, the repeat label reads never.
        assertEquals(screen.getString(R.string.never), repeat.getText().toString());
        repeat.performClick();
        idle();
        // Peeking leaves the intent queued so that openNext can still take it. The intent is also
        // kept to match the result handed back below.
        Intent toRepeat = shadowOf(screen).peekNextStartedActivityForResult().intent;
        RepeatActivity days = openNext(screen);
        tapRow(days, 0);
        tapRow(days, 2);
        days.findViewById(R.id.left_item).performClick();
        idle();
        assertTrue(days.isFinishing());
        // The two activities were built separately, so the repeat screen's result code and data
        // are handed back to the clock screen by hand.
        shadowOf(screen).receiveResult(toRepeat, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        idle();
        // Rows 0 and 2 show as Monday and Wednesday in the label, each preceded by a space, and
        // the sent text ends in 1,3.
        assertEquals(" " + screen.getString(R.string.mon) + " " + screen.getString(R.string.wed), repeat.getText().toString());
        save(screen);
        // 7:05 is sent zero-padded as 07:05, followed by the stepper value 2.
        assertEquals("CLK1,1,07:05,2,1,3", sentText(screen));
    }

    @Test
    public void timeZoneWheelSendsQuarterHours() {
        TimeZoneActivity screen = open(TimeZoneActivity.class);
        NumberPicker wheel = screen.findViewById(R.id.wheelView);
        // The wheel is set by the index of its displayed label, with the same minimum-0 assumption
        // as pick, and the text keeps the sign, hours and minutes.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("+UTC -03:30"));
        save(screen);
        assertEquals("tz-03:30", sentText(screen));
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("+UTC +05:45"));
        save(screen);
        assertEquals("tz+05:45", sentText(screen));
    }

    @Test
    public void sideButtonsTakeTheirModeAndTaskFromThePicker() throws Exception {
        ButtonsActivity buttons = open(ButtonsActivity.class);
        tapRow(buttons, 0);
        ButtonEditActivity sos = openNext(buttons);
        TextView mode = sos.findViewById(R.id.modeTv).findViewById(R.id.rightTv);
        mode.performClick();
        idle();
        // Row 0 opened the SOS button editor. Choosing double press there changes both the mode
        // label and the text.
        pick(sos.getString(R.string.double_press));
        assertEquals(sos.getString(R.string.double_press), mode.getText().toString());
        save(sos);
        assertEquals("SOS2,20", sentText(sos));

        tapRow(buttons, 1);
        ButtonEditActivity call = openNext(buttons);
        call.findViewById(R.id.taskTv).findViewById(R.id.rightTv).performClick();
        idle();
        pick(call.getString(R.string.no_task));
        // Choosing no task hides the seek bar, and the text drops its value: X0, where the default
        // was X1,20.
        assertEquals(View.GONE, call.findViewById(R.id.seekBar).getVisibility());
        save(call);
        assertEquals("X0", sentText(call));
    }

    @Test
    public void passwordChangeCarriesTheOldPasswordOnce() {
        SmsTrackers.storeDevice("123456", 1);
        SmsPwdActivity screen = open(SmsPwdActivity.class);
        // The password field starts filled with the stored password.
        assertEquals("123456", ((TextView) screen.findViewById(R.id.editView).findViewById(R.id.ev1)).getText().toString());
        type(screen.findViewById(R.id.editView), R.id.ev1, "654321");
        save(screen);
        // The old password comes first, once, then P and the new password. The locked prefix is
        // not added a second time.
        assertEquals("123456P654321", sentText(screen));
    }
}
