/*
 * Connects, opens the buttons list, which has three rows, and edits row 0, the SOS button, in
 * ButtonEditActivity. The mode picker is a dialog, and find() walks its views for the WheelView
 * and the OK button. After saving, the result is passed back to ButtonsActivity by hand, and both
 * the list row and the five setting bytes under 0x20 are checked.
 */
package com.elviren.app.locator.bluetooth.more;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapRow;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** The three buttons: the SOS button's trigger changed on its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsActivityTest {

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
    public void editsTheSosButton() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.buttons);
        ButtonsActivity buttons = TrackerRig.next(bluetooth, ButtonsActivity.class);
        RecyclerView list = buttons.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // getChildAt(0) is position 0 because the list hasn't scrolled.
        assertEquals("Long press", text(list.getChildAt(0), R.id.contentTv1));

        tapRow(list, 0);
        ShadowActivity.IntentForResult edit = shadowOf(buttons).getNextStartedActivityForResult();
        ButtonEditActivity editor = Robolectric.buildActivity(ButtonEditActivity.class, edit.intent).setup().visible().get();
        // the tracker's task 15 is the list's last entry, SOS
        assertEquals("SOS", text(editor.findViewById(R.id.taskTv), R.id.rightTv));

        // The tap opens the picker dialog, which is then the latest one shown.
        editor.findViewById(R.id.modeTv).findViewById(R.id.rightTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // android.R.id.content is the root of the dialog's views, where the search starts.
        View root = picker.findViewById(android.R.id.content);
        ((WheelView) find(root, v -> v instanceof WheelView)).setCurrentItem(1);
        // The OK button is matched by its text in the editor's locale rather than by an id.
        find(root, v -> v instanceof Button && ((Button) v).getText().toString().equals(editor.getString(android.R.string.ok)))
                .performClick();
        // The mode row changes on confirm, before anything is saved.
        assertEquals("Double press", text(editor.findViewById(R.id.modeTv), R.id.rightTv));
        editor.findViewById(R.id.btn_save).performClick();
        waitFor(editor::isFinishing);
        // Hands the editor's result to the list, since Robolectric doesn't deliver it.
        shadowOf(buttons).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TrackerRig.idle();

        assertEquals("Double press", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.contentTv1));
        // on, double press, SOS task (15), 2.0 s, vibration
        assertArrayEquals(new byte[]{1, 1, 15, 20, 1}, rig.tracker.setting(0x20));
    }

    /**
     * Searches depth first, testing the view itself before each child in order, and returns the
     * first match or null; the callers call methods on the result directly, so a missing view
     * throws there.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
