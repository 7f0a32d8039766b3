/*
 * Turns raw beacon maps into a sorted list of enabled BeaconItem objects and reports which slot
 * indices from 0 to 19 no enabled beacon uses. createDeletionData marks one beacon disabled and
 * returns its map.
 */
package com.elviren.app.locator.MyUtils;

import android.os.Build;
import android.util.Log;

import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BeaconListHelper {

    /**
     * Null maps are skipped, and disabled items are logged but left out. unUseIndex is appended
     * to, not cleared: enabled indices 0 and 3 add 1, 2 and 4 through 19. List.sort needs API 24,
     * so older devices keep the input order.
     */
    public static ArrayList<BeaconItem> getAndOrder(ArrayList<HashMap<String, Object>> list, List<Integer> unUseIndex) {
        ArrayList<BeaconItem> result = new ArrayList<>(list.size());

        List<Integer> useIndex = new ArrayList<>();
        /**
         * 所有的可用的index
         */
        for (HashMap<String, Object> map : list) {
            if (map != null) {
                BeaconItem item = new BeaconItem(map);
                if (item.enabled) {
                    result.add(item);
                    useIndex.add(item.getIndex());
                }

                Log.d("getAndOrder", item.toString());
            }
        }
        for (int i = 0; i < 20; i++) {
            if (!useIndex.contains(i)) {
                unUseIndex.add(i);
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            result.sort(new Comparator<BeaconInfoBean>() {
                @Override
                public int compare(BeaconInfoBean o1, BeaconInfoBean o2) {
                    return o1.compareTo(o2);
                }
            });
        }

        return result;
    }

    public static HashMap<String, Object> createDeletionData(BeaconItem beaconItem) {
        // This changes the passed item itself before getMap() is called.
        beaconItem.enabled = false;
        return beaconItem.getMap();
    }
}
