/*
 * Drives the SMS command menu through Robolectric: each test builds SmsActivity from
 * smsMenuIntent, works the password dialog's three buttons, then reads back the device row queried
 * as (7, 42) and the text a tapped tile sends. Together the tests show that Save stores the
 * password and lock, that a locked menu puts the password in front of each command, that Cancel
 * drops a lock toggle, and that a malformed password is refused while the lock is still saved.
 */
package com.elviren.app.locator.tracker;

import static com.elviren.app.locator.sms.SmsTrackers.idle;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static com.elviren.app.locator.sms.SmsTrackers.smsMenuIntent;
import static com.elviren.app.locator.sms.SmsTrackers.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.sms.SmsTrackers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SMS menu a device row's SMS button opens: password lock and one-tap commands. */
@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The last test expects "123456" even though the first test saves "654321", so each test
        // must start from the same row.
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        SmsTrackers.resetDb();
    }

    private static AlertDialog passwordDialog() {
        // The newest dialog is taken to be the password one, so no other dialog may open in
        // between.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no password dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static EditText passwordField(AlertDialog dialog) {
        // This relies on the password field holding focus while the dialog shows.
        return (EditText) dialog.getWindow().getDecorView().findFocus();
    }

    @Test
    public void passwordDialogKeepsPasswordAndLockAndPrefixesTexts() {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        // first visit: the dialog opens by itself with the default password
        AlertDialog dialog = passwordDialog();
        EditText field = passwordField(dialog);
        // A fresh row shows the default password "123456".
        assertEquals("123456", field.getText().toString());
        field.setText("654321");
        // The negative button toggles the lock and relabels itself instead of closing; here it
        // turns the lock on, so it now reads unlock.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(menu.getString(R.string.unlock), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue("the lock button must not close the dialog", dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Save has written both the edited password and enable = 1.
        Entity.Device row = DBHelper.getInstance().query(7, 42);
        assertEquals("654321", row.password);
        assertEquals(1, row.enable);

        tapTile(menu, R.string.single_locate);
        // With the lock on, the stored password comes before the command: "654321" + "loc".
        assertEquals("654321loc", sentText(menu));

        // the next visit: no dialog by itself; the navigation bar's lock opens it again
        ShadowDialog.reset();
        SmsActivity again = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // The navigation bar's right item reopens the dialog on visits after the first.
        again.findViewById(R.id.right_item).performClick();
        idle();
        dialog = passwordDialog();
        assertEquals("654321", passwordField(dialog).getText().toString());
        assertEquals(again.getString(R.string.unlock), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The stored lock shows as unlock, so one toggle turns it off and Save stores enable = 0;
        // "findme" is then sent without a prefix.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, DBHelper.getInstance().query(7, 42).enable);
        tapTile(again, R.string.find_me);
        assertEquals("findme", sentText(again));
    }

    @Test
    public void lockToggledButCancelledIsNotSavedLater() {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        AlertDialog dialog = passwordDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The neutral button closes the dialog without saving, so the toggle made just before it
        // is lost.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // the lock is still off: opened again, the dialog offers to lock, and Save keeps it off
        menu.findViewById(R.id.right_item).performClick();
        idle();
        dialog = passwordDialog();
        // The label still reads lock, so the lock is still off.
        assertEquals(menu.getString(R.string.lock), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, DBHelper.getInstance().query(7, 42).enable);
    }

    @Test
    public void oneTapTilesSendTheirCommandAtOnce() {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        // Closing the dialog without saving leaves the lock off, so each tile sends its bare
        // command.
        passwordDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        int[] tiles = {R.string.single_locate, R.string.find_me, R.string.reboot, R.string.clear_data};
        // Each text pairs by index with the tile above it, for example reboot to "reboot" and
        // clear_data to "flush".
        String[] texts = {"loc", "findme", "reboot", "flush"};
        for (int i = 0; i < tiles.length; i++) {
            tapTile(menu, tiles[i]);
            assertEquals(texts[i], sentText(menu));
        }
    }

    @Test
    public void malformedPasswordIsRefusedButTheLockIsKept() {
        SmsActivity menu = Robolectric.buildActivity(SmsActivity.class, smsMenuIntent()).setup().visible().get();
        idle();
        AlertDialog dialog = passwordDialog();
        passwordField(dialog).setText("12ab");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Save with a password that is not all digits and the lock toggled on.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(menu.getString(R.string.sms_password_error_tip), ShadowToast.getTextOfLatestToast());
        Entity.Device row = DBHelper.getInstance().query(7, 42);
        // The old password stays, yet enable = 1 was still stored.
        assertEquals("123456", row.password);
        assertEquals(1, row.enable);
        tapTile(menu, R.string.reboot);
        // So the kept password "123456" comes before "reboot".
        assertEquals("123456reboot", sentText(menu));
    }
}
