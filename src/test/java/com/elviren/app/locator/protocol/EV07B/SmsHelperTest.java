package com.elviren.app.locator.protocol.EV07B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;
import com.elviren.app.locator.sms.SmsTrackers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How SmsHelper packs commands into texts: joining, the password prefix, the 140-character limit. */
@RunWith(RobolectricTestRunner.class)
public class SmsHelperTest {
    private SmsHelper helper;

    @Before
    public void setUp() throws Exception {
        SmsTrackers.resetDb();
        helper = new SmsHelper(RuntimeEnvironment.getApplication(), SmsTrackers.tracker());
    }

    @After
    public void tearDown() throws Exception {
        SmsTrackers.resetDb();
    }

    @Test
    public void packJoinsCommandsAndPutsThePasswordInFrontOnlyWhenLocked() {
        // no Device row yet: no prefix
        assertEquals("loc", helper.pack("loc"));
        // empty and missing commands are left out
        assertEquals("loc\r\nstatus", helper.pack(Arrays.asList("loc", "", null, "status")));
        SmsTrackers.storeDevice("123456", 0);
        assertEquals("loc\r\nstatus", helper.pack("loc", "status"));
        SmsTrackers.storeDevice("123456", 1);
        assertEquals("123456loc\r\nstatus", helper.pack("loc", "status"));
    }

    @Test
    public void beaconsAreSplitIntoTextsOf140CharactersWithThePassword() {
        SmsTrackers.storeDevice("123456", 1);
        assertNull(helper.addBeacons(new ArrayList<>(), 22.5, 114.0));
        List<BeaconInfoBean> beacons = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            BeaconInfoBean beacon = new BeaconInfoBean(String.format("AA:BB:CC:DD:EE:%02X", i));
            beacon.setBaconName(" Room " + i + " ");
            beacons.add(beacon);
            all.append(all.length() == 0 ? "" : ";").append(beacon.getMac()).append(",Room ").append(i);
        }
        String[] texts = helper.addBeacons(beacons, 22.5, 114.0);
        assertTrue(texts.length > 1);
        StringBuilder joined = new StringBuilder();
        for (String text : texts) {
            assertTrue(text, text.length() <= 140);
            assertTrue(text, text.startsWith("123456BCS22.5,114.0,"));
            joined.append(joined.length() == 0 ? "" : ";").append(text.substring("123456BCS22.5,114.0,".length()));
        }
        assertEquals(all.toString(), joined.toString());
    }
}
