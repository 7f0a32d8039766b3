/*
 * Stand-in for a Bluetooth LE beacon of the trackers (a device that can't be had here). It plays the
 * beacon on Robolectric's Bluetooth shadows: it advertises manufacturer data under the beacon
 * company id 0xBEAC to every LE scan the phone runs, every 500 ms on the main looper.
 */
package com.elviren.stub.tracker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;

/** One beacon, known by its Bluetooth address. */
public class BleBeacon {
    private static final int ADVERTISING_INTERVAL_MS = 500;

    private final String address;
    private final int rssi;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertiseOnce;
    private boolean advertising;

    /**
     * @param address its Bluetooth address, "AA:BB:CC:DD:EE:FF"
     * @param rssi    the signal strength the phone receives it with, in dBm
     */
    public BleBeacon(String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    public void startAdvertising() {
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
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData()), rssi,
                    SystemClock.elapsedRealtimeNanos());
            ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
            for (ScanCallback callback : new ArrayList<>(shadowScanner.getScanCallbacks())) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        main.postDelayed(advertise, ADVERTISING_INTERVAL_MS);
    }

    /**
     * Flags, then the manufacturer data: company id 0xBEAC (little-endian) and the last two bytes of
     * the address.
     */
    private byte[] advertisingData() {
        String[] parts = address.split(":");
        return new byte[]{
                2, 0x01, 0x06,
                5, (byte) 0xFF, (byte) 0xAC, (byte) 0xBE,
                (byte) Integer.parseInt(parts[4], 16), (byte) Integer.parseInt(parts[5], 16)};
    }
}
