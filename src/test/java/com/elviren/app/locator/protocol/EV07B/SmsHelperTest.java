/*
 * Checks the command texts SmsHelper writes for one tracker, set up before each test with user 7
 * and tracker 42. The password and its lock flag come from the DBHelper Device row for that same
 * user and tracker, written with insertOrUpdate, so a test changes the prefix by rewriting the
 * row. tearDown resets the database after every test so no row carries over.
 */
package com.elviren.app.locator.protocol.EV07B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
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

/** The SMS command texts for EV07B trackers. */
@RunWith(RobolectricTestRunner.class)
public class SmsHelperTest {

    private SmsHelper sms;

    @Before
    public void setUp() {
        TrackListApiModel.PageTrackerListBean.PageDataBean item =
                new TrackListApiModel.PageTrackerListBean.PageDataBean();
        // These ids are what a Device row must match for its password to be used.
        item.setUserId(7);
        item.setTrackerId(42);
        item.setTrackerSIMCard("13800138000");
        sms = new SmsHelper(RuntimeEnvironment.getApplication(), item);
    }

    @After
    public void tearDown() throws Exception {
        // DBHelper keeps the first application it met
        SmsTrackers.resetDb();
    }

    /** The stored password goes in front only while its lock is on; pack() joins with CRLF, skipping empties. */
    @Test
    public void packJoinsCommandsAndPrefixesTheLockedPassword() {
        // No Device row yet, so there is no prefix; the empty string and null are dropped.
        assertEquals("loc\r\nstatus", sms.pack("loc", "", null, "status"));
        // The last argument is the lock flag: 1 puts the password in front, 0 leaves it off.
        DBHelper.getInstance().insertOrUpdate(new Entity.Device(7, 42, "123456", 1));
        // The list form joins the same way, with the password once, before the first command.
        assertEquals("123456loc\r\nstatus", sms.pack(Arrays.asList("loc", "status")));
        DBHelper.getInstance().insertOrUpdate(new Entity.Device(7, 42, "123456", 0));
        assertEquals("loc", sms.pack("loc"));
    }

    /** Beacons are split into texts of at most 140 characters, the password included, none lost. */
    @Test
    public void beaconsAreSplitIntoTextsOfAtMost140() {
        DBHelper.getInstance().insertOrUpdate(new Entity.Device(7, 42, "123456", 1));
        List<BeaconInfoBean> beacons = new ArrayList<>();
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // Twelve lowercase MACs with padded names; the expected text holds each as ;MAC,name,
            // uppercase with colons and the name trimmed.
            BeaconInfoBean beacon = new BeaconInfoBean(String.format("aabbccddee%02x", i));
            beacon.setBaconName(" Room " + i + " ");
            beacons.add(beacon);
            expected.append(String.format(";AA:BB:CC:DD:EE:%02X,Room %d", i, i));
        }
        String[] texts = sms.addBeacons(beacons, 22.5, 114.0);

        assertTrue(texts.length > 1);
        StringBuilder all = new StringBuilder();
        for (String text : texts) {
            assertTrue(text, text.length() <= 140);
            assertTrue(text, text.startsWith("123456BCS22.5,114.0,"));
            String elements = text.substring("123456BCS22.5,114.0,".length());
            // The part after the prefix gets a leading ; when it lacks one, so the joined parts
            // must equal the expected list in order, nothing lost or repeated.
            all.append(elements.startsWith(";") ? elements : ";" + elements);
        }
        assertEquals(expected.toString(), all.toString());
    }

    /** Commands whose format the comments spell out. */
    @Test
    public void settingCommandsFollowTheirDocumentedFormat() {
        // quarter hours: tz+08, tz-01, tz+00:30, tz-00:45
        assertEquals("tz+08", sms.setTimeZone(32));
        assertEquals("tz-01", sms.setTimeZone(-4));
        assertEquals("tz+00:30", sms.setTimeZone(2));
        assertEquals("tz-00:45", sms.setTimeZone(-3));
        // -22 quarter hours is 5 hours 30 minutes west, hours and minutes together.
        assertEquals("tz-05:30", sms.setTimeZone(-22));
        // S1,apn[,user[,password]], nothing without an apn
        assertEquals("S1,cmnet,user", sms.setApn("cmnet", "user", ""));
        assertEquals("", sms.setApn("", "user", "pass"));
        // IPx,ADDR,PORT, only IP0 for x = 0
        assertEquals("IP1,127.0.0.1,5555", sms.setIp(1, "127.0.0.1", "5555"));
        assertEquals("IP0", sms.setIp(0, "127.0.0.1", "5555"));
        // CLKn,enable[,clock,clockEnable[,extra]]
        assertEquals("CLK2,1,07:30,1,62", sms.setClock(2, 1, "07:30", 1, "62"));
        // With enable 0, the clock, its switch and the extra are left off even when given.
        assertEquals("CLK2,0", sms.setClock(2, 0, null, 1, null));
    }
}
