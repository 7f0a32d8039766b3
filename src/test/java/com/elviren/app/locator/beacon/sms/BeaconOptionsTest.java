/*
 * Walks the SMS menu's beacon screens under Robolectric: openOptions opens the menu, clears its
 * first dialog and taps the beacon tile, tapButton finds an action by its label, and each test
 * opens an add screen, types or scans MACs and saves. Texts are read back through
 * SmsTrackers.sentText, or from the MultiSmsSend intent when several are needed. Refusals are read
 * from the latest dialog or toast. The phone fixture at 22.5, 114.0 supplies the position each BCS
 * text carries, and the SMS database is reset around each test.
 */
package com.elviren.app.locator.beacon.sms;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.beacon.BeaconPhone.save;
import static com.elviren.app.locator.beacon.BeaconPhone.type;
import static com.elviren.app.locator.sms.SmsTrackers.idle;
import static com.elviren.app.locator.sms.SmsTrackers.openNext;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static com.elviren.app.locator.sms.SmsTrackers.smsMenuIntent;
import static com.elviren.app.locator.sms.SmsTrackers.tapTile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BeaconPhone;
import com.elviren.app.locator.sms.MultiSmsSend;
import com.elviren.app.locator.sms.SmsTrackers;
import com.elviren.app.locator.tracker.SmsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS menu's beacon tile: beacons added by hand, by QR code or from a BLE scan go to the tracker
 * as BCS texts with the phone's position; delete all sends BCD.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconOptionsTest {
    private final BeaconPhone phone = new BeaconPhone().at(22.5, 114.0);

    @Before
    public void setUp() throws Exception {
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        phone.close();
        SmsTrackers.resetDb();
    }

    /**
     * Idles so the menu finishes loading, then dismisses the latest dialog, which assumes the menu
     * shows one on opening; openNext returns the activity the tile started.
     */
    private static BeaconOptions openOptions() throws Exception {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        tapTile(menu, R.string.beacon_setting);
        return openNext(menu);
    }

    /**
     * The action buttons are the siblings of navigationBar in its parent; the first TextView whose
     * text equals the string resource is clicked, and an AssertionError naming the label is thrown
     * when none matches.
     */
    private static void tapButton(BeaconOptions options, int text) {
        ViewGroup buttons = (ViewGroup) options.findViewById(R.id.navigationBar).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button instanceof TextView && options.getString(text).contentEquals(((TextView) button).getText())) {
                click(button);
                return;
            }
        }
        throw new AssertionError("no button " + options.getString(text));
    }

    @Test
    public void byHandOneTextThroughTheMessagingAppThenDeleteAll() throws Exception {
        BeaconOptions options = openOptions();
        tapButton(options, R.string.manual_input_title);
        BeaconBatchAdd add = openNext(options);
        // Child 4 of the main view is the control that adds another row; it is visible here and
        // gone on the BLE screen.
        assertEquals(add.getString(R.string.manual_input_title), text(add.findViewById(R.id.title)));
        assertEquals(View.VISIBLE, add.beaconBatchAddBinding.mainView.getChildAt(4).getVisibility());
        // A padded name and a bare lowercase MAC: the sent text has the name trimmed and the MAC
        // upper-cased with colons, after the phone's position.
        type(add, 0, " Door ", "aabbccddee01");
        save(add);
        assertEquals("BCS22.5,114.0,AA:BB:CC:DD:EE:01,Door", sentText(add));
        assertTrue(add.isFinishing());

        // Delete all is sent from the options screen itself, with no MAC list.
        tapButton(options, R.string.delete_all_beacons);
        assertEquals("BCD", sentText(options));
    }

    @Test
    public void byHandRefusesEmptyDuplicateAndBadMacs() throws Exception {
        BeaconOptions options = openOptions();
        tapButton(options, R.string.manual_input_title);
        BeaconBatchAdd add = openNext(options);
        // Saving with no MAC at all is stopped by a dialog, not a toast.
        save(add);
        assertEquals(add.getString(R.string.mac_empty), dialogMessage());

        // Adds a second row, so two rows hold the same MAC in different spellings; the duplicate
        // check compares them after normalising and names the upper-case form.
        click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        type(add, 0, null, "aabbccddee01");
        type(add, 1, null, "AA:BB:CC:DD:EE:01");
        save(add);
        assertEquals(add.getString(R.string.duplicate_add_macs, "AA:BB:CC:DD:EE:01"), dialogMessage());

        // Five groups where six are needed counts as an error MAC and is reported in a toast, and
        // the screen stays open.
        type(add, 1, null, "AA:BB:CC:DD:EE");
        save(add);
        assertEquals(add.getString(R.string.have_empty_mac_or_error), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Requires the latest dialog to be showing, reads its standard message view and dismisses it,
     * so a later check won't find this one still up.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void byQrCode() throws Exception {
        BeaconOptions options = openOptions();
        tapButton(options, R.string.qr_beacon_title);
        BeaconBatchAdd add = openNext(options);
        // A lowercase scanned code; the text holds it upper-cased, with no name field after it.
        BeaconPhone.scanCode(add, "aa:bb:cc:dd:ee:09");
        save(add);
        assertEquals("BCS22.5,114.0,AA:BB:CC:DD:EE:09", sentText(add));
    }

    /** The same code scanned again is refused, so the beacon goes to the tracker once. */
    @Test
    public void byQrCodeTheSameCodeTwice() throws Exception {
        BeaconOptions options = openOptions();
        tapButton(options, R.string.qr_beacon_title);
        BeaconBatchAdd add = openNext(options);
        BeaconPhone.scanCode(add, "aa:bb:cc:dd:ee:09");
        // The second scan goes into a new row; the same code is refused with a toast and save
        // still sends the MAC only once.
        click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        BeaconPhone.scanCode(add, "aa:bb:cc:dd:ee:09");
        assertEquals(add.getString(R.string.beacon_already_added), ShadowToast.getTextOfLatestToast());
        save(add);
        assertEquals("BCS22.5,114.0,AA:BB:CC:DD:EE:09", sentText(add));
    }

    /** Eight scanned beacons don't fit one text: several go to MultiSmsSend. */
    @Test
    public void byScanSeveralTextsOneByOne() throws Exception {
        // Eight MACs are advertised before the options open, so the scan finds them all.
        phone.beacons("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:03", "AA:BB:CC:DD:EE:04",
                "AA:BB:CC:DD:EE:05", "AA:BB:CC:DD:EE:06", "AA:BB:CC:DD:EE:07", "AA:BB:CC:DD:EE:08");
        BeaconOptions options = openOptions();
        tapButton(options, R.string.blue_beacon_title);
        BeaconPhone.scanAndAddAll(options);
        BleBatchAdd add = openNext(options);
        assertEquals(add.getString(R.string.blue_beacon_title), text(add.findViewById(R.id.title)));
        assertEquals(View.GONE, add.beaconBatchAddBinding.mainView.getChildAt(4).getVisibility());
        save(add);
        // With too many MACs for one text, save starts MultiSmsSend for a result with the texts in
        // its sms extra.
        Intent several = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MultiSmsSend.class.getName(), several.getComponent().getClassName());
        // The split falls after seven MACs: the first text holds seven joined by semicolons after
        // one position prefix, the second the eighth alone under its own prefix.
        assertArrayEquals(new String[]{
                "BCS22.5,114.0,AA:BB:CC:DD:EE:01;AA:BB:CC:DD:EE:02;AA:BB:CC:DD:EE:03;AA:BB:CC:DD:EE:04;"
                        + "AA:BB:CC:DD:EE:05;AA:BB:CC:DD:EE:06;AA:BB:CC:DD:EE:07",
                "BCS22.5,114.0,AA:BB:CC:DD:EE:08"}, several.getStringArrayExtra("sms"));
    }
}
