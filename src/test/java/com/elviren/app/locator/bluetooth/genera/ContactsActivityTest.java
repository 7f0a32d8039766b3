/*
 * Connects through TrackerRig, opens the authorized numbers from the operation grid and waits for
 * the ten rows read from the tracker. Row 1 is edited in ContactEditActivity, and the test hands
 * the editor's result back to ContactsActivity itself, since Robolectric doesn't carry results
 * between activities. The row's title and the tracker's second 0x30 record are then checked, the
 * record rendered by record().
 */
package com.elviren.app.locator.bluetooth.genera;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.tapRow;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Switch;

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

import java.nio.charset.StandardCharsets;

/** The authorized numbers: the list read from the tracker and one number edited. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    private TrackerRig rig;

    @Before
    public void setUp() throws Exception {
        // A new rig per test, closed in tearDown, so server, tracker and login don't carry over
        // between tests.
        rig = new TrackerRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    @Test
    public void editsAnAuthorizedNumber() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.contact_num);
        ContactsActivity contacts = TrackerRig.next(bluetooth, ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.recycleView);
        // The adapter may be unset or empty until the tracker answers, so both are tested.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Position 1 is the second slot, matching get(1) and the leading 02 in the expected
        // record.
        tapRow(list, 1);
        ShadowActivity.IntentForResult edit = shadowOf(contacts).getNextStartedActivityForResult();
        ContactEditActivity editor = Robolectric.buildActivity(ContactEditActivity.class, edit.intent).setup().visible().get();
        ((EditText) editor.findViewById(R.id.numTv).findViewById(R.id.ev1)).setText("+4915112345678");
        ((Switch) editor.findViewById(R.id.switchView2).findViewById(R.id.sw1)).setChecked(true);
        editor.findViewById(R.id.btn_save).performClick();
        // Waits until the editor has called finish, after which its result code and intent are
        // read.
        waitFor(editor::isFinishing);
        // Passing the editor's own code and intent is how the edited number reaches the list.
        shadowOf(contacts).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TrackerRig.idle();

        assertEquals("+4915112345678", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.titleTv));
        // slot 2, enabled, SMS, no call, no card, the number
        assertEquals("02 01 01 00 00 +4915112345678", record(rig.tracker.records(0x30).get(1)));
    }

    /**
     * Renders the first five bytes as two-digit hex, each followed by a space, then the rest as
     * UTF-8; for example {02, 01, 01, 00, 00, '+', '4', ...} gives "02 01 01 00 00 +4...". The
     * value needs at least five bytes.
     */
    static String record(byte[] value) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(String.format("%02X ", value[i]));
        }
        return text + new String(value, 5, value.length - 5, StandardCharsets.UTF_8);
    }
}
