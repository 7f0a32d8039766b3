/*
 * Connects to the device over Bluetooth LE through the Nordic BleManager library and serves as the
 * transport for one EV07BHelper. Once connected, it finds the service's write and notify
 * characteristics, enables notifications and, when the MTU is still the default, requests a larger
 * one. When the device is ready it passes MTU minus 3 to the helper as the chunk size. Outgoing
 * commands go through the helper, which splits them and calls back writeData here; each
 * notification goes to the helper's handleResponseData.
 */
package com.elviren.app.locator.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.MyUtils.Utils;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.Request;

//配网管理器
public class EV07BManager extends BleManager implements EV07BHelper.WriteListener, EV07BDataTransfer {

    private static EV07BManager ourInstance;
    private BluetoothGattCharacteristic appWriteCs, appNotifyCs;
    private final UUID APP_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private final UUID APP_WRITE_CS_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private final UUID APP_NOTIFY_CS_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Type 0 makes the helper schedule timeouts and use 20-byte chunks until onDeviceReady sets
     * the real size. The imei is not used on this path.
     */
    private EV07BHelper helper = new EV07BHelper(this, 0, null);

    /**
     * Lazily creates the single shared instance; synchronized so concurrent callers get the same
     * one.
     */
    public static synchronized EV07BManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new EV07BManager(Utils.getContext());
        }
        return ourInstance;
    }

    private EV07BManager(Context context) {
        super(context);
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return mGattCallback;
    }

    private final BleManagerGattCallback mGattCallback = new BleManagerGattCallback() {
        @Override
        protected Deque<Request> initGatt(BluetoothGatt gatt) {
            final LinkedList<Request> requests = new LinkedList<>();
            // Notifications are enabled first, since every reply arrives through them.
            requests.add(Request.newEnableNotificationsRequest(appNotifyCs));
            // 23 is the default BLE ATT MTU, so 512 is requested only when no larger MTU is in
            // effect yet.
            if (getMtu() == 23) {
                requests.add(Request.newMtuRequest(512));
            }
            return requests;
        }

        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            final BluetoothGattService service = gatt.getService(APP_SERVICE_UUID);
            if (service != null) {
                appWriteCs = service.getCharacteristic(APP_WRITE_CS_UUID);
                appNotifyCs = service.getCharacteristic(APP_NOTIFY_CS_UUID);
            }
            // The device counts as supported only when both characteristics are found.
            return appWriteCs != null && appNotifyCs != null;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Cleared on disconnect, so shouldWrite refuses writes until the service is found
            // again.
            appWriteCs = null;
            appNotifyCs = null;
        }

        @Override
        protected void onDeviceReady() {
            super.onDeviceReady();
            int mtu = getMtu();
            L.d("current mtu " + mtu);
            // The 3-byte ATT header is subtracted to get the payload per write. For example, 23
            // gives 20 and 512 gives 509.
            helper.setMtu(mtu - 3);
        }

        @Override
        protected void onCharacteristicNotified(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            //todo 是否所有讯息都是一次性发送完毕 需要注意
            L.d("received data:" + ByteUtils.printHexString(characteristic.getValue()));
            // Each notification is one input chunk; frames split across notifications are
            // reassembled by the helper.
            receivedData(characteristic.getValue());
        }

    };


    @Override
    public void sendData(byte[] data, EV07BHelper.DataListener listener) {
        helper.sendData(data, listener);
    }

    @Override
    public void sendDataWithToast(byte[] data, String tips) {
        helper.sendDataWithToast(data, tips);
    }

    @Override
    public Exception shouldWrite(byte[] data) {
        if (!isConnected()) {
            return new Exception("Bluetooth Not Connected");
        }
        if (appWriteCs == null) {
            return new Exception("Device Not Ready");
        }
        return null;
    }

    @Override
    public boolean writeData(byte[] data) {
        return this.writeCharacteristic(appWriteCs, data);
    }

    @Override
    public void receivedData(byte[] data) {
        helper.handleResponseData(data);
    }

    @Override
    protected boolean shouldAutoConnect() {
        // The connection is never re-established automatically; a new connect is needed after a
        // drop.
        return false;
    }
}
