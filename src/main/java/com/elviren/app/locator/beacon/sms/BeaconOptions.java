/*
 * Menu screen for beacon SMS actions. It opens BeaconBatchAdd in QR or manual mode, or runs a BLE
 * scan through PeriphBeaconsActivity and passes the chosen beacons to BleBatchAdd. It also sends a
 * delete-all SMS, and every launch forwards the current "PageDataBean" item.
 */
package com.elviren.app.locator.beacon.sms;

import android.content.Intent;
import android.view.View;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.PeriphBeaconsActivity;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;

public class BeaconOptions extends SmsBaseActivity {
    final int requestBleScan = 3;

    @Override
    protected String getMessage() {
        // The delete command is packed into the message that onDeleteAll sends.
        String delBeacons = smsHelper.delBeacons();
        return smsHelper.pack(delBeacons);
    }

    @Override
    protected void setUpUI() {

    }

    @Override
    protected int getContentView() {
        return R.layout.sms_beacon_options;
    }

    public void onQrAdding(View view) {
        Intent intent = new Intent(this, BeaconBatchAdd.class);
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_QR);
        intent.putExtra("PageDataBean", item);
        startActivity(intent);
    }

    public void onManuallyAdd(View view) {
        Intent intent = new Intent(this, BeaconBatchAdd.class);
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_MANUALLY);
        intent.putExtra("PageDataBean", item);
        startActivity(intent);
    }

    public void onBleAdding(View view) {
        Intent intent = new Intent(this, PeriphBeaconsActivity.class);
        intent.putExtra("PageDataBean", item);
        startActivityForResult(intent, requestBleScan);
    }

    void goBleBatchAdd(ArrayList<BeaconItem> selected) {
        Intent intent = new Intent(this, BleBatchAdd.class);
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_BLE);
        intent.putExtra("selected", selected);
        intent.putExtra("PageDataBean", item);
        startActivity(intent);
    }

    public void onDeleteAll(View view) {
        smsHelper.sendSms(getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_SCAN_OK reply to the BLE scan is handled here; every result still reaches
        // the base class afterwards.
        if (requestCode == requestBleScan && resultCode == PeriphBeaconsActivity.RESULT_SCAN_OK) {
            data.hasExtra("results");
            // The scanned beacons are passed unchanged to BleBatchAdd as the "selected" extra.
            ArrayList<BeaconItem> results = data.getParcelableArrayListExtra("results");
            goBleBatchAdd(results);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
