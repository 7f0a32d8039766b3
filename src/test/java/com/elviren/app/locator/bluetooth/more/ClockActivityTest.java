/*
 * Drives the alarm-clock screens against the tracker TrackerRig provides. The list loads three
 * clocks, the first clock is opened in ClockEditActivity, its repeat days are changed on
 * RepeatActivity, and saving must both refresh the list and write a record to the tracker.
 * Robolectric only records activities started for a result. So each child screen is built from the
 * captured intent, and its result is handed back to its parent with receiveResult, the child's
 * result before the parent's.
 */
package com.elviren.app.locator.bluetooth.more;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapRow;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;
import android.widget.TimePicker;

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

/** The alarm clocks: one clock edited, its repeat days picked on RepeatActivity. */
@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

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
    public void editsAClockAndItsRepeatDays() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.alarm_clock);
        ClockActivity clocks = TrackerRig.next(bluetooth, ClockActivity.class);
        RecyclerView list = clocks.findViewById(R.id.recycleView);
        // The list fills asynchronously from the tracker, so the test waits for the adapter and
        // all three rows before reading row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("07:30", text(list.getChildAt(0), R.id.titleTv));

        tapRow(list, 0);
        ShadowActivity.IntentForResult edit = shadowOf(clocks).getNextStartedActivityForResult();
        ClockEditActivity editor = Robolectric.buildActivity(ClockEditActivity.class, edit.intent).setup().visible().get();
        // Each day name carries a leading space, so the expected text starts with one.
        assertEquals(" Mon Tue Wed Thu Fri", text(editor.findViewById(R.id.textView), R.id.rightTv));

        // repeat: Monday off, Saturday on
        editor.findViewById(R.id.textView).findViewById(R.id.rightTv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        RepeatActivity repeat = Robolectric.buildActivity(RepeatActivity.class, pick.intent).setup().visible().get();
        RecyclerView days = repeat.findViewById(R.id.recycleView);
        // Rows are taken as Monday first, so row 0 turns Monday off and row 5 turns Saturday on.
        tapRow(days, 0);
        tapRow(days, 5);
        // Back ends RepeatActivity. Its result code and intent are then read from its shadow and
        // delivered to the editor, which rebuilds the day text from them.
        repeat.onBackPressed();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        assertEquals(" Tue Wed Thu Fri Sat", text(editor.findViewById(R.id.textView), R.id.rightTv));

        TimePicker time = editor.findViewById(R.id.timeView).findViewById(R.id.timePicker);
        time.setHour(6);
        time.setMinute(45);
        ((Switch) editor.findViewById(R.id.switchView).findViewById(R.id.sw1)).setChecked(true);
        editor.findViewById(R.id.btn_save).performClick();
        // Saving writes to the tracker first, so the editor finishes only after that write, and
        // its result is read once it is finishing.
        waitFor(editor::isFinishing);
        shadowOf(clocks).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TrackerRig.idle();

        // The holder is looked up by adapter position because the row was rebound after the
        // result. In the record checked next, 0x3E sets bits 1 to 5 and clears bit 0: five repeat
        // days, with Monday off.
        assertEquals("06:45", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.titleTv));
        // index 0, on, 6:45, Tue-Sat, 30 s, ring 1
        assertArrayEquals(new byte[]{0, 1, 6, 45, 0x3E, 30, 1}, rig.tracker.records(0x0B).get(0));
    }
}
