/*
 * Runs the batch-add screen with a BLE-selection helper, whose rows are preloaded from the beacons
 * selected in the launching intent instead of from the already-configured list. Layout, scanning,
 * checks and saving are inherited.
 */
package com.elviren.app.locator.beacon.ble;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.LayoutInflater;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.BleBatchAddHelper;
import com.elviren.app.locator.beacon.MyLocationService;

public class BleBeaconBatchAdd extends BeaconBatchAdd {

    /**
     * This field hides the parent's callbackTag rather than overriding it: the parent's GPS
     * registration still uses its own value, and only this class's helper returns this one.
     */
    String callbackTag = "BleBeaconBatchAdd";

    @Override
    protected int getContentView() {
        readEnable = false;
        batchAddHelper = new MyBatchAddHelper();
        ((MyBatchAddHelper) batchAddHelper).getSelectedList(getIntent());
        batchAddHelper.registerService();
        return R.layout.activity_beacon_batch_add;
    }

    @Override
    protected void setUpUI() {
        super.setUpUI();
    }

    /**
     * Forwards the helper's hooks to this activity in the same way as the parent's helper, but
     * without supplying a location request code.
     */
    class MyBatchAddHelper extends BleBatchAddHelper {
        @Override
        protected LayoutInflater getLayoutInflater() {
            return BleBeaconBatchAdd.this.getLayoutInflater();
        }

        @Override
        protected void onGoScan(BatchAddHelper.MyListItem item) {
            BleBeaconBatchAdd.this.onGoScan(item);
        }

        @Override
        public void onLocationGet(double latitude, double longitude) {
            BleBeaconBatchAdd.this.onLocationGet(latitude, longitude);
        }

        @Override
        protected Intent getIntent() {
            return BleBeaconBatchAdd.this.getIntent();
        }

        @Override
        protected Activity getActivity() {
            return BleBeaconBatchAdd.this;
        }

        @Override
        public ServiceConnection getServiceConnection() {
            return BleBeaconBatchAdd.this.serviceConnection;
        }

        @Override
        protected String getCallbackTag() {
            return BleBeaconBatchAdd.this.callbackTag;
        }

        @Override
        public MyLocationService.MyBinder getBinder() {
            return BleBeaconBatchAdd.this.binder;
        }
    }
}
