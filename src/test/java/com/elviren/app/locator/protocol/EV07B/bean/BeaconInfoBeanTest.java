/*
 * Checks BeaconInfoBean in both directions: the constructor taking a parser's string map fills the
 * typed getters, and getMap writes a map back. A full record must survive the trip unchanged,
 * while a bean made from typed MAC digits shows how a new entry is saved.
 */
package com.elviren.app.locator.protocol.EV07B.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A beacon record as the tracker's parser gives it, and back as the record that is saved. */
@RunWith(RobolectricTestRunner.class)
public class BeaconInfoBeanTest {

    @Test
    public void recordConvertsBothWays() {
        HashMap<String, Object> record = new HashMap<>();
        record.put("EV07B_CMD_BEACON_INDEX", "12");
        record.put("EV07B_CMD_BEACON_ENABLED", "1");
        record.put("EV07B_CMD_BEACON_MAC", "AA:BB:CC:DD:EE:0F");
        record.put("EV07B_CMD_BEACON_LAT", "-33.8688");
        record.put("EV07B_CMD_BEACON_LNG", "151.2093");
        record.put("EV07B_CMD_BEACON_DESCRIPTION", "Front door");
        BeaconInfoBean bean = new BeaconInfoBean(record);
        assertTrue(bean.isEnabled());
        assertEquals(12, bean.getIndex());
        assertEquals("AA:BB:CC:DD:EE:0F", bean.getMac());
        // A delta of 0 requires the parsed double to equal the literal exactly.
        assertEquals(-33.8688, bean.getLatitude(), 0);
        assertEquals(151.2093, bean.getLongitude(), 0);
        assertEquals("Front door", bean.getBaconName());
        assertEquals(record, bean.getMap());

        // a typed MAC and name are saved formatted and trimmed; a disabled record is a free slot
        BeaconInfoBean typed = new BeaconInfoBean("aabbccddee10");
        typed.setBaconName("  Gate ");
        typed.setIndex(3);
        HashMap<String, Object> saved = typed.getMap();
        assertEquals("AA:BB:CC:DD:EE:10", saved.get("EV07B_CMD_BEACON_MAC"));
        assertEquals("Gate", saved.get("EV07B_CMD_BEACON_DESCRIPTION"));
        // Nothing enables this bean, so it is saved with ENABLED 0, and that map read back gives a
        // disabled bean.
        assertEquals("0", saved.get("EV07B_CMD_BEACON_ENABLED"));
        assertEquals("3", saved.get("EV07B_CMD_BEACON_INDEX"));
        assertFalse(new BeaconInfoBean(saved).isEnabled());
    }
}
