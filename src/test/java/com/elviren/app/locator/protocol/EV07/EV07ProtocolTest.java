/*
 * Checks EV07Protocol in both directions: hexString builds a command from an operation, optional
 * data and a switch, and parse turns a hex reply into a map keyed by EV07Protocol's constants.
 * Expected commands are written as plain text and turned into hex by the local hex helper, so each
 * assertion shows the text the tracker gets.
 */
package com.elviren.app.locator.protocol.EV07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elviren.app.locator.MyUtils.ByteUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** The EV07 text commands DeviceSettingActivity sends as hex to api/deviceSetting.json, and its replies. */
public class EV07ProtocolTest {

    @Test
    public void commandsArePasswordCodeSwitchAndData() {
        // The one expectation given as a literal hex string rather than built through hex().
        assertEquals("31323334353647", EV07Protocol.hexString(EV07Protocol.EV07Operation.RequestStatus, null, false));
        assertEquals(hex("123456A1,13800138000"),
                EV07Protocol.hexString(EV07Protocol.EV07Operation.SetNumberA, "13800138000", true));
        assertEquals(hex("123456F0"), EV07Protocol.hexString(EV07Protocol.EV07Operation.FallingDetection, null, false));
        // The same operation gives different text by the switch: on with data it is M,data and off
        // with null it is S0, so the switch picks the command letter, not only whether data
        // follows.
        assertEquals(hex("123456M,006"),
                EV07Protocol.hexString(EV07Protocol.EV07Operation.DataTransmissionInterval, "006", true));
        assertEquals(hex("123456S0"),
                EV07Protocol.hexString(EV07Protocol.EV07Operation.DataTransmissionInterval, null, false));
    }

    @Test
    public void stateAndInquireRepliesAreParsed() {
        // Two replies split by semicolons: !3 carries one field, and !4 carries nine, mapped in
        // order to interval, three numbers, time zone, speed, movement, vibration and flag.
        HashMap<String, String> map = EV07Protocol.parse(hex("!3,ok;!4,60,111,222,333,8,100,1,0,16;"));
        assertEquals("ok", map.get(EV07Protocol.EV07_STATE_SUC));
        assertEquals("60", map.get(EV07Protocol.EV07_INQUIRE_INTERVAL));
        assertEquals("111", map.get(EV07Protocol.EV07_INQUIRE_NUM_A));
        assertEquals("222", map.get(EV07Protocol.EV07_INQUIRE_NUM_B));
        assertEquals("333", map.get(EV07Protocol.EV07_INQUIRE_NUM_C));
        assertEquals("8", map.get(EV07Protocol.EV07_INQUIRE_TIMEZONE));
        assertEquals("100", map.get(EV07Protocol.EV07_INQUIRE_SPEED));
        assertEquals("1", map.get(EV07Protocol.EV07_INQUIRE_MOVEMENT));
        assertEquals("0", map.get(EV07Protocol.EV07_INQUIRE_VIBRATION));
        assertEquals("16", map.get(EV07Protocol.EV07_INQUIRE_FLAG));
        // a wrong field count or another header gives nothing
        assertTrue(EV07Protocol.parse(hex("!4,60,111;!3;!5,ok")).isEmpty());
    }

    /**
     * Encodes the text as UTF-8 and renders it with ByteUtils.bytesToHexString, the form hexString
     * returns and parse takes.
     */
    private static String hex(String text) {
        return ByteUtils.bytesToHexString(text.getBytes(StandardCharsets.UTF_8));
    }
}
