/*
 * Checks the frames DataHelper builds by reading them back: DataBase.convert_to_message recovers
 * the body, and DataParseHelper's parser for an element's key turns its value into the map a
 * screen uses. A settings save is compared with the screen's own map, a beacon list with
 * hand-computed bytes, and command frames with their exact bodies.
 */
package com.elviren.app.locator.protocol.EV07B;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The frames DataHelper builds, read back through DataBase and DataParseHelper. */
public class DataHelperTest {

    /** A screen's map (here ClockEditActivity's) is saved as one element of its key and parses back. */
    @Test
    public void savedSettingParsesBackToTheScreensMap() {
        HashMap<String, Object> clock = new HashMap<>();
        clock.put("EV07B_CMD_CONFIG_KEY0B_INDEX", "2");
        clock.put("EV07B_CMD_CONFIG_KEY0B_ENABLE", "1");
        clock.put("EV07B_CMD_CONFIG_KEY0B_HOUR", "7");
        clock.put("EV07B_CMD_CONFIG_KEY0B_MIN", "30");
        clock.put("EV07B_CMD_CONFIG_KEY0B_WORKDAY", "62");
        clock.put("EV07B_CMD_CONFIG_KEY0B_TIME", "5");
        clock.put("EV07B_CMD_CONFIG_KEY0B_RING", "3");
        // a configuration in the mask whose fields the map lacks adds no element
        long type = 1L << Constant.BTConfiguration.AlarmClock.ordinal() | 1L << Constant.BTConfiguration.Mode.ordinal();

        // The mask sets one bit per configuration at its ordinal.
        DataBase.Body body = DataBase.convert_to_message(
                DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, type, clock)).body;
        assertEquals(0x02, body.cmd);
        assertEquals(1, body.content.length);
        assertEquals(0x0B, body.content[0].key);
        // One byte per field in a fixed order: index 2, enable 1, hour 7, minute 30, workday 62,
        // time 5, ring 3.
        assertArrayEquals(new byte[]{2, 1, 7, 30, 62, 5, 3}, body.content[0].value);
        assertEquals(clock, DataParseHelper.getParser(0x0B).parseData(body.content[0].value));
    }

    /** Repeated records (beacons) go as one element each, coordinates as degrees * 10^7. */
    @Test
    public void eachRecordOfAListIsOneElement() {
        List<HashMap> beacons = Arrays.asList(beacon("3", "AA:BB:CC:DD:EE:01", "22.5", "114.0571", "Door"),
                beacon("4", "AA:BB:CC:DD:EE:02", "-33.8688", "-70.6693", "Gate"));
        byte[] frame = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting,
                1L << Constant.BTConfiguration.BeaconList.ordinal(), beacons);

        DataBase.Element[] elements = DataBase.convert_to_message(frame).body.content;
        assertEquals(2, elements.length);
        // Index 3, enabled 1, six MAC bytes, latitude and longitude as little-endian 32-bit ints,
        // then the name: 22.5 gives 225000000 = 0x0D693A40, written 40 3A 69 0D; 114.0571 gives
        // 1140571000 = 0x43FBBB78, written 78 BB FB 43.
        assertArrayEquals(new byte[]{3, 1, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, 1,
                        0x40, 0x3A, 0x69, 0x0D, 0x78, (byte) 0xBB, (byte) 0xFB, 0x43, 'D', 'o', 'o', 'r'},
                elements[0].value);
        for (int i = 0; i < 2; i++) {
            assertEquals(0x60, elements[i].key);
            assertEquals(beacons.get(i), DataParseHelper.getParser(0x60).parseData(elements[i].value));
        }
    }

    /** Read requests, locate commands and system controls carry bare keys. */
    @Test
    public void commandFramesCarryBareKeys() {
        // ReadSetting is cmd 0x03, each requested key an element of length 1 with no value: 0x03
        // for Imei, 0x54 for AlertSpeed.
        assertArrayEquals(new byte[]{0x03, 1, 0x03, 1, 0x54}, body(DataHelper.getInstance().configuration(
                Constant.BTOperation.ReadSetting, 1L << Constant.BTConfiguration.Imei.ordinal()
                        | 1L << Constant.BTConfiguration.AlertSpeed.ordinal())));
        // A data command is cmd 0x01 and a system control cmd 0x05, each with its one bare key.
        assertArrayEquals(new byte[]{0x01, 1, 0x22},
                body(DataHelper.getInstance().dataCommand(Constant.BTDataCommand.ContinueLocate)));
        assertArrayEquals(new byte[]{0x05, 1, 0x04},
                body(DataHelper.getInstance().systemControl(Constant.BTSystemControl.FindMe)));
    }

    /**
     * Checks the little-endian length in bytes 2 and 3 against the frame size less the 8-byte
     * header, then returns the body.
     */
    private static byte[] body(byte[] frame) {
        assertEquals(frame.length - 8, (frame[2] & 0xff) | (frame[3] & 0xff) << 8);
        return Arrays.copyOfRange(frame, 8, frame.length);
    }

    /**
     * Builds the string map the beacon parser gives back, so parseData's result can be compared
     * with it by equals.
     */
    private static HashMap<String, Object> beacon(String index, String mac, String lat, String lng, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("EV07B_CMD_BEACON_INDEX", index);
        map.put("EV07B_CMD_BEACON_ENABLED", "1");
        map.put("EV07B_CMD_BEACON_MAC", mac);
        map.put("EV07B_CMD_BEACON_LAT", lat);
        map.put("EV07B_CMD_BEACON_LNG", lng);
        map.put("EV07B_CMD_BEACON_DESCRIPTION", name);
        return map;
    }
}
