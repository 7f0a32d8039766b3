/*
 * Lists Bluetooth LE scan results sorted by signal strength, with the strongest first. Each added
 * device causes a re-sort and a full refresh, while partial rebinds that carry LeScanDevice
 * payloads rewrite the row's fields in place. Each row shows RSSI, name, module id in hex, MAC
 * address, battery and up to three status flags decoded from a bit mask.
 */
package com.elviren.app.locator.adapter;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.LeScanDevice;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ScanAdapter extends BaseQuickAdapter<LeScanDevice, BaseViewHolder> {

    public ScanAdapter(int layoutResId, @Nullable List<LeScanDevice> data) {
        super(layoutResId, data);
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // Empty payloads mean a full bind. Otherwise each LeScanDevice payload refreshes the row
        // through updateItem, and payloads of any other type are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, positions);
        } else {
            Iterator<Object> iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload instanceof LeScanDevice){
                    updateItem(holder, (LeScanDevice) payload);
                }
            }
        }
    }

    Comparator<LeScanDevice> comparator;

    private void createComparator(){
        if (comparator == null) {
            comparator = new Comparator<LeScanDevice>() {

                @Override
                public int compare(LeScanDevice o1, LeScanDevice o2) {
                    // This sorts by descending RSSI: comparing -40 with -70 gives -70 - (-40) =
                    // -30, so the -40 device comes first.
                    return o2.getRssi() - o1.getRssi();
                }
            };
        }
    }

    public void sort(){
        createComparator();

        // List.sort exists only from API 24, so on older devices the list stays in insertion
        // order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mData.sort(comparator);
        }
    }

    @Override
    public void addData(@NonNull LeScanDevice data) {
        // The item is appended, the list is reordered, and then every row is redrawn, because the
        // new item's position is known only after sorting.
        mData.add(data);
        sort();
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    private void updateItem(BaseViewHolder helper, LeScanDevice item) {
        helper.setText(R.id.tv_rssi, String.valueOf(item.getRssi()));
        String deviceName = item.getScanRecord().getDeviceName();
        if (deviceName == null) {
            deviceName = "N/A";
        }
        helper.setText(R.id.tv_name, deviceName);
        // The module id is shown as lowercase hex, so 255 becomes ff.
        helper.setText(R.id.tv_right, String.format("%x", item.getModuleId()));
        helper.setText(R.id.tv_macAddress, item.getDevice().getAddress());
        helper.setText(R.id.tv_battery, item.getBattery() + "%");

        // All three flag views are hidden first so that a recycled row does not keep flags from a
        // previous device.
        helper.setVisible(R.id.tv_flag1, false);
        helper.setVisible(R.id.tv_flag2, false);
        helper.setVisible(R.id.tv_flag3, false);
        AdvDataState[] states = getStates(item.getState());
        int[] flagIds = {R.id.tv_flag1, R.id.tv_flag2, R.id.tv_flag3};
        // Only three flag views exist, so set bits beyond the third, in source order, are not
        // shown.
        int minLength = Math.min(states.length, 3);
        for (int i = 0; i < minLength; i++) {
            AdvDataState flagState = states[i];
            String value = flagState.getValue();
            helper.setText(flagIds[i], value);
            helper.setVisible(flagIds[i], true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LeScanDevice item) {
        updateItem(helper, item);
    }

    /**
     * Each key is a single bit of the state mask. The label is fetched once, when the enum class
     * is initialised.
     */
    private enum AdvDataState {

        AdvDataStateBATLow(0x01, UIUtils.getString(R.string.low_battery)),
        AdvDataStateCharging(0x02, UIUtils.getString(R.string.charging)),
        BTAdvDataStateBleConnected(0x04, UIUtils.getString(R.string.ble_connected)),
        BTAdvDataStateTcpConnected(0x08, UIUtils.getString(R.string.tcp_connected)),
        BTAdvDataStateFalldownAlert(0x10, UIUtils.getString(R.string.falldown_alert)),
        BTAdvDataStateStaticAlert(0x20, UIUtils.getString(R.string.static_alert)),
        BTAdvDataStateTiltAlert(0x40, UIUtils.getString(R.string.tilt_alert)),
        BTAdvDataStateMotionAlert(0x80, UIUtils.getString(R.string.motion_alert)),;

        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        AdvDataState(int key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Returns the states whose bit is set in state, in ascending bit order. For example, state
     * 0x13 matches 0x01, 0x02 and 0x10, giving BATLow, Charging and FalldownAlert, and state 0
     * gives an empty array.
     */
    private AdvDataState[] getStates(int state) {
        AdvDataState[] source = {AdvDataState.AdvDataStateBATLow, AdvDataState.AdvDataStateCharging,
                AdvDataState.BTAdvDataStateBleConnected, AdvDataState.BTAdvDataStateTcpConnected,
                AdvDataState.BTAdvDataStateFalldownAlert, AdvDataState.BTAdvDataStateStaticAlert,
                AdvDataState.BTAdvDataStateTiltAlert, AdvDataState.BTAdvDataStateMotionAlert};
        // The array is sized for the case where all eight bits are set, then trimmed to idx
        // entries.
        AdvDataState[] temp = new AdvDataState[source.length];
        int idx = 0;
        for (int i = 0; i < source.length; i++) {
            AdvDataState s = source[i];
            int tmp = s.getKey() & state;
            if (tmp == s.getKey()) {
                temp[idx++] = s;
            }
        }
        AdvDataState[] result = new AdvDataState[idx];
        System.arraycopy(temp, 0, result, 0, result.length);
        return result;
    }

}
