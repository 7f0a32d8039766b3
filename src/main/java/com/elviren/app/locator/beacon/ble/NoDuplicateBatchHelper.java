/*
 * Keeps the beacons already configured, passed in the intent under ADDED_LIST and keyed by MAC, so
 * batch-add screens can reject them.
 */
package com.elviren.app.locator.beacon.ble;

import android.content.Intent;

import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 过滤掉已经添加过的beacon
 */
public abstract class NoDuplicateBatchHelper extends BatchAddHelper {
    /**
     * 添加过的beacon数据
     */
    public static final String ADDED_LIST = "added";
    private ArrayList<BeaconInfoBean> addedList;
    private HashMap<String, BeaconInfoBean> map;
    private boolean empty = true;

    public NoDuplicateBatchHelper() {
    }

    /**
     * Must run before contain or get. A missing or empty list leaves empty true, so both return
     * false or null without touching the map. When two beans share a MAC, the later one wins.
     */
    public void getAddedList() {
        Intent intent = getIntent();
        ArrayList<BeaconInfoBean> list = intent.getParcelableArrayListExtra(ADDED_LIST);
        addedList = list;
        if (list != null && !list.isEmpty()) {
            map = new HashMap<>(list.size());
            for (BeaconInfoBean bean : list) {
                map.put(bean.getMac(), bean);
            }
            empty = false;
        }
    }

    /**
     * 是否设置过了
     * @param mac mac地址
     */
    public boolean contain(String mac) {
        if (empty) {
            return false;
        }
        // Lookup is an exact string match on the MAC as stored in each bean.
        return map.containsKey(mac);
    }

    public BeaconInfoBean get(String mac) {
        if (empty) {
            return null;
        }
        return map.get(mac);
    }
}
