/*
 * Tests EV07BHelper alone and through TrackerRig. With a hand-made WriteListener the test captures
 * what the helper writes for a 20-byte MTU and feeds answers straight into handleResponseData, in
 * slices, after noise and a spoilt copy, then checks the parsed settings. Other tests check that
 * an answered request hears no later timeout, that the helper answers the stub tracker's request
 * for the phone's location, and that a server-relayed command to a silent tracker reports one
 * error for each of two helper types. Answers are tied to their request by copying its bytes 6 and
 * 7.
 */
package com.elviren.app.locator.bluetooth;

import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.SparseArray;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataBase;
import com.elviren.app.locator.protocol.EV07B.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** EV07BHelper: frames cut to the MTU and put together again; the tracker's location request. */
@RunWith(RobolectricTestRunner.class)
public class EV07BHelperTest {

    @Test
    public void cutsFramesAndReassemblesAnswers() {
        List<byte[]> written = new ArrayList<>();
        // A one-element array lets the listener reach the helper it is passed to, which a plain
        // local could not do before it is assigned.
        EV07BHelper[] helper = new EV07BHelper[1];
        helper[0] = new EV07BHelper(new EV07BHelper.WriteListener() {
            @Override
            public Exception shouldWrite(byte[] data) {
                return null;
            }

            @Override
            public boolean writeData(byte[] data) {
                // Records each write in order; returning add's result reports success.
                return written.add(data);
            }

            @Override
            public void receivedData(byte[] data) {
                helper[0].handleResponseData(data);
            }
        }, 0, null);
        // A 20-byte MTU forces the request into several chunks; concatenated in order they must
        // equal the request.
        helper[0].setMtu(20);
        // The mask sets one bit per wanted setting at that setting's ordinal, e.g. ordinals 0 and
        // 2 would give 0b101.
        byte[] request = DataHelper.getInstance().configuration(Constant.BTOperation.ReadSetting,
                1L << Constant.BTConfiguration.Apn.ordinal() | 1L << Constant.BTConfiguration.Ip.ordinal());
        List<SparseArray> answers = new ArrayList<>();
        helper[0].sendData(request, (frame, parsed, error) -> answers.add(parsed));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (byte[] chunk : written) {
            assertTrue(chunk.length <= 20);
            sent.write(chunk, 0, chunk.length);
        }
        assertArrayEquals(request, sent.toByteArray());

        // the answer: APN and server address, in pieces, after noise and a copy spoilt on the way
        byte[] apn = "internet.provider.example".getBytes(StandardCharsets.UTF_8);
        // 13 bytes: two bytes of 1, port 5050 as a little-endian short, then the nine ASCII bytes
        // of 127.0.0.1.
        byte[] ip = ByteBuffer.allocate(4 + 9).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 1)
                .putShort((short) 5050).put("127.0.0.1".getBytes(StandardCharsets.UTF_8)).array();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // After a leading 0x02, each entry is a length byte counting the key plus payload, then
        // the key, 0x40 and then 0x43, then the payload.
        body.write(0x02);
        body.write(1 + apn.length);
        body.write(0x40);
        body.write(apn, 0, apn.length);
        body.write(1 + ip.length);
        body.write(0x43);
        body.write(ip, 0, ip.length);
        byte[] answer = DataBase.getFrameData(body.toByteArray());
        // Bytes 6 and 7 are copied from the request so this answer matches it.
        answer[6] = request[6];
        answer[7] = request[7];
        byte[] spoilt = answer.clone();
        // The spoilt copy has other bytes 6 and 7 and a flipped bit in byte 12; only one answer
        // may come out, so it and the two noise bytes must be dropped.
        spoilt[6] = 0x01;
        spoilt[7] = 0x00;
        spoilt[12] ^= 0x20;
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        line.write(new byte[]{0x00, 0x11}, 0, 2);
        line.write(spoilt, 0, spoilt.length);
        line.write(answer, 0, answer.length);
        byte[] all = line.toByteArray();
        // Fed in 17-byte slices, so frames start and end mid-slice and the helper must buffer
        // across calls.
        for (int start = 0; start < all.length; start += 17) {
            helper[0].handleResponseData(Arrays.copyOfRange(all, start, Math.min(all.length, start + 17)));
        }
        waitFor(() -> !answers.isEmpty());
        // Idles after the first answer so a second one, if any, would arrive before the count.
        TrackerRig.idle();

        assertEquals(1, answers.size());
        // Parsed answers are keyed by setting key, each holding a map of named string fields, e.g.
        // the port as 5050.
        HashMap<String, String> apnMap = (HashMap<String, String>) answers.get(0).get(0x40);
        HashMap<String, String> ipMap = (HashMap<String, String>) answers.get(0).get(0x43);
        assertEquals("internet.provider.example", apnMap.get("EV07B_CMD_CONFIG_KEY40_APN"));
        assertEquals("5050", ipMap.get("EV07B_CMD_CONFIG_KEY43_PORT"));
        assertEquals("127.0.0.1", ipMap.get("EV07B_CMD_CONFIG_KEY43_IP"));
    }

    /** Two requests out before the first answer: the answered one hears no timeout later. */
    @Test
    public void answeredRequestHearsNoTimeout() {
        EV07BHelper helper = new EV07BHelper(new EV07BHelper.WriteListener() {
            @Override
            public Exception shouldWrite(byte[] data) {
                return null;
            }

            @Override
            public boolean writeData(byte[] data) {
                return true;
            }

            @Override
            public void receivedData(byte[] data) {
            }
        }, 0, null);
        byte[] first = DataHelper.getInstance().configuration(Constant.BTOperation.ReadSetting, 1L << Constant.BTConfiguration.Apn.ordinal());
        byte[] second = DataHelper.getInstance().configuration(Constant.BTOperation.ReadSetting, 1L << Constant.BTConfiguration.Ip.ordinal());
        List<Exception> heard = new ArrayList<>();
        // Only the first request's listener is recorded; the second request is never answered.
        helper.sendData(first, (frame, parsed, error) -> heard.add(error));
        helper.sendData(second, (frame, parsed, error) -> { });

        byte[] apn = "internet".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(0x02);
        body.write(1 + apn.length);
        body.write(0x40);
        body.write(apn, 0, apn.length);
        byte[] answer = DataBase.getFrameData(body.toByteArray());
        answer[6] = first[6];
        answer[7] = first[7];
        // Answers only the first request, then idles 16 s, past the 15 s timeout
        // BlueToothActivityTest sees.
        helper.handleResponseData(answer);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        // Exactly one call, with a null error: the answer arrived and no timeout followed it.
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
    }

    @Test
    public void answersTheTrackersRequestForThePhonesLocation() throws Exception {
        TrackerRig rig = new TrackerRig();
        try {
            rig.connect();
            // Before the phone has any location, the request goes unanswered.
            rig.tracker.askPhoneLocation();
            TrackerRig.idle();
            assertNull(rig.tracker.phoneLocation());
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(52.5200066);
            here.setLongitude(13.404954);
            here.setTime(System.currentTimeMillis());
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            // Once the location service reports a position, the helper answers.
            Shadows.shadowOf(locations).simulateLocation(here);
            waitFor(() -> rig.tracker.phoneLocation() != null);

            // The answer is little-endian: six bytes of device ID matching
            // MyApplication.getDeviceID in upper-case hex, then latitude and longitude as ints of
            // degrees times 10^7, e.g. 13.404954 becomes 134049540.
            ByteBuffer answer = ByteBuffer.wrap(rig.tracker.phoneLocation()).order(ByteOrder.LITTLE_ENDIAN);
            byte[] id = new byte[6];
            answer.get(id);
            assertEquals(MyApplication.getDeviceID().toUpperCase(), ByteUtils.bytesToHexString(id));
            assertEquals(525200066, answer.getInt());
            assertEquals(134049540, answer.getInt());
        } finally {
            // Closed in finally so the rig is released even when an assertion fails.
            rig.close();
        }
    }

    /** A command relayed by the server that fails there reaches its listener as one error. */
    @Test
    public void failedServerRequestIsHeard() throws Exception {
        TrackerRig rig = new TrackerRig();
        try {
            // A silent tracker never answers, so each relayed request must fail.
            rig.tracker.setSilent(true);
            // Each of the two helper types is built from the IMEI alone and sends the same
            // command.
            for (int type : new int[]{0, 1}) {
                List<Exception> heard = new ArrayList<>();
                new EV07BHelper(type, TrackerRig.IMEI).sendData(
                        DataHelper.getInstance().systemControl(Constant.BTSystemControl.FindMe), (d, s, e) -> heard.add(e));
                waitFor(() -> !heard.isEmpty());
                // After the first error, 16 more seconds pass so a second report, such as a later
                // timeout, would be counted.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
                assertEquals(1, heard.size());
                assertEquals("The tracker did not answer", heard.get(0).getMessage());
            }
        } finally {
            rig.close();
        }
    }
}
