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

    public void onBondingRequired(final BluetoothDevice device) {
    }

    public void onBonded(final BluetoothDevice device) {
    }

    public boolean shouldEnableBatteryLevelNotifications(final BluetoothDevice device) {
        // The tracker's battery level is not read over Bluetooth.
        return false;
    }

    public void onBatteryValueReceived(final BluetoothDevice device, final int value) {
    }
}
