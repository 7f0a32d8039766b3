package com.elviren.app.locator.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.base.BaseActivity;

/**
 * Base of the Bluetooth screens. It holds the EV07BManager callbacks that a screen registering
 * itself with setGattCallbacks does not need; a screen overrides the ones it handles.
 */
public class BleBaseActivity extends BaseActivity {

    public void onDeviceConnected(final BluetoothDevice device) {
        L.d("onDeviceConnected");
    }

    public void onServicesDiscovered(final BluetoothDevice device, final boolean optionalServicesFound) {
        L.d("onServicesDiscovered");
    }
}
