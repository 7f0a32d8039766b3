/*
 * Checks that getAndOrder keeps only enabled, non-null beacon records sorted by index, and fills
 * the given list with the unused slots from 0 to 19. It also checks that replacing a record with
 * createDeletionData frees that record's slot.
 */
package com.elviren.app.locator.MyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elviren.app.locator.view.view_07b.BeaconItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The beacon list as the tracker's records give it, and its free slots 0-19. */
@RunWith(RobolectricTestRunner.class)
public class BeaconListHelperTest {

    @Test
    public void enabledRecordsInIndexOrderAndTheSlotsLeft() {
        ArrayList<HashMap<String, Object>> records = new ArrayList<>();
        records.add(record(7, true));
        records.add(record(2, false));
        // A null entry must be skipped without failing.
        records.add(null);
        records.add(record(0, true));
        List<Integer> free = new ArrayList<>();
        ArrayList<BeaconItem> items = BeaconListHelper.getAndOrder(records, free);
        // Index 2 is disabled, so only 0 and 7 remain, returned in index order, not input order.
        assertEquals(2, items.size());
        assertEquals(0, items.get(0).getIndex());
        assertEquals(7, items.get(1).getIndex());
        // 20 slots minus the two enabled ones, 0 and 7, leaves 18. The disabled index 2 counts as
        // free.
        assertEquals(18, free.size());
        assertTrue(free.contains(2));
        // 20 is outside the slot range 0 to 19.
        assertFalse(free.contains(0) || free.contains(7) || free.contains(20));

        // twenty beacons fill every slot; deleting one frees its slot again
        records.clear();
        for (int i = 0; i < 20; i++) {
            records.add(record(i, true));
        }
        free.clear();
        assertEquals(20, BeaconListHelper.getAndOrder(records, free).size());
        assertTrue(free.isEmpty());
        // The deletion record built from beacon 5 takes that beacon's place in the list.
        records.set(5, BeaconListHelper.createDeletionData(new BeaconItem(records.get(5))));
        free.clear();
        assertEquals(19, BeaconListHelper.getAndOrder(records, free).size());
        // Exactly one free slot is left, slot 5.
        assertEquals(Arrays.asList(5), free);
    }

    /**
     * Every value is a string, as the records carry it. The MAC's last byte is the index in hex,
     * e.g. index 10 gives "AA:BB:CC:DD:EE:0A".
     */
    private static HashMap<String, Object> record(int index, boolean enabled) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("EV07B_CMD_BEACON_INDEX", String.valueOf(index));
        map.put("EV07B_CMD_BEACON_ENABLED", enabled ? "1" : "0");
        map.put("EV07B_CMD_BEACON_MAC", String.format("AA:BB:CC:DD:EE:%02X", index));
        map.put("EV07B_CMD_BEACON_LAT", "22.5");
        map.put("EV07B_CMD_BEACON_LNG", "114.0");
        map.put("EV07B_CMD_BEACON_DESCRIPTION", "Room " + index);
        return map;
    }
}
