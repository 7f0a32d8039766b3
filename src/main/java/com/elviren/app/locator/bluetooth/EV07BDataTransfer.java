/*
 * Sends command bytes to the device, with a listener or toast.
 */
package com.elviren.app.locator.bluetooth;

public interface EV07BDataTransfer {
    void sendData(byte[] data, EV07BHelper.DataListener listener);
    void sendDataWithToast(byte[] data, String tips);
}
