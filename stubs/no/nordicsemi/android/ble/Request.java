/*
 * Small working replacement for the 1.x API of Nordic's Android BLE library
 * (no.nordicsemi.android.ble.Request); registries serve only 2.x, whose API differs. Written from its
 * callers: EV07BManager's initGatt builds notification and MTU requests, BleManager its writes.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One GATT operation for BleManager's serial queue.
 */
public final class Request {

    enum Type {
        ENABLE_NOTIFICATIONS,
        WRITE,
        REQUEST_MTU
    }

    final Type type;
    final BluetoothGattCharacteristic characteristic;
    final byte[] value;
    final int mtu;

    private Request(Type type, BluetoothGattCharacteristic characteristic, byte[] value, int mtu) {
        this.type = type;
        this.characteristic = characteristic;
        this.value = value;
        this.mtu = mtu;
    }

    /**
     * Turns notifications of the characteristic on, locally and in its Client Characteristic
     * Configuration descriptor (0x2902).
     */
    public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
        return new Request(Type.ENABLE_NOTIFICATIONS, characteristic, null, 0);
    }

    /**
     * Asks the device for an ATT MTU; the agreed value becomes BleManager.getMtu().
     */
    public static Request newMtuRequest(int mtu) {
        return new Request(Type.REQUEST_MTU, null, null, mtu);
    }

    static Request newWriteRequest(BluetoothGattCharacteristic characteristic, byte[] value) {
        return new Request(Type.WRITE, characteristic, value.clone(), 0);
    }
}
