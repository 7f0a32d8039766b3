/*
 * Each test connects through TrackerRig, opens the firmware screen, picks a file through the
 * document picker and taps update. It then waits for an AlertDialog whose title gives the outcome
 * and checks what the tracker stored. zip() builds the package the screen reads: a .dat header
 * with the image's length and CRC16, then the .encrypted image. A header CRC that doesn't match
 * the image is refused with error code 3 and nothing stored, and a second pick on the same screen
 * then succeeds. setUp registers an activity for ACTION_OPEN_DOCUMENT so the screen's picker
 * intent has an activity to resolve to.
 */
package com.elviren.app.locator.bluetooth.genera;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Firmware update over Bluetooth: query, init, writes by offsets and validation; an image the
 * tracker's check refuses, then the right one picked on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {

    private TrackerRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TrackerRig();
        // the phone's document picker
        ComponentName picker = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        // Matches document-open intents in the default and openable categories for any MIME type.
        IntentFilter documents = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        documents.addCategory(Intent.CATEGORY_DEFAULT);
        documents.addCategory(Intent.CATEGORY_OPENABLE);
        documents.addDataType("*/*");
        // The activity must exist in the shadow package manager before a filter can be attached to
        // it.
        shadowOf(rig.app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(rig.app.getPackageManager()).addIntentFilterForActivity(picker, documents);
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    @Test
    public void updatesAfterARefusedImage() throws Exception {
        byte[] image = new byte[1300];
        // Seed 7 gives the same 1300 bytes on every run, so a failure repeats the same way.
        new Random(7).nextBytes(image);
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.firmware_update);
        FirmwareUpdateActivity screen = TrackerRig.next(bluetooth, FirmwareUpdateActivity.class);
        // a tap before a file is chosen does nothing
        UserRig.tap(screen.findViewById(R.id.updateBtn));

        // XOR 1 flips the lowest CRC bit, so the header no longer matches the image.
        pick(screen, zip(screen, "fw_bad", image, ByteUtils.crc16_bit(image) ^ 1));
        screen.findViewById(R.id.updateBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Error code: 3", title());
        // A refused image leaves the tracker without firmware.
        assertNull(rig.tracker.firmware());

        ShadowDialog.getLatestDialog().dismiss();
        // reset forgets the error dialog, so the next wait for an AlertDialog can only be met by
        // the dialog of the second update.
        ShadowDialog.reset();
        pick(screen, zip(screen, "fw_1.0.4", image, ByteUtils.crc16_bit(image)));
        // The label shows the picked file's name, so the new pick replaced the bad one.
        assertEquals("fw_1.0.4.zip", TrackerRig.text(screen, R.id.nameTv));
        screen.findViewById(R.id.updateBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Update successful", title());
        // The tracker assembled exactly the image bytes from the writes it received.
        assertArrayEquals(image, rig.tracker.firmware());
    }

    /** A later pick the phone can't read a file from leaves the image chosen before, and update sends that. */
    @Test
    public void unreadablePickKeepsTheChosenImage() throws Exception {
        byte[] image = new byte[1300];
        new Random(7).nextBytes(image);
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.firmware_update);
        FirmwareUpdateActivity screen = TrackerRig.next(bluetooth, FirmwareUpdateActivity.class);
        pick(screen, zip(screen, "fw_1.0.4", image, ByteUtils.crc16_bit(image)));
        // a document in the cloud that can't be fetched now
        Uri cloud = Uri.parse("content://com.example.cloud.documents/document/7");
        // Reading this stream throws at once, so the screen cannot read the picked document.
        shadowOf(screen.getContentResolver()).registerInputStream(cloud, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("offline");
            }
        });
        pick(screen, cloud);
        // The label still names the first zip.
        assertEquals("fw_1.0.4.zip", TrackerRig.text(screen, R.id.nameTv));
        screen.findViewById(R.id.updateBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Update successful", title());
        assertArrayEquals(image, rig.tracker.firmware());
    }

    /** A picked file whose name has no extension is told invalid, and nothing reaches the tracker. */
    @Test
    public void fileWithoutExtensionIsInvalid() throws Exception {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.firmware_update);
        FirmwareUpdateActivity screen = TrackerRig.next(bluetooth, FirmwareUpdateActivity.class);
        // The file holds three bytes that are not a zip, and its name has no extension.
        File file = new File(screen.getCacheDir(), "firmware");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        pick(screen, file);
        screen.findViewById(R.id.updateBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Invalid firmware file", title());
        assertNull(rig.tracker.firmware());
    }

    private static String title() {
        // Reads the AppCompat alert title of the latest dialog; it throws if no dialog was shown.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    }

    /** The user picks the zip in the document picker the screen opens. */
    private static void pick(FirmwareUpdateActivity screen, File zip) {
        pick(screen, Uri.fromFile(zip));
    }

    private static void pick(FirmwareUpdateActivity screen, Uri document) {
        // The tap starts the picker for a result; the test answers it with RESULT_OK and the
        // document URI, then idles so the screen handles the result.
        screen.findViewById(R.id.fileTv).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        TrackerRig.idle();
    }

    /** name.zip holding name.dat (the image's size and CRC16, as the tracker reads it) and name.encrypted. */
    private static File zip(Activity activity, String name, byte[] image, int crc) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry(name + ".dat"));
            // Six-byte header: length low byte, length high byte, two zero bytes, CRC low byte,
            // CRC high byte. For 1300 (0x0514) the length bytes are 0x14 and 0x05; only the low 16
            // bits of the length fit.
            zip.write(new byte[]{(byte) image.length, (byte) (image.length >> 8), 0, 0, (byte) crc, (byte) (crc >> 8)});
            zip.putNextEntry(new ZipEntry(name + ".encrypted"));
            zip.write(image);
        }
        return file;
    }
}
