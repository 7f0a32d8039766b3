/*
 * Small working replacement for the 1.x API of Nordic's Android BLE library
 * (no.nordicsemi.android.ble.BleManagerCallbacks); registries serve only 2.x, whose API differs.
 * Written from its callers: BlueToothActivity implements it (with BleBaseActivity), BleManager calls it.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

/**
 * What a BleManager reports about its connection. Calls may come on a Bluetooth binder thread.
 */
public interface BleManagerCallbacks {

    /** connect(device) was called. */
    void onDeviceConnecting(BluetoothDevice device);

    /** The GATT link is up; services are being discovered. */
    void onDeviceConnected(BluetoothDevice device);

    /** disconnect() was called on a connected device. */
    void onDeviceDisconnecting(BluetoothDevice device);

    /** The link closed after disconnect(), or a connection attempt ended. */
    void onDeviceDisconnected(BluetoothDevice device);

    /** The link was lost without disconnect() having been called. */
    void onLinklossOccur(BluetoothDevice device);

    /** The services were discovered and the required ones are present. */
    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);

    /** Every request of the manager's initGatt has completed. */
    void onDeviceReady(BluetoothDevice device);

    /** The device lacks the required services; the manager disconnects. */
    void onDeviceNotSupported(BluetoothDevice device);

    /** A GATT operation failed; errorCode is the GATT status, or -1 when it could not be started. */
    void onError(BluetoothDevice device, String message, int errorCode);
}
