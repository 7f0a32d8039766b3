/*
 * A BeaconItem built from a BLE scan result that keeps the device, signal strength and scan
 * record. It is flagged as a match when the advertisement carries manufacturer-specific data under
 * 0xBEAC. Equality is by exact class and MAC, so two scans of the same device compare equal.
 */
package com.elviren.app.locator.beacon;

import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import com.elviren.app.locator.view.view_07b.BeaconItem;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class LeScanBeacon extends BeaconItem {

    private BluetoothDevice device;
    private int rssi;
    private ScanRecord scanRecord;

    /**
     * Key looked up in the scan record's manufacturer-data SparseArray; only its presence is
     * checked, the bytes are not read.
     */
    final int manufacturerId = 0xBEAC;

    private boolean match = false;

    private int version = -1;

    /**
     * No MAC, no device and match left false.
     */
    protected LeScanBeacon() {
        super((String) null);
    }

    public LeScanBeacon(ScanResult result) {
        super(result.getDevice().getAddress());
        device = result.getDevice();
        rssi = result.getRssi();
        scanRecord = result.getScanRecord();
        // Without a scan record, or without an entry under the key, match stays false; rssi is
        // already set from the result either way.
        if (scanRecord != null) {
            SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerSpecificData();
            if (manufacturerData != null) {
                byte[] bytes = manufacturerData.get(manufacturerId);
                if (bytes != null) {
                    match = true;
                }
            }
            setRssi(result.getRssi());
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public boolean isMatch() {
        return match;
    }





    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // getClass() is compared exactly, so a subclass instance never equals a plain
        // LeScanBeacon.
        if (obj == null || getClass() != obj.getClass()) return false;

        LeScanBeacon that = (LeScanBeacon) obj;

        // This beacon's mac must be non-null, or the comparison throws.
        return this.mac.equals(that.mac);
    }


    private byte[] rangeOfBytes(byte[] bytes, int offset, int length){
        byte[] returnBytes = new byte[length];

        System.arraycopy(bytes, offset, returnBytes, 0, length);

        return returnBytes;
    }
}
