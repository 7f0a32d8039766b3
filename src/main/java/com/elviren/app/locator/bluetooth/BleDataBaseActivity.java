package com.elviren.app.locator.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the EV07B setting screens. The "type" extra picks the way to the tracker: 0 (default)
 * over the Bluetooth connection of EV07BManager, 1 through the server for the "imei" extra.
 * <p>
 * onCreate runs getContentView, setUpUI, then initData, which reads the configurations named by
 * request() into map and calls updateUI. The save button (this is its click listener) runs
 * checkFormat, updateModel and save.
 */
public abstract class BleDataBaseActivity extends BleBaseActivity implements View.OnClickListener {

    /**
     * 0 Bluetooth, 1 server
     */
    protected int type = 0;
    protected String imei;
    protected EV07BDataTransfer helper;
    /**
     * Cleared in getContentView by screens whose data comes with the intent; initData then only
     * calls updateUI.
     */
    protected boolean readEnable = true;
    /**
     * What the tracker answered, merged by getLastInfo: the fields of each setting by name, a
     * list of records (contacts, clocks, geofences, beacons) under its key as a decimal string,
     * and other values, as device information, as strings under their key.
     */
    protected HashMap<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        imei = intent.getStringExtra("imei");
        helper = type == 0 ? EV07BManager.getInstance() : new EV07BHelper(type, imei);

        mySetContentView(getContentView());
        ButterKnife.bind(this);
        setUpUI();
        initData();
    }

    protected void mySetContentView(int layoutId) {
        setContentView(layoutId);
    }

    protected void initData() {
        if (readEnable) {
            getLastInfo();
        } else {
            updateUI();
        }
    }

    /**
     * Reads the configurations named by request() from the tracker.
     */
    protected void getLastInfo() {
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.fetch_data));
        byte[] data = DataHelper.getInstance().configuration(Constant.BTOperation.ReadSetting, getType());
        helper.sendData(data, (frameData, sparseArray, error) -> {
            hud.dismiss();
            if (error != null) {
                getDataFailed(error.getLocalizedMessage());
                return;
            }
            if (sparseArray == null || sparseArray.size() == 0) {
                getDataEmpty();
                return;
            }
            map.clear();
            merge(sparseArray);
            updateUI();
        });
    }

    /**
     * A key that came several times arrives as a List and is kept whole; a single record's fields
     * go into map by name.
     */
    private void merge(SparseArray sparseArray) {
        for (int i = 0; i < sparseArray.size(); i++) {
            String key = String.valueOf(sparseArray.keyAt(i));
            Object value = sparseArray.valueAt(i);
            if (value instanceof List) {
                map.put(key, value);
            } else if (value instanceof Map) {
                map.putAll((Map<String, Object>) value);
            } else {
                map.put(key, String.valueOf(value));
            }
        }
    }

    protected void getDataFailed(String message) {
        UIUtils.showToastSafe(message);
    }

    protected void getDataEmpty() {
        UIUtils.showToastSafe(R.string.no_data);
    }

    /**
     * The mask of the configurations this screen reads and saves: bit ordinal() of each one in
     * request().
     */
    protected long getType() {
        long mask = 0;
        for (Constant.BTConfiguration configuration : request()) {
            mask |= 1L << configuration.ordinal();
        }
        return mask;
    }

    @Override
    public void onClick(View v) {
        if (!checkFormat()) {
            return;
        }
        updateModel();
        save();
    }

    /**
     * @return false to keep the values from being saved; the screen tells the user why
     */
    protected boolean checkFormat() {
        return true;
    }

    protected void save() {
        byte[] data = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), map);
        helper.sendDataWithToast(data, getString(R.string.operation_success));
    }

    protected abstract int getContentView();

    protected abstract void setUpUI();

    protected abstract Constant.BTConfiguration[] request();

    /**
     * Shows map.
     */
    protected abstract void updateUI();

    /**
     * Puts the screen's values into map.
     */
    protected abstract void updateModel();
}
