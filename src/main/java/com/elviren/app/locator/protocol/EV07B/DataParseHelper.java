/*
 * Maps each tracker configuration key to a Parser that turns the key's element value into a map of
 * named fields, and for settings also encodes such a map back into bytes. A static block fills a
 * single registry keyed by the key byte. The read-only device information keys get plain lambdas.
 * Each setting gets a Layout made of Field objects in wire order. Parsing passes a running offset
 * from field to field, each field reading its bytes and returning where the next one starts, while
 * encoding writes the same fields in the same order to a byte stream.
 */
package com.elviren.app.locator.protocol.EV07B;

import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 解析设备返回的配置数据
 * <p>
 * Each configuration key has one layout for its element value, used both ways: the parser turns
 * the value into a map of its fields by name (EV07B_CMD_CONFIG_KEYxx_NAME, or EV07B_CMD_BEACON_NAME
 * for beacons), and DataHelper encodes such a map back into the value. Numbers are unsigned and
 * little-endian, and become decimal strings; text is UTF-8 and takes the rest of the value;
 * coordinates are degrees * Constant.E7 in four bytes. The device information keys are read only
 * and parse to a single string.
 */
public class DataParseHelper {

    /**
     * Both the lambdas and the Layouts are Parsers, so a caller of getParser need not know which
     * kind a key has.
     */
    public interface Parser {
        /**
         * @param value the element value, without the length and key bytes
         */
        Object parseData(byte[] value);
    }

    /**
     * %02X renders the key as two upper-case hex digits, so AlertGEO (0x51) gets the prefix
     * EV07B_CMD_CONFIG_KEY51_.
     */
    private static final String CONFIG = "EV07B_CMD_CONFIG_KEY%02X_";
    /**
     * Beacons use this fixed prefix instead of one built from the key, so their field names carry
     * no key digits.
     */
    private static final String BEACON = "EV07B_CMD_BEACON_";

    /**
     * Keyed by the key byte's value rather than the enum, so a lookup works directly on the byte
     * from an incoming element; it is written only in the static block.
     */
    private static final HashMap<Integer, Parser> parsers = new HashMap<>();

    static {
        // 设备信息
        put(Constant.BTConfiguration.ModuleNumber, value -> text(value));
        put(Constant.BTConfiguration.FirmwareVersion, value -> text(value));
        put(Constant.BTConfiguration.Imei, value -> text(value));
        put(Constant.BTConfiguration.ICCID, value -> text(value));
        // six bytes, shown as AA:BB:CC:DD:EE:FF
        put(Constant.BTConfiguration.Mac, value -> mac(value, 0));
        // seconds since 1970 (UTC), shown in the phone's time zone
        put(Constant.BTConfiguration.SettingTime, value -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(number(value, 0, 4) * 1000)));
        // seconds
        put(Constant.BTConfiguration.RunTime, value -> String.valueOf(number(value, 0, 4)));

        // 设置
        put(config(Constant.BTConfiguration.InitializeMileage, number("INIT_MILE", 4)));
        // The value is one byte of mode and then a four-byte interval, so 02 3C 00 00 00 parses to
        // MODE "2" and INTERVAL "60".
        put(config(Constant.BTConfiguration.Mode, number("MODE", 1), number("INTERVAL", 4)));
        // Seven one-byte fields make each clock element seven bytes long; INDEX tells the records
        // apart when several clock elements arrive.
        put(config(Constant.BTConfiguration.AlarmClock, number("INDEX", 1), number("ENABLE", 1),
                number("HOUR", 1), number("MIN", 1), number("WORKDAY", 1), number("TIME", 1), number("RING", 1)));
        put(config(Constant.BTConfiguration.NoDisturb, number("FLAG", 1), number("SH", 1), number("SM", 1),
                number("EH", 1), number("EM", 1)));
        // The password text follows the enable byte and runs to the end of the value, which is why
        // a text field can only be last.
        put(config(Constant.BTConfiguration.PasswordProtect, number("ENABLE", 1), text("VALUE")));
        // quarter hours, signed
        put(config(Constant.BTConfiguration.TimeZone, signed("TIME_ZONE")));
        // two bytes of switches, bit 0 first; SOURCE is sent only by the trackers that have it
        put(config(Constant.BTConfiguration.EnableControl, bits("AGPS", "AUTO_UPDATE", "WIFI", "GSM", "MOTO", "BEEP",
                "LEDS", "SOS_SPEAKER", "XSPEAKER", "BLE", "BLECON", "BLE_ALWAYS_OPEN"), optional(number("SOURCE", 1))));
        // writeNumber keeps only the low byte, so a volume of 300 (0x12C) goes out as 0x2C, which
        // is 44.
        put(config(Constant.BTConfiguration.RingToneVolume, number("RING_VOLUME", 1)));
        put(config(Constant.BTConfiguration.MicVolume, number("MIC_VOLUME", 1)));
        put(config(Constant.BTConfiguration.SpeakVolume, number("SPEAKER_VOLUME", 1)));
        put(config(Constant.BTConfiguration.DeviceName, text("DEVICE_NAME")));
        // 按键, TIME in tenths of a second
        put(button(Constant.BTConfiguration.SosButtonSetting));
        // All three buttons share the five-byte layout from button(); only the key, and with it
        // the prefix, differs.
        put(button(Constant.BTConfiguration.Call1ButtonSetting));
        put(button(Constant.BTConfiguration.Call2ButtonSetting));
        // 授权号码, VALUE is the number's slot
        put(config(Constant.BTConfiguration.AuthorizeContacts, number("VALUE", 1), number("ENABLE", 1),
                number("SMS", 1), number("PHONE", 1), number("NOCARD", 1), text("NUMBER")));
        put(config(Constant.BTConfiguration.SmsReplyPrefixText, number("ENABLE", 1), text("TEXT")));
        // HOLD_TIME takes two bytes and the other fields one each, so the value is four bytes
        // long.
        put(config(Constant.BTConfiguration.SosOption, number("HOLD_TIME", 2), number("RINGS_TIME", 1),
                number("CYCLE", 1)));
        put(config(Constant.BTConfiguration.PhoneSwitches, number("AFTER_RINGS", 1), number("AUTO_ANSWER", 1),
                number("AUTHORIZED_CALL", 1), number("HANG_UP", 1), number("LISTEN_IN", 1),
                number("AUTHORIZED_SMS", 1)));
        // 网络
        put(config(Constant.BTConfiguration.Apn, text("APN")));
        put(config(Constant.BTConfiguration.ApnUserName, text("USER_NAME")));
        put(config(Constant.BTConfiguration.ApnPassword, text("PASSWORD")));
        // PORT is two bytes, little-endian, so port 8080 (0x1F90) is sent as 90 1F, followed by
        // the address as text.
        put(config(Constant.BTConfiguration.Ip, number("UDP", 1), number("ENABLE", 1), number("PORT", 2),
                text("IP")));
        // seconds
        put(config(Constant.BTConfiguration.Time, number("HEART_BEAT", 4), number("HEART_BEAT_ENABLE", 1),
                number("UPLOAD", 4), number("UPLOAD_LAZY", 4)));
        put(config(Constant.BTConfiguration.ContinueLocTime, number("INTERVAL", 2), number("TIME", 2)));
        // 报警
        put(config(Constant.BTConfiguration.AlertPower, number("ON", 1), number("OFF", 1), number("THRESHOLD", 1),
                number("LOW", 1), number("RESERVED", 1), number("VOICE_PROMPT", 1)));
        // RADIUS in metres; POINTS counts the LATLNGS that follow, GPS "lat,lng" strings
        put(config(Constant.BTConfiguration.AlertGEO, number("INDEX", 1), number("ENABLE", 1),
                number("DIRECTION", 1), number("TYPE", 1), number("RADIUS", 2), points("POINTS", "LATLNGS")));
        put(config(Constant.BTConfiguration.AlertMotion, number("SET_TIME", 2), number("ACTIVE_TIME", 1),
                number("ENABLE", 1), number("DIAL", 1)));
        put(config(Constant.BTConfiguration.AlertNoMotion, number("NO_MOTION_TIME", 2), number("ENABLE", 1),
                number("DIAL", 1)));
        // km/h
        put(config(Constant.BTConfiguration.AlertSpeed, number("SPEED", 2), number("ENABLE", 1)));
        // seconds, degrees
        put(config(Constant.BTConfiguration.AlertTilt, number("TIME_THRESHOLD", 2), number("ANGLE_THRESHOLD", 1),
                number("ENABLE", 1), number("DIAL", 1)));
        // Here DIAL comes before ENABLE, the reverse of the tilt, motion and no-motion layouts;
        // the bytes follow the order of the arguments.
        put(config(Constant.BTConfiguration.AlertFallDown, number("LEVEL", 1), number("DIAL", 1), number("ENABLE", 1)));
        // Beacon, INDEX 0-19
        put(new Layout(Constant.BTConfiguration.BeaconList, BEACON, number("INDEX", 1), number("ENABLED", 1),
                mac("MAC"), coordinate("LAT"), coordinate("LNG"), text("DESCRIPTION")));
    }

    /**
     * @return the parser for the key, or null when the key has none
     */
    public static Parser getParser(int key) {
        // Settings return their Layout, device information keys return a lambda, and a key absent
        // from the registry returns null.
        return parsers.get(key);
    }

    /**
     * The layout DataHelper encodes a setting with, or null for the read-only keys.
     */
    static Layout getLayout(int key) {
        Parser parser = parsers.get(key);
        // A null parser also gives null, because instanceof is false for null.
        return parser instanceof Layout ? (Layout) parser : null;
    }

    private static void put(Constant.BTConfiguration configuration, Parser parser) {
        // Used for the read-only keys, whose lambdas carry no key of their own.
        parsers.put(configuration.getValue(), parser);
    }

    private static void put(Layout layout) {
        // A Layout already holds its key, so only the layout is passed.
        parsers.put(layout.key, layout);
    }

    private static Layout config(Constant.BTConfiguration configuration, Field... fields) {
        // Locale.US keeps the hex digits plain ASCII whatever the phone's locale.
        return new Layout(configuration, String.format(Locale.US, CONFIG, configuration.getValue()), fields);
    }

    private static Layout button(Constant.BTConfiguration configuration) {
        return config(configuration, number("ENABLE", 1), number("MODE", 1), number("TASK", 1), number("TIME", 1),
                number("FEEDBACK", 1));
    }

    /**
     * The fields of one key's value, in the order they are sent.
     */
    static class Layout implements Parser {
        /**
         * The key byte value under which put registers this layout.
         */
        private final int key;
        private final Field[] fields;

        /**
         * Each factory call creates a new Field, so every field belongs to one layout and gets its
         * prefix once, here, before any parse or encode.
         */
        Layout(Constant.BTConfiguration configuration, String prefix, Field... fields) {
            this.key = configuration.getValue();
            this.fields = fields;
            for (Field field : fields) {
                field.setPrefix(prefix);
            }
        }

        /**
         * An empty value (the tracker holds no such record) parses to null.
         */
        @Override
        public Object parseData(byte[] value) {
            if (value == null || value.length == 0) {
                return null;
            }
            // Entries are strings, apart from the geofence list of points.
            HashMap<String, Object> map = new HashMap<>();
            int offset = 0;
            for (Field field : fields) {
                // Fields that run past the end still add an entry (numbers as 0, text as empty),
                // so a short value yields every field; optional is the exception.
                offset = field.read(value, offset, map);
            }
            return map;
        }

        /**
         * Whether the map holds any field of this layout.
         */
        boolean isIn(Map<String, ?> map) {
            for (Field field : fields) {
                if (field.isIn(map)) {
                    // One field present is enough; encode fills the rest with 0 or empty text.
                    return true;
                }
            }
            return false;
        }

        /**
         * The inverse of parseData. A missing number is sent as 0, missing text as empty.
         */
        byte[] encode(Map<String, ?> map) {
            // Every field writes something except an optional field whose name is missing, so the
            // byte order matches the order parseData reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Field field : fields) {
                field.write(map, out);
            }
            return out.toByteArray();
        }
    }

    private static abstract class Field {
        /**
         * The bare name; fullName stays null until a Layout sets the prefix, so a Field works only
         * inside a Layout.
         */
        final String name;
        String fullName;

        Field(String name) {
            this.name = name;
        }

        void setPrefix(String prefix) {
            fullName = prefix + name;
        }

        boolean isIn(Map<String, ?> map) {
            // Composite fields override this to test each of their names.
            return map.containsKey(fullName);
        }

        /**
         * @return the offset after the field
         */
        abstract int read(byte[] value, int offset, Map<String, Object> map);

        /**
         * Must write the same bytes that read consumes, so that encode is the inverse of
         * parseData.
         */
        abstract void write(Map<String, ?> map, ByteArrayOutputStream out);
    }

    private static Field number(String name, final int size) {
        return new Field(name) {
            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // With size 2, the bytes 90 1F read as 8080 and are stored as "8080".
                map.put(fullName, String.valueOf(number(value, offset, size)));
                return offset + size;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                // A missing key gives null, which toLong turns into 0, so the field is still
                // written with its full size.
                writeNumber(out, toLong(map.get(fullName)), size);
            }
        };
    }

    private static Field signed(String name) {
        return new Field(name) {
            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // A Java byte is signed, so 0xF8 reads as -8, that is minus two hours in quarter
                // hours; past the end it reads as 0.
                map.put(fullName, String.valueOf(offset < value.length ? value[offset] : 0));
                return offset + 1;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                // ByteArrayOutputStream.write keeps the low eight bits, so -8 goes out as 0xF8
                // again.
                out.write((int) toLong(map.get(fullName)));
            }
        };
    }

    /**
     * Takes the rest of the value, so it comes last.
     */
    private static Field text(String name) {
        return new Field(name) {
            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // max keeps the length from going negative when offset is past the end.
                int length = Math.max(0, value.length - offset);
                // min keeps the start index within the array, so the String constructor gets an
                // empty slice instead of throwing.
                map.put(fullName, new String(value, Math.min(offset, value.length), length, StandardCharsets.UTF_8));
                // Returning the full length pushes any later field past the end.
                return value.length;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                Object text = map.get(fullName);
                // Non-string values go through String.valueOf before UTF-8 encoding.
                byte[] bytes = text == null ? new byte[0] : String.valueOf(text).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        };
    }

    private static Field mac(String name) {
        return new Field(name) {
            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // Bytes past the end show as 00 because mac(byte[], int) reads each byte through
                // number().
                map.put(fullName, mac(value, offset));
                return offset + 6;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                Object mac = map.get(fullName);
                // Every non-hex character is stripped, so "AA:BB:CC:DD:EE:FF" and "aabbccddeeff"
                // encode alike.
                String hex = mac == null ? "" : String.valueOf(mac).replaceAll("[^0-9A-Fa-f]", "");
                for (int i = 0; i < 6; i++) {
                    // Pairs missing from a short string become 0, e.g. "AA:BB" gives AA BB 00 00
                    // 00 00.
                    out.write(hex.length() >= 2 * i + 2 ? Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) : 0);
                }
            }
        };
    }

    private static Field coordinate(String name) {
        return new Field(name) {
            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // The (int) cast turns the unsigned four bytes back into a signed value, so 80 69
                // 67 FF reads as -10000000, which is -1.0 degree.
                map.put(fullName, String.valueOf((int) number(value, offset, 4) / (double) Constant.E7));
                return offset + 4;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                // Math.round goes to the nearest 1e-7 degree; writeNumber emits the low four
                // bytes, which for a negative is its two's complement.
                writeNumber(out, Math.round(toDouble(map.get(fullName)) * Constant.E7), 4);
            }
        };
    }

    /**
     * One byte of count, then the points as latitude and longitude; takes the rest of the value.
     */
    private static Field points(String countName, final String listName) {
        // The Field's own name is the count; the list gets a second name, given the same prefix.
        return new Field(countName) {
            String listFullName;

            @Override
            void setPrefix(String prefix) {
                super.setPrefix(prefix);
                listFullName = prefix + listName;
            }

            @Override
            boolean isIn(Map<String, ?> map) {
                // Either name counts, so a map holding only the list still gets the geofence
                // encoded.
                return super.isIn(map) || map.containsKey(listFullName);
            }

            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                int count = (int) number(value, offset, 1);
                offset++;
                ArrayList<String> latLngs = new ArrayList<>();
                // Stops at the declared count or when fewer than eight bytes remain, so a
                // truncated value yields fewer points.
                for (int i = 0; i < count && offset + 8 <= value.length; i++, offset += 8) {
                    double lat = (int) number(value, offset, 4) / (double) Constant.E7;
                    double lng = (int) number(value, offset + 4, 4) / (double) Constant.E7;
                    latLngs.add(LocalCompatLatLngFormat.LatLngToString(lat, lng));
                }
                // POINTS records the number of points actually read, which can be less than the
                // count byte.
                map.put(fullName, String.valueOf(latLngs.size()));
                map.put(listFullName, latLngs);
                // The offset after the last whole point, not the end of the value.
                return offset;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                Object list = map.get(listFullName);
                // A missing or non-list entry sends a count of 0; the count byte comes from the
                // list size, not from any POINTS value in the map.
                List<?> latLngs = list instanceof List ? (List<?>) list : new ArrayList<>();
                out.write(latLngs.size());
                for (Object latLng : latLngs) {
                    // Entries must look like "lat,lng"; with no comma the longitude is parsed from
                    // null and becomes 0.
                    String[] parts = String.valueOf(latLng).split(",");
                    writeNumber(out, Math.round(toDouble(parts[0]) * Constant.E7), 4);
                    writeNumber(out, Math.round(toDouble(parts.length > 1 ? parts[1] : null) * Constant.E7), 4);
                }
            }
        };
    }

    /**
     * Two bytes; each name is one switch, "1" or "0", bit 0 first.
     */
    private static Field bits(final String... names) {
        // The field's own name is just the first switch and stands for the whole group.
        return new Field(names[0]) {
            String[] fullNames;

            @Override
            void setPrefix(String prefix) {
                super.setPrefix(prefix);
                // Built here because the names only get their prefix once the layout is known.
                fullNames = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    fullNames[i] = prefix + names[i];
                }
            }

            @Override
            boolean isIn(Map<String, ?> map) {
                for (String fullName : fullNames) {
                    if (map.containsKey(fullName)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // For bytes 05 02, bits = 0x0205, which has bits 0, 2 and 9 set, so AGPS, WIFI and
                // BLE read "1" and the rest "0".
                long bits = number(value, offset, 2);
                for (int i = 0; i < fullNames.length; i++) {
                    // Only bits 0 to 11 have names; the top four bits are dropped on read and
                    // always written as 0.
                    map.put(fullNames[i], (bits >> i & 1) != 0 ? "1" : "0");
                }
                return offset + 2;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                long bits = 0;
                for (int i = 0; i < fullNames.length; i++) {
                    // Any nonzero number sets the bit, and text that is not a number counts as 0.
                    if (toLong(map.get(fullNames[i])) != 0) {
                        bits |= 1 << i;
                    }
                }
                writeNumber(out, bits, 2);
            }
        };
    }

    /**
     * A last field that is read only when the value holds it, and sent only when the map has it.
     */
    private static Field optional(final Field field) {
        // Takes the inner field's name so both resolve to the same fullName.
        return new Field(field.name) {
            @Override
            void setPrefix(String prefix) {
                super.setPrefix(prefix);
                // The wrapper needs its fullName for the containsKey test in write, and the inner
                // field needs its own for read and write.
                field.setPrefix(prefix);
            }

            @Override
            int read(byte[] value, int offset, Map<String, Object> map) {
                // A value that ends here leaves the key out of the map, so encoding that map skips
                // the field too and the round trip keeps the shorter form.
                return offset < value.length ? field.read(value, offset, map) : offset;
            }

            @Override
            void write(Map<String, ?> map, ByteArrayOutputStream out) {
                if (map.containsKey(fullName)) {
                    field.write(map, out);
                }
            }
        };
    }

    /**
     * Unsigned little-endian; bytes past the end of the value count as 0.
     */
    private static long number(byte[] value, int offset, int size) {
        long number = 0;
        for (int i = 0; i < size && offset + i < value.length; i++) {
            // & 0xFFL stops sign extension; e.g. bytes 3C 00 at offset 0 with size 2 give 60.
            number |= (value[offset + i] & 0xFFL) << (8 * i);
        }
        return number;
    }

    private static void writeNumber(ByteArrayOutputStream out, long number, int size) {
        for (int i = 0; i < size; i++) {
            // Bytes beyond what the number holds are cut off, so size decides how many bytes go
            // out whatever the value.
            out.write((int) (number >> (8 * i)) & 0xFF);
        }
    }

    private static String text(byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }

    private static String mac(byte[] value, int offset) {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                mac.append(':');
            }
            // Each byte is read through number() with size 1, so bytes past the end print as "00".
            mac.append(String.format("%02X", number(value, offset + i, 1)));
        }
        return mac.toString();
    }

    /**
     * Map values are decimal strings, typed by the user on some screens: anything else counts as 0.
     */
    private static long toLong(Object value) {
        try {
            // String.valueOf(null) gives "null", which fails to parse and yields 0; trim lets " 60
            // " parse as 60.
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(Object value) {
        try {
            // Same rules as toLong, so a missing or blank coordinate is sent as 0.
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
