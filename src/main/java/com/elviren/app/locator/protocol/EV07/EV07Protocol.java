/*
 * Builds EV07 text commands as hex strings and parses hex-encoded device replies into key/value
 * maps. hexString assembles a command from the password, a code from cmdMap, an on/off digit and
 * optional data, then UTF-8 encodes it and hex-converts it through ByteUtils. parse reverses the
 * hex and UTF-8 steps, splits the text into semicolon-separated frames and lets parseFrame turn
 * state and inquiry frames into entries keyed by the public EV07_* constants.
 */
package com.elviren.app.locator.protocol.EV07;

import com.elviren.app.locator.MyUtils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class EV07Protocol {

    /**
     * The int values are the keys of cmdMap, so each must stay unique; DataTransmissionInterval
     * has no map entry because hexString builds its code directly.
     */
    public enum EV07Operation {
        DataTransmissionInterval(0),
        SetNumberA(1),
        SetNumberB(2),
        SetNumberC(3),
        ModifyTheTimeZone(4),
        OverSpeedLimitAlarm(5),
        MovementAlert(6),
        VibrationAlarm(7),
        AGPS(8),
        ListenIn(9),
        CellLocation(10),
        LEDStatus(11),
        FallingDetection(12),
        SleepingMode(13),
        DeepSleepingMode(14),
        Reboot(15),
        RequestStatus(16);

        private int value;
        public int getValue() {
            return value;
        }

        EV07Operation(int value) {
            this.value = value;
        }
    }

    /**
     * Each value is a distinct single bit, so constants can be OR-ed into one mask without
     * overlap.
     */
    public enum EV07EnableControl {
        AGPS(0x0001),
        ListenIn(0x0002),
        CellLocation(0x0004),
        LEDStatus(0x0008),
        FallingDetection(0x0010),
        SleepingMode(0x0020),
        DeepSleepingMode(0x0040),
        Reboot(0x0080);

        private int value;
        public int getValue() {
            return value;
        }

        EV07EnableControl(int value) {
            this.value = value;
        }
    }

    private static final String password = "123456";
    private static final String spacer = ",";
    private static final String terminator = ";";

    private static final String EV07_STATE_HEADER = "!3";
    private static final String EV07_INQUIRE_HEADER = "!4";
    private static final String EV07_HEART_HEADER = "!5";
    private static final String EV07_REALTIME_DATA_HEADER = "!D";
    private static final String EV07_CONNECT_HEADER = "!1";

    /**
     * Maps an operation's value to the code placed after the password; an operation with no entry
     * makes getCmd return null, which string concatenation would append as the text null.
     */
    private static HashMap<Integer, String> cmdMap = new HashMap<Integer, String>()
    {{
        put(EV07Operation.SetNumberA.getValue(), "A");
        put(EV07Operation.SetNumberB.getValue(), "B");
        put(EV07Operation.SetNumberC.getValue(), "C");
        put(EV07Operation.ModifyTheTimeZone.getValue(), "L");
        put(EV07Operation.OverSpeedLimitAlarm.getValue(), "J");
        put(EV07Operation.MovementAlert.getValue(), "R");
        put(EV07Operation.VibrationAlarm.getValue(), "W");
        put(EV07Operation.AGPS.getValue(), "AGPS");
        put(EV07Operation.ListenIn.getValue(), "P");
        put(EV07Operation.CellLocation.getValue(), "GSM");
        put(EV07Operation.LEDStatus.getValue(), "LED");
        put(EV07Operation.FallingDetection.getValue(), "F");
        put(EV07Operation.SleepingMode.getValue(), "SP");
        put(EV07Operation.DeepSleepingMode.getValue(), "DS");
        put(EV07Operation.Reboot.getValue(), "T");
        put(EV07Operation.RequestStatus.getValue(), "G");
    }};

    private static String getCmd(EV07Operation opt) {
        return cmdMap.get(opt.getValue());
    }

    public static final String ok = "ok";
    public static final String err = "error";

    public static final String EV07_INQUIRE_FLAG = "EV07_INQUIRE_FLAG";
    public static final String EV07_INQUIRE_INTERVAL = "EV07_INQUIRE_INTERVAL";
    public static final String EV07_INQUIRE_NUM_A = "EV07_INQUIRE_NUM_A";
    public static final String EV07_INQUIRE_NUM_B = "EV07_INQUIRE_NUM_B";
    public static final String EV07_INQUIRE_NUM_C = "EV07_INQUIRE_NUM_C";
    public static final String EV07_INQUIRE_TIMEZONE = "EV07_INQUIRE_TIMEZONE";
    public static final String EV07_INQUIRE_SPEED = "EV07_INQUIRE_SPEED";
    public static final String EV07_INQUIRE_MOVEMENT = "EV07_INQUIRE_MOVEMENT";
    public static final String EV07_INQUIRE_VIBRATION = "EV07_INQUIRE_VIBRATION";
    public static final String EV07_STATE_SUC = "EV07_STATE_SUC";

    /**
     * Example: SetNumberA with data 5551234 and enable true gives the password followed by
     * A1,5551234, while Reboot with null data gives the password followed by T; the returned value
     * is the hex text of those UTF-8 bytes.
     */
    public static String hexString(EV07Operation opt, String data, Boolean enable) {
        String cmd;
        if (opt == EV07Operation.DataTransmissionInterval) {
            // The interval command uses M when enabled and S0 when disabled instead of a mapped
            // code plus digit; a null enable throws a NullPointerException on unboxing here and in
            // the digit step below.
            cmd = password + ((enable) ? "M" : "S0");
        }
        else {
            cmd = password + getCmd(opt);
            // Reboot and RequestStatus take no on/off digit, so enable is never read for them and
            // may be null.
            if ((opt != EV07Operation.Reboot) && (opt != EV07Operation.RequestStatus)) {
                cmd = cmd + ((enable) ? "1" : "0");
            }
        }
        // Data is joined with a comma only when present; null data leaves the command as is.
        if (data != null) cmd = cmd + spacer + data;

        byte[] bytes = cmd.getBytes(StandardCharsets.UTF_8);

        return ByteUtils.bytesToHexString(bytes);
    }

    public static HashMap<String, String> parse(String msg) {
        byte[] bytes = ByteUtils.hexStringToBytes(msg);
        String string = new String(bytes, StandardCharsets.UTF_8);
        // String.split drops trailing empty strings, so a closing semicolon adds no empty frame.
        String[] frames = string.split(terminator);
        HashMap<String, String> map = new HashMap<>();
        for (String frame : frames) {
            // Keys repeated across frames keep the value from the later frame.
            map.putAll(parseFrame(frame));
        }
        return map;
    }

    private static HashMap<String, String> parseFrame(String frame) {
        HashMap<String, String> map = new HashMap<>();
        String[] strArr = frame.split(spacer);
        // Only the state and inquiry headers add entries; any other header, or a frame with the
        // wrong field count, yields an empty map.
        if (strArr.length > 0) {
            String header = strArr[0];
            if (header.equals(EV07_STATE_HEADER)) {
                if (strArr.length == 2) {
                    map.put(EV07_STATE_SUC, strArr[1]);
                }
            }
            if (header.equals(EV07_INQUIRE_HEADER)) {
                // An inquiry frame needs exactly ten fields: the header, interval, three numbers,
                // time zone, speed, movement, vibration and a flag.
                if (strArr.length == 10) {
                    map.put(EV07_INQUIRE_INTERVAL, strArr[1]);
                    map.put(EV07_INQUIRE_NUM_A, strArr[2]);
                    map.put(EV07_INQUIRE_NUM_B, strArr[3]);
                    map.put(EV07_INQUIRE_NUM_C, strArr[4]);
                    map.put(EV07_INQUIRE_TIMEZONE, strArr[5]);
                    map.put(EV07_INQUIRE_SPEED, strArr[6]);
                    map.put(EV07_INQUIRE_MOVEMENT, strArr[7]);
                    map.put(EV07_INQUIRE_VIBRATION, strArr[8]);
                    map.put(EV07_INQUIRE_FLAG, strArr[9]);
                }
            }
        }
        return map;
    }

}
