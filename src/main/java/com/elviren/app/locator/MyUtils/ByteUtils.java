package com.elviren.app.locator.MyUtils;

import java.util.Locale;

/**
 * 字节工具: hex text for the server and SMS payloads, unsigned reads and the CRC16 of the EV07B
 * frames (body checksum) and of the beacons' BLE advertising data.
 */
public class ByteUtils {

    /**
     * Upper-case hex with no separator, e.g. {0x1A, 0x02} gives "1A02". Null gives null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Hex text to bytes, upper or lower case. Pairs are read from the start; an odd last digit
     * is dropped. Null gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = Character.digit(hexString.charAt(i * 2), 16);
            int low = Character.digit(hexString.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hexString);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * 用于日志: upper-case hex with a space between bytes, e.g. "1A 02 FF".
     */
    public static String printHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * 无符号值: 0 to 255.
     */
    public static int get(byte b) {
        return b & 0xff;
    }

    /**
     * 无符号值: 0 to 65535.
     */
    public static int get(short s) {
        return s & 0xffff;
    }

    /**
     * CRC-16/XMODEM worked bit by bit: polynomial 0x1021, initial value 0, no reflection, no
     * final xor. The result is 0 to 0xFFFF; callers send and compare it low byte first.
     */
    public static int crc16_bit(byte[] data) {
        int crc = 0x0000;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc = crc << 1;
                }
            }
            crc &= 0xffff;
        }
        return crc;
    }
}
