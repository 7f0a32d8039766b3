/*
 * Variant of BeaconBatchAdd for beacons already picked in a BLE scan. It swaps in a
 * BleBatchAddHelper subclass that is given the launching intent before registering its service. It
 * keeps its own binder, connection and callback tag, which its helper returns; the save,
 * validation and SMS flow is inherited.
 */
package com.elviren.app.locator.beacon.sms;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.BleBatchAddHelper;
import com.elviren.app.locator.beacon.MyLocationService;

public class BleBatchAdd extends BeaconBatchAdd {

    @Override
    protected int getContentView() {
        batchAddHelper = new MyBatchAddHelper();
        maxCanAdd = 20;
        ((MyBatchAddHelper) batchAddHelper).getSelectedList(getIntent());
        batchAddHelper.registerService();
        return R.layout.activity_beacon_batch_add;
    }

    /**
     * These fields hide the parent's fields of the same names; this class's helper reads these,
     * while the parent's own code keeps using its own.
     */
    MyLocationService.MyBinder binder;
    String callbackTAag = "BleBatchAddams";
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MyLocationService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    /**
     * Unbinds this class's connection, then super.onDestroy runs the helper cleanup, unbinds the
     * parent's connection and dismisses the dialogs.
     */
    @Override
    protected void onDestroy() {
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException ignored) {
            // The connection was never bound.
        }
        super.onDestroy();
    }

    /**
     * Routes BleBatchAddHelper callbacks to this activity and to the fields declared here.
     */
    class MyBatchAddHelper extends BleBatchAddHelper {
        @Override
        protected LayoutInflater getLayoutInflater() {
            return BleBatchAdd.this.getLayoutInflater();
        }

        @Override
        protected void onGoScan(BatchAddHelper.MyListItem item) {
            BleBatchAdd.this.onGoScan(item);
        }

        @Override
        protected Intent getIntent() {
            return BleBatchAdd.this.getIntent();
        }

        @Override
        protected Activity getActivity() {
            return BleBatchAdd.this;
        }

        @Override
        public ServiceConnection getServiceConnection() {
            return serviceConnection;
        }

        @Override
        protected String getCallbackTag() {
            return callbackTAag;
        }

        @Override
        public MyLocationService.MyBinder getBinder() {
            return binder;
        }

        @Override
        public void onLocationGet(double latitude, double longitude) {
            BleBatchAdd.this.onLocationGet(latitude, longitude);
        }
    }
}
