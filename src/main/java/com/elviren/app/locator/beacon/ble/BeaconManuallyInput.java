/*
 * Manual-entry variant of the batch-add screen, whose add button keeps the parent's behaviour.
 */
package com.elviren.app.locator.beacon.ble;

import android.view.View;

import com.elviren.app.locator.beacon.BatchAddHelper;

public class BeaconManuallyInput extends BeaconBatchAdd implements BatchAddHelper.ClickImplementation {

    @Override
    public void onAdd(View view) {
        super.onAdd(view);
    }
}
