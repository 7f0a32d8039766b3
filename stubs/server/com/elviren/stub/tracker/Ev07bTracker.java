/*
 * Stand-in for the EV07B tracker device (a device that can't be had here). It plays the tracker on
 * Robolectric's Bluetooth shadows: it advertises its name and the 0x1234 manufacturer data to the
 * phone's LE scans, offers the Nordic UART service (6e400001-b5a3-f393-e0a9-e50e24dcca9e: write
 * 6e400002, notify 6e400003) to the phone's GATT connections, takes the written chunks, reassembles
 * the frames with the app's own protocol/EV07B/DataBase and answers each one as that protocol reads
 * it, in notifications cut to the agreed MTU. It can also be reached through the server stand-in
 * (TrackerServer.setDeviceHandler: api/deviceSetting.json hexData in, returnData out). It keeps the
 * settings it is sent and returns them when read, runs the firmware-update steps and can ask the
 * phone for its location (Data upload, key 0x23).
 */
package com.elviren.stub.tracker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.protocol.EV07B.DataBase;
import com.elviren.stub.server.TrackerServer;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One EV07B tracker. Settings are kept as the raw element values the protocol carries (numbers
 * little-endian, text UTF-8, see the README's protocol note); the record keys (alarm clocks 0x0B,
 * authorized numbers 0x30, geofences 0x51, beacons 0x60) keep one value per record, the record's
 * slot being the value's first byte.
 */
public class Ev07bTracker {

    public static final UUID UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The largest ATT MTU the tracker agrees to. */
    public static final int MAX_MTU = 247;
    private static final int ADVERTISING_INTERVAL_MS = 500;

    // frame cmd bytes
    private static final int DATA = 0x01;
    private static final int CONFIG = 0x02;
    private static final int READ_SETTING = 0x03;
    private static final int FIRMWARE = 0x04;
    private static final int SYSTEM_CONTROL = 0x05;
    private static final int NEGATIVE_RES = 0x7F;

    /** NegativeRes codes: 0x00 accepted; the tracker's refusals. */
    public static final int SUCCESS = 0x00;
    public static final int UNKNOWN = 0x01;
    public static final int REFUSED = 0x02;
    public static final int CHECK_FAILED = 0x03;

    // firmware-update steps (key of a FirmwareUpdate element), also the states Query reports
    private static final int FW_QUERY = 0x00;
    private static final int FW_INIT = 0x01;
    private static final int FW_WRITE = 0x02;
    private static final int FW_VALIDATE = 0x03;

    private static final int PHONE_LOCATION = 0x23;
    private static final int[] RECORD_KEYS = {0x0B, 0x30, 0x51, 0x60};
    private static final int[] READ_ONLY_KEYS = {0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07};

    private final String imei;
    private final String name;
    private final String address;
    private final long bootTime = System.currentTimeMillis();
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Map<Integer, byte[]> settings = new HashMap<>();
    private final Map<Integer, TreeMap<Integer, byte[]>> records = new HashMap<>();
    private final List<String> commands = new ArrayList<>();
    private byte[] phoneLocation;
    private boolean silent;
    private int sid = 0x8000;

    private int firmwareState = FW_INIT;
    private int firmwareSize;
    private int firmwareCrc;
    private ByteArrayOutputStream firmwareImage;
    private byte[] firmware;

    // Bluetooth
    private BluetoothDevice device;
    private boolean advertising;
    private final Runnable advertise = this::advertiseOnce;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean connected;
    private boolean notifying;
    private int mtu = 23;
    private final Link bleLink = new Link();
    private final Link serverLink = new Link();

    /**
     * @param imei    the tracker's IMEI; its name is "EV07B_" and the IMEI's last four digits
     * @param address its Bluetooth address, "AA:BB:CC:DD:EE:FF"
     */
    public Ev07bTracker(String imei, String address) {
        this.imei = imei;
        this.name = "EV07B_" + imei.substring(imei.length() - 4);
        this.address = address;
        putDefaults();
    }

    public String getName() {
        return name;
    }

    public String getImei() {
        return imei;
    }

    // ------------------------------------------------------------------ what the tracker holds

    /** The value the tracker holds for a setting key (a copy), null when none. */
    public synchronized byte[] setting(int key) {
        byte[] value = settings.get(key);
        return value == null ? null : value.clone();
    }

    /** The records the tracker holds for a record key, by slot. */
    public synchronized List<byte[]> records(int key) {
        TreeMap<Integer, byte[]> held = records.get(key);
        return held == null ? Collections.emptyList() : new ArrayList<>(held.values());
    }

    /** The one-shot commands it carried out, in order, as "cmd key" in hex, e.g. "05 04". */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** The phone's last answer to a location request (id, latitude, longitude), null before. */
    public synchronized byte[] phoneLocation() {
        return phoneLocation;
    }

    /** The firmware image last written and validated, null before. */
    public synchronized byte[] firmware() {
        return firmware;
    }

    /** A silent tracker (out of range, its radio faded) takes frames and answers none. */
    public synchronized void setSilent(boolean silent) {
        this.silent = silent;
    }

    // ------------------------------------------------------------------ the server's way

    /** Makes the tracker reachable through the server stand-in (type 1). */
    public void reachableThrough(TrackerServer server) {
        server.setDeviceHandler(imei, "EV07B", this::command);
    }

    /** api/deviceSetting.json: a chunk as hex in, the answers of the frames it completed as hex. */
    synchronized String command(String hexData) {
        if (silent) {
            return null;
        }
        List<byte[]> answers = serverLink.take(ByteUtils.hexStringToBytes(hexData));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] answer : answers) {
            out.write(answer, 0, answer.length);
        }
        return ByteUtils.bytesToHexString(out.toByteArray());
    }

    // ------------------------------------------------------------------ Bluetooth

    /**
     * Starts advertising (every 500 ms on the main looper, to every LE scan the phone runs) and
     * accepting GATT connections. Advertising pauses while a phone is connected.
     */
    public void startAdvertising() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
        advertising = true;
        main.removeCallbacks(advertise);
        advertiseOnce();
    }

    public void stopAdvertising() {
        advertising = false;
        main.removeCallbacks(advertise);
    }

    private void advertiseOnce() {
        if (!advertising) {
            return;
        }
        if (!connected) {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
                ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData()), -58,
                        SystemClock.elapsedRealtimeNanos());
                for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        main.postDelayed(advertise, ADVERTISING_INTERVAL_MS);
    }

    /**
     * Flags, the complete local name, and manufacturer data 0x1234: version 0, module id (4 bytes),
     * battery %, state bits (2 bytes: 0x04 BLE connected, 0x08 TCP connected), then the CRC16 of the
     * id and those bytes, all little-endian.
     */
    private byte[] advertisingData() {
        ByteArrayOutputStream manufacturer = new ByteArrayOutputStream();
        manufacturer.write(0x34);
        manufacturer.write(0x12);
        manufacturer.write(0);
        writeNumber(manufacturer, Long.parseLong(imei.substring(imei.length() - 6)), 4);
        manufacturer.write(80);
        writeNumber(manufacturer, connected ? 0x04 : 0, 2);
        byte[] signed = manufacturer.toByteArray();
        writeNumber(manufacturer, ByteUtils.crc16_bit(signed), 2);
        byte[] data = manufacturer.toByteArray();

        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(2);
        adv.write(0x01);
        adv.write(0x06);
        adv.write(1 + nameBytes.length);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        adv.write(1 + data.length);
        adv.write(0xFF);
        adv.write(data, 0, data.length);
        return adv.toByteArray();
    }

    /**
     * A phone called connectGatt: the tracker offers its service, watches what the phone does on
     * the link (through the GATT callback) and accepts the connection a moment later.
     */
    private void onNewGattConnection(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UART_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UART_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);

        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Watch(callback) {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                linkChanged(g, callback, notify, newState == BluetoothProfile.STATE_CONNECTED);
                super.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                if (descriptor.getCharacteristic() == notify) {
                    notifying(Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
                }
                super.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int requested, int status) {
                super.onMtuChanged(g, agreeMtu(requested), status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                if (characteristic.getUuid().equals(UART_WRITE)) {
                    written(characteristic.getValue());
                }
                super.onCharacteristicWrite(g, characteristic, status);
            }
        });
        main.post(() -> shadowGatt.notifyConnection(address));
    }

    private synchronized void linkChanged(BluetoothGatt g, BluetoothGattCallback callback,
                                          BluetoothGattCharacteristic notify, boolean up) {
        connected = up;
        notifying = false;
        mtu = 23;
        bleLink.clear();
        if (up) {
            gatt = g;
            appCallback = callback;
            notifyCharacteristic = notify;
        } else {
            gatt = null;
            appCallback = null;
        }
    }

    private synchronized void notifying(boolean on) {
        notifying = on;
    }

    private synchronized int agreeMtu(int requested) {
        mtu = Math.min(requested, MAX_MTU);
        return mtu;
    }

    private synchronized void written(byte[] chunk) {
        List<byte[]> answers = bleLink.take(chunk);
        if (!silent) {
            for (byte[] answer : answers) {
                notifyPhone(answer);
            }
        }
    }

    /** Sends a frame to the connected phone in notifications of at most MTU - 3 bytes. */
    private synchronized void notifyPhone(byte[] frame) {
        if (!connected || !notifying) {
            return;
        }
        BluetoothGatt g = gatt;
        BluetoothGattCallback callback = appCallback;
        BluetoothGattCharacteristic characteristic = notifyCharacteristic;
        int size = mtu - 3;
        for (int start = 0; start < frame.length; start += size) {
            byte[] chunk = Arrays.copyOfRange(frame, start, Math.min(frame.length, start + size));
            main.post(() -> callback.onCharacteristicChanged(g, characteristic, chunk));
        }
    }

    /**
     * The tracker asks the connected phone where it is: a Data upload of two elements, the
     * tracker's clock (key 0x01, UTC seconds) and the request (key 0x23, no value).
     */
    public synchronized void askPhoneLocation() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(DATA);
        element(body, 0x01, number(System.currentTimeMillis() / 1000, 4));
        element(body, PHONE_LOCATION, new byte[0]);
        notifyPhone(frame(body.toByteArray(), sid++ & 0xFFFF));
    }

    // ------------------------------------------------------------------ frames

    /** The frames of one link: chunks in, whole frames answered. */
    private final class Link {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        void clear() {
            buffer.reset();
        }

        /**
         * Appends a chunk and answers each complete frame: magic 0xAB, flags, body length and the
         * body's CRC16 and the sid (two bytes each, low byte first), then the body. Bytes before a
         * magic, and frames whose CRC does not match, are dropped.
         */
        List<byte[]> take(byte[] chunk) {
            buffer.write(chunk, 0, chunk.length);
            byte[] data = buffer.toByteArray();
            List<byte[]> answers = new ArrayList<>();
            int index = 0;
            while (index < data.length) {
                if ((data[index] & 0xFF) != DataBase.Magic_default) {
                    index++;
                    continue;
                }
                if (data.length - index < 8) {
                    break;
                }
                int length = (data[index + 2] & 0xFF) | (data[index + 3] & 0xFF) << 8;
                if (data.length - index < 8 + length) {
                    break;
                }
                byte[] frame = Arrays.copyOfRange(data, index, index + 8 + length);
                byte[] body = Arrays.copyOfRange(frame, 8, frame.length);
                int crc = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8;
                if (crc != ByteUtils.crc16_bit(body)) {
                    index++;
                    continue;
                }
                index += frame.length;
                byte[] answer = answer(DataBase.convert_to_message(frame));
                if (answer != null) {
                    answers.add(answer);
                }
            }
            buffer.reset();
            buffer.write(data, index, data.length - index);
            return answers;
        }

    }

    /** Passes every callback on to the phone's own GATT callback. */
    private static class Watch extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Watch(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(g, characteristic, value);
        }
    }

    /** The answer to one frame, carrying its sid; null for frames that want none. */
    private byte[] answer(DataBase.Message message) {
        int sid = message.sid & 0xFFFF;
        if (message.body == null) {
            return negative(UNKNOWN, sid);
        }
        int cmd = message.body.cmd & 0xFF;
        DataBase.Element[] elements = message.body.content;
        switch (cmd) {
            case READ_SETTING:
                return read(elements, sid);
            case CONFIG:
                return save(elements, sid);
            case DATA:
                return data(elements, sid);
            case SYSTEM_CONTROL:
                if (elements.length != 1 || (elements[0].key & 0xFF) < 0x01 || (elements[0].key & 0xFF) > 0x04) {
                    return negative(UNKNOWN, sid);
                }
                commands.add(String.format("%02X %02X", cmd, elements[0].key & 0xFF));
                return negative(SUCCESS, sid);
            case FIRMWARE:
                return elements.length == 1 ? firmware(elements[0], sid) : negative(UNKNOWN, sid);
            case NEGATIVE_RES:
                return null;
            default:
                return negative(UNKNOWN, sid);
        }
    }

    /** ReadSetting: a Config frame with the value of each key asked, a record key once per record. */
    private byte[] read(DataBase.Element[] elements, int sid) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(CONFIG);
        for (DataBase.Element element : elements) {
            int key = element.key & 0xFF;
            if (isRecordKey(key)) {
                TreeMap<Integer, byte[]> held = records.get(key);
                if (held == null || held.isEmpty()) {
                    element(body, key, new byte[0]);
                } else {
                    for (byte[] value : held.values()) {
                        element(body, key, value);
                    }
                }
            } else if (deviceInformation(key) != null) {
                element(body, key, deviceInformation(key));
            } else if (settings.containsKey(key)) {
                element(body, key, settings.get(key));
            } else {
                return negative(UNKNOWN, sid);
            }
        }
        return frame(body.toByteArray(), sid);
    }

    /** SaveSetting: keeps every value (a record in the slot its first byte names). */
    private byte[] save(DataBase.Element[] elements, int sid) {
        for (DataBase.Element element : elements) {
            int key = element.key & 0xFF;
            if (contains(READ_ONLY_KEYS, key)) {
                return negative(REFUSED, sid);
            }
            if (!isRecordKey(key) && !settings.containsKey(key)) {
                return negative(UNKNOWN, sid);
            }
            if (isRecordKey(key) && element.value.length == 0) {
                return negative(REFUSED, sid);
            }
        }
        for (DataBase.Element element : elements) {
            int key = element.key & 0xFF;
            if (isRecordKey(key)) {
                records.computeIfAbsent(key, k -> new TreeMap<>()).put(element.value[0] & 0xFF, element.value.clone());
            } else {
                settings.put(key, element.value.clone());
            }
        }
        return negative(SUCCESS, sid);
    }

    /** Locate commands (0x21 single, 0x22 continuous) and the phone's answer to a 0x23 request. */
    private byte[] data(DataBase.Element[] elements, int sid) {
        if (elements.length != 1) {
            return negative(UNKNOWN, sid);
        }
        int key = elements[0].key & 0xFF;
        if (key == PHONE_LOCATION && elements[0].value.length == 14) {
            phoneLocation = elements[0].value.clone();
            return negative(SUCCESS, sid);
        }
        if (key != 0x21 && key != 0x22) {
            return negative(UNKNOWN, sid);
        }
        commands.add(String.format("%02X %02X", DATA, key));
        return negative(SUCCESS, sid);
    }

    /**
     * Firmware update: Query answers the state (Init when idle, then Write with the offset it
     * expects, then Validate); Init takes the init packet, which this tracker reads as the image
     * size (4 bytes) and its CRC16 (2 bytes); Write takes a 4-byte offset and data, answering the
     * next offset it expects, or a plain Success once the image is complete; Validate checks the
     * image against the init packet's CRC.
     */
    private byte[] firmware(DataBase.Element element, int sid) {
        byte[] value = element.value;
        switch (element.key & 0xFF) {
            case FW_QUERY: {
                ByteArrayOutputStream state = new ByteArrayOutputStream();
                state.write(firmwareState);
                if (firmwareState == FW_WRITE) {
                    writeNumber(state, firmwareImage.size(), 4);
                }
                return firmwareFrame(FW_QUERY, state.toByteArray(), sid);
            }
            case FW_INIT:
                if (value.length < 6) {
                    return negative(REFUSED, sid);
                }
                firmwareSize = (int) number(value, 0, 4);
                firmwareCrc = (int) number(value, 4, 2);
                firmwareImage = new ByteArrayOutputStream();
                firmwareState = firmwareSize == 0 ? FW_VALIDATE : FW_WRITE;
                return negative(SUCCESS, sid);
            case FW_WRITE: {
                if (firmwareState != FW_WRITE || value.length < 4) {
                    return negative(REFUSED, sid);
                }
                int offset = (int) number(value, 0, 4);
                int length = value.length - 4;
                if (offset == firmwareImage.size()) {
                    if (offset + length > firmwareSize) {
                        return negative(REFUSED, sid);
                    }
                    firmwareImage.write(value, 4, length);
                }
                if (firmwareImage.size() == firmwareSize) {
                    firmwareState = FW_VALIDATE;
                    return negative(SUCCESS, sid);
                }
                return firmwareFrame(FW_WRITE, number(firmwareImage.size(), 4), sid);
            }
            case FW_VALIDATE: {
                if (firmwareState != FW_VALIDATE) {
                    return negative(REFUSED, sid);
                }
                firmwareState = FW_INIT;
                byte[] image = firmwareImage.toByteArray();
                if (ByteUtils.crc16_bit(image) != firmwareCrc) {
                    return negative(CHECK_FAILED, sid);
                }
                firmware = image;
                return negative(SUCCESS, sid);
            }
            default:
                return negative(UNKNOWN, sid);
        }
    }

    private byte[] firmwareFrame(int key, byte[] value, int sid) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(FIRMWARE);
        element(body, key, value);
        return frame(body.toByteArray(), sid);
    }

    /** NegativeRes: the return code is the key of its one element. */
    private byte[] negative(int code, int sid) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(NEGATIVE_RES);
        element(body, code, new byte[0]);
        return frame(body.toByteArray(), sid);
    }

    /** DataBase's frame around the body, with the sid it answers. */
    private static byte[] frame(byte[] body, int sid) {
        byte[] frame = DataBase.getFrameData(body);
        frame[6] = (byte) sid;
        frame[7] = (byte) (sid >> 8);
        return frame;
    }

    private static void element(ByteArrayOutputStream body, int key, byte[] value) {
        body.write(1 + value.length);
        body.write(key);
        body.write(value, 0, value.length);
    }

    // ------------------------------------------------------------------ the tracker's settings

    private byte[] deviceInformation(int key) {
        switch (key) {
            case 0x01:
                return text("EV07B");
            case 0x02:
                return text("EV07B_V1.0.3");
            case 0x03:
                return text(imei);
            case 0x04:
                return text("89860000000000000012");
            case 0x05: {
                byte[] mac = new byte[6];
                String[] parts = address.split(":");
                for (int i = 0; i < 6; i++) {
                    mac[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                return mac;
            }
            case 0x06:
                return number(System.currentTimeMillis() / 1000, 4);
            case 0x07:
                return number((System.currentTimeMillis() - bootTime) / 1000, 4);
            default:
                return null;
        }
    }

    /** What a new tracker holds. */
    private void putDefaults() {
        settings.put(0x09, number(0, 4));                                   // initial mileage, m
        settings.put(0x0A, bytes(1, number(3600, 4)));                      // mode, interval s
        for (int i = 0; i < 3; i++) {                                       // index, off, 7:30, Mon-Fri, 30 s, ring 1
            record(0x0B, bytes(i, 0, 7, 30, 0x1F, 30, 1));
        }
        settings.put(0x0C, bytes(0, 22, 0, 7, 0));                          // no disturb 22:00-7:00, off
        settings.put(0x0D, bytes(0, text("123456")));                       // SMS password
        settings.put(0x0E, bytes(0));                                       // time zone, quarter hours
        settings.put(0x0F, number(0x07FD, 2));                              // switches, all but auto update and BLE always open
        settings.put(0x10, bytes(100));
        settings.put(0x11, bytes(10));
        settings.put(0x12, bytes(100));
        settings.put(0x13, text("EV07B"));
        settings.put(0x20, bytes(1, 0, 15, 20, 1));                         // SOS: long press, SOS task, 2.0 s, moto
        settings.put(0x21, bytes(1, 0, 1, 20, 1));
        settings.put(0x22, bytes(1, 0, 2, 20, 1));
        for (int i = 1; i <= 10; i++) {                                     // slot, off, no SMS, no call, no card, number
            record(0x30, bytes(i, 0, 0, 0, 0));
        }
        settings.put(0x31, bytes(0, text("")));
        settings.put(0x32, bytes(number(600, 2), 20, 1));                    // hold s, rings s, cycle
        settings.put(0x33, bytes(3, 1, 0, 1, 0, 0));
        settings.put(0x40, text("internet"));
        settings.put(0x41, text(""));
        settings.put(0x42, text(""));
        settings.put(0x43, bytes(0, 1, number(5050, 2), text("gps.tracker-portal.example")));
        settings.put(0x44, bytes(number(200, 4), 1, number(180, 4), number(600, 4)));
        settings.put(0x45, bytes(number(10, 2), number(600, 2)));
        settings.put(0x50, bytes(0, 0, 15, 1, 0, 0));
        for (int i = 0; i < 4; i++) {                                       // index, off, out, circle, 500 m, no points
            record(0x51, bytes(i, 0, 0, 0, number(500, 2), 0));
        }
        settings.put(0x52, bytes(number(120, 2), 3, 0, 0));
        settings.put(0x53, bytes(number(300, 2), 0, 0));
        settings.put(0x54, bytes(number(100, 2), 0));
        settings.put(0x55, bytes(number(30, 2), 45, 0, 0));
        settings.put(0x56, bytes(5, 0, 0));
    }

    private void record(int key, byte[] value) {
        records.computeIfAbsent(key, k -> new TreeMap<>()).put(value[0] & 0xFF, value);
    }

    private static boolean isRecordKey(int key) {
        return contains(RECORD_KEYS, key);
    }

    private static boolean contains(int[] keys, int key) {
        for (int k : keys) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }

    /** Ints are single bytes, byte arrays are copied in. */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part, 0, ((byte[]) part).length);
            } else {
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] number(long value, int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeNumber(out, value, size);
        return out.toByteArray();
    }

    private static void writeNumber(ByteArrayOutputStream out, long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >> (8 * i)) & 0xFF);
        }
    }

    private static long number(byte[] value, int offset, int size) {
        long number = 0;
        for (int i = 0; i < size; i++) {
            number |= (value[offset + i] & 0xFFL) << (8 * i);
        }
        return number;
    }
}
