/*
 * Opens BeaconManuallyInput directly, with the intent from `opened`: three free slots, the manual
 * add type and the beacons already held. The first test checks the save's refusals in turn: an
 * empty MAC, a held MAC (whose row the user may drop), a MAC repeated across rows, and a malformed
 * MAC. The other tests check that rows are capped at the number of free slots, and that each new
 * screen fills its location row with the phone's position.
 */
package com.elviren.app.locator.beacon.ble;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.beacon.BeaconPhone.save;
import static com.elviren.app.locator.beacon.BeaconPhone.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.BeaconPhone;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Beacons typed by hand (opened as BeaconActivity opens it, with the free slots and the beacons the
 * tracker holds): an empty, a bad, a repeated or an already added MAC stops the save and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconManuallyInputTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own phone at 22.5,
     * 114.0.
     */
    private final BeaconPhone phone = new BeaconPhone().at(22.5, 114.0);

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void refusesEmptyAddedRepeatedAndBadMacs() {
        BeaconItem held = new BeaconItem("AA:BB:CC:DD:EE:01");
        ArrayList<BeaconItem> added = new ArrayList<>();
        added.add(held);
        BeaconManuallyInput add = Robolectric.buildActivity(BeaconManuallyInput.class, opened(added)).setup().visible().get();
        UserRig.idle();
        // The screen starts with one empty row, so saving at once gives mac_empty.
        save(add);
        assertEquals(add.getString(R.string.mac_empty), message(shown()));

        // The fifth child of mainView adds a row; two taps take the list from one row to three, at
        // positions 0 to 2.
        click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        // "aabbccddee02" here and "AA:BB:CC:DD:EE:02" in row 2 are the same MAC, which the
        // duplicate check below names in colon form.
        type(add, 0, "Door", "aabbccddee02");
        type(add, 1, "Held", "AA:BB:CC:DD:EE:01");
        type(add, 2, "Gate", "AA:BB:CC:DD:EE:02");
        save(add);
        // the beacon the tracker holds: the user may drop its row
        AlertDialog contained = (AlertDialog) shown();
        assertEquals(add.getString(R.string.contained_macs, "AA:BB:CC:DD:EE:01"), message(contained));
        // Confirming drops the held beacon's row, leaving 2 of the 3 rows.
        contained.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserRig.idle();
        assertEquals(2, add.batchAddHelper.getItems().size());

        save(add);
        assertEquals(add.getString(R.string.duplicate_add_macs, "AA:BB:CC:DD:EE:02"), message(shown()));

        // Row 1 is now Gate, since Held's row was dropped; five bytes is a malformed MAC.
        type(add, 1, null, "AA:BB:CC:DD:EE");
        save(add);
        assertEquals(add.getString(R.string.mac_error, "AA:BB:CC:DD:EE"), message(shown()));
        // None of the refused saves finished the screen.
        assertFalse(add.isFinishing());
    }

    /** No more rows than the tracker has free slots (three here); a deleted row frees its slot. */
    @Test
    public void addsNoMoreRowsThanFreeSlots() {
        BeaconManuallyInput add = Robolectric.buildActivity(BeaconManuallyInput.class, opened(new ArrayList<>())).setup().visible().get();
        UserRig.idle();
        // Starting from one row, the first two taps reach three rows and the third is refused with
        // max_add_count for 3.
        for (int i = 0; i < 3; i++) {
            click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        }
        assertEquals(add.getString(R.string.max_add_count, 3), ShadowToast.getTextOfLatestToast());
        assertEquals(3, add.batchAddHelper.getItems().size());

        // Deleting row 2 frees its place, so the next tap brings the count back to three.
        click(BeaconPhone.row(add, 2).findViewById(R.id.iv_delete));
        click(add.beaconBatchAddBinding.mainView.getChildAt(4));
        assertEquals(3, add.batchAddHelper.getItems().size());
    }

    /** Each add screen in turn fills its location row with the phone's position. */
    @Test
    public void everyScreenGetsThePhonesPosition() {
        // Runs twice, so the second screen, built after the first is destroyed, must also get the
        // position.
        for (int i = 0; i < 2; i++) {
            ActivityController<BeaconManuallyInput> add = Robolectric.buildActivity(BeaconManuallyInput.class, opened(new ArrayList<>())).setup().visible();
            UserRig.idle();
            // The third child of mainView is the location row.
            TextView location = (TextView) add.get().beaconBatchAddBinding.mainView.getChildAt(2);
            assertEquals(LocalCompatLatLngFormat.LatLngToString(22.5, 114.0), location.getText().toString());
            add.pause().stop().destroy();
        }
    }

    /** As BeaconActivity opens it, with the free slots and the beacons the tracker holds. */
    private static Intent opened(ArrayList<BeaconItem> added) {
        // INDEX_LIST {1, 2, 3} gives three free slots, which is the row limit checked in
        // addsNoMoreRowsThanFreeSlots.
        return new Intent(RuntimeEnvironment.getApplication(), BeaconManuallyInput.class)
                .putExtra("type", 0)
                .putExtra(BeaconBatchAdd.INDEX_LIST, new int[]{1, 2, 3})
                .putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_MANUALLY)
                .putExtra("added", added);
    }

    /**
     * Returns the latest dialog and asserts that it is showing.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Reads the dialog's standard message view, where AlertDialog puts its text.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
