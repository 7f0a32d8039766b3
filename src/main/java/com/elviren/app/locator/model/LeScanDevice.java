/*
 * Wraps one BLE scan result. When the result carries manufacturer data under a fixed id, the
 * constructor checks that data's trailing CRC16 and reads a version, module id, battery level and
 * state from it. Those values stay at -1 unless the CRC matches and the payload is version 0 with
 * at least 8 bytes. equals and hashCode treat two devices as the same when their names match, if
 * this device's advertised name starts with EV04, and otherwise when their MAC addresses match.
 */
package com.elviren.app.locator.model;

import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import com.elviren.app.locator.MyUtils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class LeScanDevice {
  private BluetoothDevice device;
  private int rssi;
  private ScanRecord scanRecord;
  /**
   * Used both as the key for the manufacturer data and, written as two little-endian bytes before
   * the payload, as part of the bytes the CRC covers.
   */
  final short manufacturerId = 0x1234;
  private boolean match = false;
  private int version = -1;
  private long moduleId = -1;
  private int battery = -1;
  private int state = -1;
  public LeScanDevice(ScanResult result) {
    this.device = result.getDevice();
    this.rssi = result.getRssi();
    this.scanRecord = result.getScanRecord();

    // Parse the manufacturer data; its last two bytes hold a little-endian CRC16 of the rest
    if(scanRecord != null) {
      SparseArray<byte[]> manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
      if(manufacturerSpecificData != null) {
        byte[] manufacturedData = manufacturerSpecificData.get(manufacturerId);
        if(manufacturedData != null ) {
          // The buffer holds the id plus the payload, so a 10-byte payload gives 12 bytes. The CRC
          // is computed over the first 10 and compared with the last 2, which are the payload's
          // own final two bytes.
          ByteBuffer byteBuffer = ByteBuffer.allocate(manufacturedData.length+2);
          byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
          byteBuffer.putShort(manufacturerId);
          byteBuffer.put(manufacturedData);
          byte[] manufacturedDataRec = byteBuffer.array();

          byte[] manufacturedDataWithoutCrc = rangeOfBytes(manufacturedDataRec, 0, manufacturedDataRec.length-2);
          byte[] crc = rangeOfBytes(manufacturedDataRec, manufacturedDataRec.length-2, 2);
          int crc2 = ByteUtils.crc16_bit(manufacturedDataWithoutCrc);
          // Low byte first: crc[0] = 0x0A and crc[1] = 0x01 give 0x010A, which is 266.
          int crcrec = (crc[0]& 0xFF) | ((crc[1]& 0xFF)<<8);

          match = crc2 == crcrec;
          // A failed CRC leaves match false and every parsed field at -1.
          if(match && manufacturedData.length > 0) {
            // The byte is signed, so values from 0x80 upward read as negative; only version 0 is
            // parsed further.
            version = manufacturedData[0];
            if(version==0 && manufacturedData.length >= 8){
              // Little-endian bytes 1 to 4, read as an unsigned 32-bit value.
              moduleId = ((manufacturedData[1]&0xff) | ((manufacturedData[2]&0xff)<<8) |((manufacturedData[3]&0xff)<<16) | ((manufacturedData[4]&0xff)<<24)) & 0xffffffffL;
              battery = manufacturedData[5]&0xff;
              // Little-endian unsigned 16 bits, from 0 to 65535.
              state = (manufacturedData[6]&0xff) | ((manufacturedData[7]&0xff)<<8);
            }
          }
        }
      }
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

  public long getModuleId() {
    return moduleId;
  }

  public int getBattery() {
    return battery;
  }

  public int getState() {
    return state;
  }

  /**
   * If this device's name starts with EV04, the comparison goes by device name, and otherwise by
   * MAC address. The choice depends only on this object's own scan record.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LeScanDevice device1 = (LeScanDevice) o;
    if(isEV04()) {
      return equalsForEV04(device1);
    } else {
      return equalsByMac(device1);
    }
  }

  /**
   * Matches equals by hashing the name for EV04 devices and the MAC address otherwise.
   */
  @Override
  public int hashCode() {
    if(isEV04()) {
      return scanRecord.getDeviceName().hashCode();
    }
    return device.getAddress().hashCode();
  }

  private boolean equalsByMac(LeScanDevice device1) {
    return device.getAddress()
        .equals(device1.getDevice().getAddress());
  }

  private boolean equalsForEV04(LeScanDevice device1) {
    // Any exception during the comparison, such as the other device having no scan record, yields
    // false.
    try {
      if(scanRecord.getDeviceName() != null) {
        return scanRecord.getDeviceName().equals(device1.scanRecord.getDeviceName());
      } else {
        return device.getAddress().equals(scanRecord.getDeviceName());
      }
    } catch (Exception ex) {
      return false;
    }
  }

  private boolean isEV04() {
    // No scan record means no device name to check.
    if(scanRecord == null || scanRecord.getDeviceName()==null)return false;
    return scanRecord.getDeviceName().startsWith("EV04");
  }
  /**
   * Copies len bytes starting at from; a range that runs past the end of src throws.
   */
  private byte[] rangeOfBytes(byte[] src, int from, int len) {
    byte[] res = new byte[len];
    System.arraycopy(src, from, res, 0, len);
    return res;
  }
}
