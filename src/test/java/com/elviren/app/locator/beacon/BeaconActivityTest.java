/*
 * Tests the beacon list screen under Robolectric, reached either from the Bluetooth menu of a
 * connected rig or from the settings screen given the rig's listed device. Each test first seeds
 * the tracker with `holds`, which frames a save-setting configuration for the beacon list and
 * posts it as hex through the server API. It then drives the screen with the helpers below and
 * checks both the list and the raw 0x60 records the rig's tracker stored. Adding goes through the
 * "+" menu: `open` builds the sub-screen from the intent the list started, and `finished` hands
 * that screen's result back to the list.
 */
package com.elviren.app.locator.beacon;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.text;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.beacon.ble.BeaconBatchAdd;
import com.elviren.app.locator.beacon.ble.BeaconManuallyInput;
import com.elviren.app.locator.beacon.ble.BleBeaconBatchAdd;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;
import com.elviren.app.locator.map.DeviceSetting2Activity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.protocol.EV07B.DataParseHelper;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracker's beacons, reached from the Bluetooth menu (over Bluetooth) or from the tracker's
 * settings (through the server): listed, added by hand, by QR code or from a scan, edited and
 * deleted; the tracker keeps what is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconActivityTest {
    /**
     * A new rig and phone are built for every test in setUp and closed in tearDown.
     */
    private TrackerRig rig;
    private BeaconPhone phone;

    @Before
    public void setUp() throws Exception {
        rig = new TrackerRig();
        // This position is the one editsOverBluetooth expects to be given to a beacon held at 0,
        // 0.
        phone = new BeaconPhone().at(22.5, 114.0);
    }

    @After
    public void tearDown() throws Exception {
        // Stops any beacons that phone.beacons started advertising.
        phone.close();
        rig.close();
    }

    /** The beacon tile of the Bluetooth menu, with the tracker connected. */
    private BeaconActivity overBluetooth() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.beacon_setting);
        // TrackerRig.next picks the BeaconActivity that the Bluetooth screen started, and loaded
        // then waits for its data.
        return loaded(TrackerRig.next(bluetooth, BeaconActivity.class));
    }

    /** The beacon tile of the tracker's settings (DeviceSetting2Activity): type 1, its IMEI. */
    private BeaconActivity throughTheServer() throws Exception {
        Bundle extras = new Bundle();
        // The settings screen is given the rig's listed device under the "PageDataBean" key, the
        // same key the screen is started with here.
        extras.putSerializable("PageDataBean", rig.listed());
        DeviceSetting2Activity settings = Robolectric.buildActivity(DeviceSetting2Activity.class,
                new Intent().putExtras(extras)).setup().visible().get();
        tapOperation(settings, R.string.beacon_setting);
        return loaded(TrackerRig.next(settings, BeaconActivity.class));
    }

    private static BeaconActivity loaded(BeaconActivity list) {
        // Treats a non-null canAddList as the sign that loading has ended, because the tests read
        // listAdapter and canAddList right after this returns.
        waitFor(() -> list.canAddList != null);
        return list;
    }

    /** What the tracker already holds, saved to it through the server as the app frames it. */
    private void holds(HashMap<?, ?>... beacons) throws Exception {
        // The mask has a single bit set, the one at BeaconList's ordinal, and the beacon maps are
        // passed as the list to save.
        byte[] frame = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting,
                1L << Constant.BTConfiguration.BeaconList.ordinal(), Arrays.asList(beacons));
        // Retrofit's execute() runs the call synchronously, so the save has been sent before the
        // test opens any screen.
        Retrofits.instance().deviceSettingRes(TrackerRig.IMEI, ByteUtils.bytesToHexString(frame)).execute();
    }

    /**
     * Builds the map form of a BeaconItem; the name may be null, as deletesThroughTheServer passes
     * it.
     */
    private static HashMap<String, Object> beacon(int index, boolean enabled, String mac, double lat, double lng, String name) {
        BeaconItem item = new BeaconItem(mac);
        item.setIndex(index);
        item.setEnabled(enabled);
        item.setLatitude(lat);
        item.setLongitude(lng);
        item.setBaconName(name);
        return item.getMap();
    }

    /**
     * Names come back in adapter order, which is the order the tests compare against the rows.
     */
    private static List<String> names(BeaconActivity list) {
        List<String> names = new ArrayList<>();
        for (BeaconItem item : list.listAdapter.getData()) {
            names.add(item.getBaconName());
        }
        return names;
    }

    /** The "+" of the navigation bar, then the add method of the menu it opens. */
    private static void add(BeaconActivity list, int method) {
        // right_item is the navigation bar's "+"; when no slot is free it shows a toast instead,
        // so this helper is only for lists that still have room.
        UserRig.click(list.findViewById(R.id.right_item));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu entry is picked by its displayed text, which is the string resource passed as
        // method.
        clickText((ViewGroup) menu.getWindow().getDecorView(), list.getString(method));
    }

    private static void clickText(ViewGroup group, String text) {
        // Searches depth-first. Within one group, the first TextView whose text matches is clicked
        // and the scan of that group stops; child groups are searched as they are met.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                UserRig.click(child);
                return;
            }
            if (child instanceof ViewGroup) {
                clickText((ViewGroup) child, text);
            }
        }
    }

    /** Starts the screen the list started for a result. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // BeaconPhone.started takes the intent that `from` started for this type, so the built
        // screen gets the same extras the list gave it.
        return Robolectric.buildActivity(type, BeaconPhone.started(from, type)).setup().visible().get();
    }

    /** Waits for the screen to end and hands its result back. */
    private static void finished(Activity from, Activity screen) {
        // Waits until the screen has called finish, so its result code and result intent are set.
        waitFor(screen::isFinishing);
        // Delivers that result to the starting screen as if the started screen had returned, then
        // idles so the list can act on it.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TrackerRig.idle();
    }

    /** A record as the tracker keeps it: slot, enabled, the MAC's bytes, then lat/lng and the name. */
    private static void assertRecord(byte[] record, int slot, int enabled, String mac, String name) {
        // For slot 1, enabled 1 and "AA:BB:CC:DD:EE:05", the expected head is {1, 1, 0xAA, 0xBB,
        // 0xCC, 0xDD, 0xEE, 0x05}; bytes 8 to 15 are not compared.
        byte[] head = new byte[8];
        head[0] = (byte) slot;
        head[1] = (byte) enabled;
        // Removing the colons leaves 12 hex digits, and their six bytes fill head[2] to head[7].
        System.arraycopy(ByteUtils.hexStringToBytes(mac.replace(":", "")), 0, head, 2, 6);
        assertArrayEquals(head, Arrays.copyOf(record, 8));
        // The name is everything from byte 16 on, so a record with an empty name is exactly 16
        // bytes long, as deletesThroughTheServer expects.
        assertEquals(name, new String(record, 16, record.length - 16));
    }

    @Test
    public void listsTheEnabledBeaconsInSlotOrderAndRefreshes() throws Exception {
        // The beacons are saved out of slot order (7, 2, 0), and slot 2 is disabled.
        holds(beacon(7, true, "AA:BB:CC:DD:EE:07", 22.5, 114.0, "Gate"),
                beacon(2, false, "AA:BB:CC:DD:EE:02", 22.5, 114.0, "Old"),
                beacon(0, true, "AA:BB:CC:DD:EE:00", 22.5, 114.0, "Door"));
        BeaconActivity list = throughTheServer();
        // Only the enabled beacons are listed, sorted by slot: Door (slot 0) comes before Gate
        // (slot 7), and Old is left out.
        assertEquals(Arrays.asList("Door", "Gate"), names(list));
        RecyclerView rows = list.findViewById(R.id.beaconList);
        assertEquals("Door", text(rows.getChildAt(0), R.id.tv_beacon_name));
        assertEquals("AA:BB:CC:DD:EE:00", text(rows.getChildAt(0), R.id.tv_beacon_mac));
        // Of 20 slots, only 0 and 7 are taken by enabled beacons, and disabled slot 2 counts as
        // free, so 20 - 2 = 18.
        assertEquals(18, list.canAddList.size());

        // pulled down after the tracker got more: every slot taken, no more can be added
        List<HashMap<?, ?>> all = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // "%02X" turns the slot into the last MAC byte; for example, i = 10 gives
            // "AA:BB:CC:DD:EE:0A".
            all.add(beacon(i, true, String.format("AA:BB:CC:DD:EE:%02X", i), 22.5, 114.0, "Room " + i));
        }
        holds(all.toArray(new HashMap[0]));
        // the pull's end calls the layout's listener (its spinner's animation does not run here)
        list.onRefresh();
        waitFor(() -> list.listAdapter.getData().size() == 20);
        assertTrue(list.canAddList.isEmpty());
        UserRig.click(list.findViewById(R.id.right_item));
        // With canAddList empty, the "+" shows the limit toast, formatted with 20.
        assertEquals(list.getString(R.string.beacon_number_limit, 20), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsByHandOverBluetooth() {
        BeaconActivity list = overBluetooth();
        // A fresh rig holds no beacons, so the list starts empty.
        assertTrue(list.listAdapter.getData().isEmpty());
        add(list, R.string.manual_input_title);
        BeaconManuallyInput input = open(list, BeaconManuallyInput.class);
        // The MAC is typed in lower case without colons; the record checked below holds the bytes
        // of "AA:BB:CC:DD:EE:01" in slot 0, the first free slot.
        BeaconPhone.type(input, 0, "Door", "aabbccddee01");
        BeaconPhone.save(input);
        finished(list, input);
        assertEquals(Arrays.asList("Door"), names(list));
        assertRecord(rig.tracker.records(0x60).get(0), 0, 1, "AA:BB:CC:DD:EE:01", "Door");
    }

    @Test
    public void addsByQrCodeThroughTheServer() throws Exception {
        // Slot 0 is taken before the QR add, so the new beacon is expected in slot 1.
        holds(beacon(0, true, "AA:BB:CC:DD:EE:00", 22.5, 114.0, "Door"));
        BeaconActivity list = throughTheServer();
        add(list, R.string.qr_beacon_title);
        BeaconBatchAdd qr = open(list, BeaconBatchAdd.class);
        // The scanner returns this 12-digit text to the add screen, and the row's MAC field is
        // left to be filled from it.
        BeaconPhone.scanCode(qr, "AABBCCDDEE05");
        BeaconPhone.type(qr, 0, "Hall", null);
        BeaconPhone.save(qr);
        finished(list, qr);
        // Two entries: Door, already held, and Hall, just added.
        assertEquals(2, list.listAdapter.getData().size());
        // the free slot after the one taken
        assertRecord(rig.tracker.records(0x60).get(1), 1, 1, "AA:BB:CC:DD:EE:05", "Hall");
    }

    @Test
    public void addsFromAScanOverBluetooth() {
        // One beacon advertising, so the scan screen is expected to list exactly one row.
        phone.beacons("C0:FF:EE:00:00:01");
        BeaconActivity list = overBluetooth();
        add(list, R.string.blue_beacon_title);
        PeriphBeaconsActivity scan = open(list, PeriphBeaconsActivity.class);
        waitFor(() -> scan.myAdapter.getCount() == 1);
        ListView found = scan.findViewById(R.id.listView);
        // Tapping the found row is what ends the scan screen, whose result is then handed back to
        // the list.
        found.performItemClick(found.getChildAt(0), 0, 0);
        finished(list, scan);
        // The list's handling of the scan result starts BleBeaconBatchAdd, which is opened from
        // that intent.
        BleBeaconBatchAdd add = open(list, BleBeaconBatchAdd.class);
        BeaconPhone.type(add, 0, "Desk", null);
        BeaconPhone.save(add);
        finished(list, add);
        assertEquals(Arrays.asList("Desk"), names(list));
        assertRecord(rig.tracker.records(0x60).get(0), 0, 1, "C0:FF:EE:00:00:01", "Desk");
    }

    /** Ticking "all" on the scan leaves out the beacon the tracker already holds. */
    @Test
    public void addsAllScannedButTheHeldOne() throws Exception {
        // The held beacon has the same address as the first, strongest beacon advertising.
        holds(beacon(0, true, "C0:FF:EE:00:00:01", 22.5, 114.0, "Door"));
        phone.beacons("C0:FF:EE:00:00:01", "C0:FF:EE:00:00:02");
        BeaconActivity list = overBluetooth();
        add(list, R.string.blue_beacon_title);
        // BeaconPhone.scanAndAddAll runs the scan screen itself and hands its result to the list.
        BeaconPhone.scanAndAddAll(list);
        BleBeaconBatchAdd add = open(list, BleBeaconBatchAdd.class);
        RecyclerView rows = add.findViewById(R.id.rv_pending_add);
        // the new beacon's row and the save row under it
        assertEquals(2, rows.getAdapter().getItemCount());
        // Only :02 is pending, because :01 is held.
        assertEquals("C0:FF:EE:00:00:02", ((EditText) BeaconPhone.row(add, 0).findViewById(R.id.et_mac)).getText().toString());
    }

    /** A beacon without a location gets the phone's; the new name and place reach the tracker. */
    @Test
    public void editsOverBluetooth() throws Exception {
        // A held location of 0, 0 is the case in which the edit takes the phone's position.
        holds(beacon(3, true, "AA:BB:CC:DD:EE:03", 0, 0, "Door"));
        BeaconActivity list = overBluetooth();
        RecyclerView rows = list.findViewById(R.id.beaconList);
        UserRig.click(rows.getChildAt(0).findViewById(R.id.rootView));
        BeaconEditActivity edit = open(list, BeaconEditActivity.class);
        // Lets the edit screen finish loading before its name field is read.
        TrackerRig.idle();
        EditText name = edit.findViewById(R.id.et_beacon_name);
        assertEquals("Door", name.getText().toString());
        name.setText("Back door");
        UserRig.click(edit.findViewById(R.id.btn_save));
        finished(list, edit);
        assertEquals("Back door", text(rows.getChildAt(0), R.id.tv_beacon_name));
        // The address row shows the phone's position of 22.5, 114.0, not the held 0, 0.
        assertEquals(LocalCompatLatLngFormat.LatLngToString(22.5, 114.0), text(rows.getChildAt(0), R.id.tv_beacon_address));
        byte[] record = rig.tracker.records(0x60).get(0);
        assertRecord(record, 3, 1, "AA:BB:CC:DD:EE:03", "Back door");
        // Parses the stored record with the 0x60 parser; latitude and longitude come back as the
        // strings compared below.
        Map<?, ?> saved = (Map<?, ?>) DataParseHelper.getParser(0x60).parseData(record);
        assertEquals("22.5", saved.get("EV07B_CMD_BEACON_LAT"));
        assertEquals("114.0", saved.get("EV07B_CMD_BEACON_LNG"));
    }

    @Test
    public void deletesThroughTheServer() throws Exception {
        holds(beacon(0, true, "AA:BB:CC:DD:EE:00", 22.5, 114.0, "Door"),
                beacon(1, true, "AA:BB:CC:DD:EE:01", 22.5, 114.0, null));
        BeaconActivity list = throughTheServer();
        RecyclerView rows = list.findViewById(R.id.beaconList);
        UserRig.click(rows.getChildAt(1).findViewById(R.id.deleteBeacon));
        // Deleting goes through the server, so the test waits until a toast appears before
        // checking it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(list.getString(R.string.delete_beacon_successfully, "AA:BB:CC:DD:EE:01"), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Door"), names(list));
        // The slot 1 record stays with enabled set to 0 and an empty name, rather than being
        // removed.
        assertRecord(rig.tracker.records(0x60).get(1), 1, 0, "AA:BB:CC:DD:EE:01", "");
        // The freed slot can be used again.
        assertTrue(list.canAddList.contains(1));
    }
}
