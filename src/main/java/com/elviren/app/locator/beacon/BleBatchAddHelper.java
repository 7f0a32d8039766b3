/*
 * Fills a duplicate-checking batch helper from a list of selected beacons passed in an Intent.
 */
package com.elviren.app.locator.beacon;

import android.content.Intent;

import com.elviren.app.locator.beacon.ble.NoDuplicateBatchHelper;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BleBatchAddHelper extends NoDuplicateBatchHelper {

    public static final String SELECTED_LIST = "selected";

    /**
     * The SELECTED_LIST extra must be present, since a null list throws at size(); each beacon
     * becomes a MyListItem built from its MAC with type 4, in list order.
     */
    public void getSelectedList(Intent intent) {
        ArrayList<BeaconItem> beaconItems =
                intent.getParcelableArrayListExtra(SELECTED_LIST);
        List<BatchAddHelper.MyListItem> selectedItems = new ArrayList<>(beaconItems.size());

        for (BeaconItem beaconItem : beaconItems) {
            BatchAddHelper.MyListItem listItem = new BatchAddHelper.MyListItem(beaconItem.getMac());
            listItem.setType(4);
            selectedItems.add(listItem);
        }
        setItems(selectedItems);
    }

}
