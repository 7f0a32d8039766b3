/*
 * Stand-in for the EV07 tracker device (a GPS tracker that no machine here has), as the platform
 * reaches it: registered with TrackerServer.setDeviceHandler(imei, "EV07", tracker), it gets the
 * text commands that DeviceSettingActivity builds with protocol/EV07/EV07Protocol and
 * api/deviceSetting.json carries as hex, keeps the settings they set and answers in hex as
 * EV07Protocol.parse reads a reply.
 */
package com.elviren.stub.tracker;

import com.elviren.stub.server.TrackerServer;

import java.nio.charset.StandardCharsets;

/**
 * Commands are "123456" (the password), an operation code, for most an on/off digit, then
 * ",data". It keeps phones A/B/C ("A1,number"; "A0" clears), fall detection ("F1"/"F0", bit 0x10
 * of the status flag) and the report interval ("M,nnn" in seconds, the unit that the status
 * reports it in; "S0" stops reports). "G" answers the status "!4,interval in seconds,A,B,C,time
 * zone,speed limit,movement,vibration,flag;"; a setting answers "!3,ok;"; a wrong password or an
 * operation it does not know answers "!3,error;". It takes nothing from the app's code (not even
 * its hex helpers), so the app's encoding is checked against it.
 */
public class Ev07Tracker implements TrackerServer.DeviceHandler {

    private static final String PASSWORD = "123456";
    private static final int FALL_DETECTION = 0x0010;

    private final String[] phones = {"", "", ""};
    private int flag;
    private int intervalSeconds = 60;

    @Override
    public synchronized String command(String hexData) {
        String text = new String(bytes(hexData), StandardCharsets.UTF_8);
        if (!text.startsWith(PASSWORD)) {
            return hex("!3,error;");
        }
        String command = text.substring(PASSWORD.length());
        String data = null;
        int comma = command.indexOf(',');
        if (comma >= 0) {
            data = command.substring(comma + 1);
            command = command.substring(0, comma);
        }
        switch (command) {
            case "G":
                return hex("!4," + intervalSeconds + "," + phones[0] + "," + phones[1] + "," + phones[2]
                        + ",0,0,0,0," + flag + ";");
            case "A1":
            case "B1":
            case "C1":
                if (data == null) {
                    return hex("!3,error;");
                }
                phones[command.charAt(0) - 'A'] = data;
                return hex("!3,ok;");
            case "A0":
            case "B0":
            case "C0":
                phones[command.charAt(0) - 'A'] = "";
                return hex("!3,ok;");
            case "F1":
                flag |= FALL_DETECTION;
                return hex("!3,ok;");
            case "F0":
                flag &= ~FALL_DETECTION;
                return hex("!3,ok;");
            case "M":
                try {
                    intervalSeconds = Integer.parseInt(data);
                } catch (RuntimeException e) {
                    return hex("!3,error;");
                }
                return hex("!3,ok;");
            case "S0":
                intervalSeconds = 0;
                return hex("!3,ok;");
            default:
                return hex("!3,error;");
        }
    }

    /** Phone "A", "B" or "C"; "" when none is set. */
    public synchronized String phone(char which) {
        return phones[which - 'A'];
    }

    public synchronized boolean fallDetection() {
        return (flag & FALL_DETECTION) != 0;
    }

    /** 0 when reports are stopped. */
    public synchronized int intervalSeconds() {
        return intervalSeconds;
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
