/*
 * Shows nearby Bluetooth LE beacons in a list and returns the user's choice to the calling
 * activity as a result. Start-up reads the beacons already added from the intent and builds the
 * list. It then runs a chain that turns Bluetooth on, obtains location permission and starts a
 * low-latency scan. Each matching scan result is merged into scanResults, the one list shared by
 * the scan callback, the adapter and the click handlers. A tap outside the action mode returns
 * that one beacon; inside it, taps and a select-all box build a selection capped at maxCanAdd,
 * which onAdd returns. The adapter keeps cloned snapshots and signals the ListView only when the
 * list really differs.
 */
package com.elviren.app.locator.beacon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivityPeriphBeaconsBinding;
import com.elviren.app.locator.databinding.BeaconActionModeBinding;
import com.elviren.app.locator.databinding.ItemPeripheralBeaconsBinding;
import com.elviren.app.locator.databinding.ItemPeripheralBeaconsNormalBinding;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class PeriphBeaconsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PeriphBeaconsActivity";
    /**
     * Intent extra key for the beacons already added, read in getAddedBeacons as a parcelable list
     * of BeaconItem.
     */
    public static final String ADDED_BEACONS = "added";
    /**
     * Result extra key: it holds a one-item list of NearbyBeacon after a single tap, or a list of
     * BeaconItem from onAdd.
     */
    public static final String SCAN_RESULTS = "results";
    /**
     * Result code sent with SCAN_RESULTS; cancelling sends Activity.RESULT_CANCELED instead.
     */
    public static final int RESULT_SCAN_OK = 9;
    private Boolean beginScan = true;
    /**
     * Request code for the system Bluetooth-enable dialog, checked in onActivityResult.
     */
    private final int REQUEST_ENABLE_BT = 101;
    /**
     * Request code handed to PermissionUtils for the location permission request.
     */
    private final int REQUEST_ENABLE_LOC = 102;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.listView)
    ListView listView;

    ActivityPeriphBeaconsBinding binding;

    private BluetoothAdapter bluetoothAdapter;
    private List<TrackListApiModel.PageTrackerListBean.PageDataBean> pageData;
    /**
     * Every beacon shown, in display order; the scan callback, adapter and click handlers all read
     * this one list, so it is cleared rather than replaced.
     */
    List<NearbyBeacon> scanResults;
    /**
     * Beacons already added, rebuilt from the ADDED_BEACONS extra with only MAC and name; scan
     * results found here are shown as enabled and cannot be picked again.
     */
    List<NearbyBeacon> added = new ArrayList<>();
    /**
     * How many more beacons may be selected: it starts at 20 and getAddedBeacons subtracts the
     * added count, so 5 added leaves 15.
     */
    int maxCanAdd = 20;
    /**
     * Main-thread handler that receives the permission poll result from CheckPermissionThread;
     * created lazily.
     */
    Handler locationHandler;
    /**
     * Created on the first refresh, so STOP_SCAN and the rescan message 2 are only posted once
     * onRefresh has run.
     */
    MyHandler myHandler;
    final int STOP_SCAN = 1;
    /**
     * Length of a refresh scan in seconds; onRefresh multiplies it by 1000 for the delay.
     */
    final int SCAN_TIME = 10;
    MultiChoiceListener multiChoiceListener;
    MyAdapter myAdapter;

    @Override
    protected boolean resizeScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPeriphBeaconsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        binding.scanAgain.setOnRefreshListener(this);
        getAddedBeacons();
        initNavigation();
        initRecycleView();
        initSettings();
    }

    private void getAddedBeacons() {
        Intent intent = getIntent();
        // Without the extra, added stays empty and maxCanAdd stays at 20; a null or empty list
        // returns before the count is adjusted.
        if (intent.hasExtra(ADDED_BEACONS)) {
            List<BeaconItem> beacons = intent.getParcelableArrayListExtra(ADDED_BEACONS);
            if (beacons == null || beacons.isEmpty()) {
                return;
            }
            for (int i = 0; i < beacons.size(); i++) {
                BeaconItem item = beacons.get(i);
                NearbyBeacon beacon = new NearbyBeacon();
                beacon.setMac(item.getMac());
                beacon.setBaconName(item.getBaconName());
                added.add(beacon);
            }
            // Counts every converted entry, duplicates included; for example, 3 entries lower
            // maxCanAdd from 20 to 17.
            maxCanAdd -= added.size();
        }
    }

    private void initRecycleView() {
        // The listener's actionMode field is the mode flag the whole activity reads: non-null
        // means multi-select is open.
        multiChoiceListener = new MultiChoiceListener(listView);
        listView.setMultiChoiceModeListener(multiChoiceListener);

        scanResults = new ArrayList<>(20);
        // Local copy captured by the anonymous callbacks; it stays the same object as the field
        // because MyAdapter's constructor stores this same list and later code only clears or
        // changes its contents.
        final List<NearbyBeacon> scanResults = this.scanResults;
        myAdapter = new MyAdapter(
                new DiffUtil.ItemCallback<NearbyBeacon>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull NearbyBeacon oldItem, @NonNull NearbyBeacon newItem) {
                        return newItem.getMac().equals(oldItem.getMac());
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull NearbyBeacon oldItem, @NonNull NearbyBeacon newItem) {
                        if (oldItem.checkable != newItem.checkable) {
                            return false;
                        }
                        if (oldItem.rssi != newItem.rssi) {
                            return false;
                        }
                        if (oldItem.isEnabled() != newItem.isEnabled()) {
                            return false;
                        }
                        if (!TextUtils.isEmpty(oldItem.getBaconName())) {
                            return oldItem.getBaconName().equals(newItem.getBaconName());
                        }
                        if (TextUtils.isEmpty(newItem.getBaconName())) {
                            return oldItem.enabled == newItem.enabled;
                        }
                        return false;
                    }
                }, scanResults);
        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inside the action mode a tap toggles selection; outside it, a tap picks one
                // beacon and closes the screen.
                boolean inActionMode = multiChoiceListener.actionMode != null;
                if (inActionMode) {
                    // Enabled marks a beacon from the added list, which can never be selected.
                    if (!scanResults.get(position).enabled) {
                        int selectedCount = multiChoiceListener.selectedItems.size();
                        // Deselecting is always allowed, but a new selection needs room: with
                        // maxCanAdd 15 and 15 already selected, an unselected row only shows the
                        // limit toast.
                        if (selectedCount < maxCanAdd || scanResults.get(position).selected) {
                            boolean selected = scanResults.get(position).selected;
                            ImageView indicator = view.findViewById(R.id.cb_indicator);
                            // The tapped row's indicator image switches to the new state at once,
                            // before the listener updates the beacon and the adapter.
                            indicator.setBackgroundResource(selected ? R.drawable.cb_unselected : R.drawable.set_selected);
                            // Passes the inverse of the current flag, so the listener adds the
                            // beacon to selectedItems or removes it.
                            multiChoiceListener.onItemCheckedStateChanged(multiChoiceListener.actionMode, position, id, !selected);
                        } else {
                            UIUtils.showToastSafe(getString(R.string.max_add_count, 20));
                        }
                    } else {
                        UIUtils.showToastSafe(R.string.beacon_added);
                    }
                } else {
                    Log.d(TAG, "item click " + (inActionMode ? "action mode" : "normal"));
                    //在正常模式下，单选
                    NearbyBeacon item = scanResults.get(position);
                    // An already added beacon only shows a toast; any other is returned in a
                    // one-item list with RESULT_SCAN_OK, and the activity finishes.
                    if (item.isEnabled()) {
                        UIUtils.showToastSafe(R.string.beacon_added);
                    } else {
                        ArrayList<NearbyBeacon> results = new ArrayList<>(1);
                        results.add(item);
                        Intent intent = new Intent();
                        intent.putExtra(SCAN_RESULTS, results);
                        setResult(RESULT_SCAN_OK, intent);
                        finish();
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean inActionMode = multiChoiceListener.actionMode != null;
                // Both branches start the same action mode; returning true consumes the long
                // press, while a long press inside the mode returns false.
                if (!inActionMode) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        startActionMode(multiChoiceListener);
                    } else {
                        startActionMode(multiChoiceListener);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void onAdd(View view) {
        List<NearbyBeacon> selectedItems = multiChoiceListener.selectedItems;
        if (selectedItems.isEmpty()) {
            UIUtils.showToastSafe(R.string.no_beacon_selected);
        } else {
            // Scanning stops before the screen closes; each returned BeaconItem carries only the
            // MAC.
            scan(false);
            ArrayList<BeaconItem> results = new ArrayList<>(selectedItems.size());
            for (NearbyBeacon beacon : selectedItems) {
                BeaconItem item = new BeaconItem(beacon.getMac());
                results.add(item);
            }
            Intent intent = new Intent();
            intent.putExtra(SCAN_RESULTS, results);
            setResult(RESULT_SCAN_OK, intent);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Swipe stays disabled during the scan and is re-enabled by STOP_SCAN or by the first
        // matching result.
        binding.scanAgain.setEnabled(false);
        // The list is emptied and the adapter told first, so stale rows vanish before the new scan
        // reports.
        scanResults.clear();
        myAdapter.notifyDataSetChanged();
        // Stops the current scan; ensureBleOpen then restarts it through the enable or permission
        // path.
        scan(false);
        ensureBleOpen();
        if (myHandler == null) {
            myHandler = new MyHandler();
        }
        // After 10 * 1000 = 10000 ms, STOP_SCAN ends the scan unless a matching result has already
        // removed the message.
        myHandler.sendEmptyMessageDelayed(STOP_SCAN, SCAN_TIME * 1000);
    }

    public void onActionMode(View view) {
        startActionMode(multiChoiceListener);
    }

    public void onCancel(View view) {
        // While the action mode is active, Cancel only closes the mode, which clears the
        // selection; otherwise it stops scanning and finishes with RESULT_CANCELED.
        if (multiChoiceListener.isActivated) {
            if (multiChoiceListener.actionMode != null) {
                multiChoiceListener.actionMode.finish();
            }
        } else {
            scan(false);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void initNavigation() {
    }

    private void initSettings() {
        // finish() only schedules closing, so the Bluetooth lookup and ensureBleOpen below still
        // run after this branch.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, getString(R.string.device_not_support_ble), Toast.LENGTH_SHORT).show();
            finish();
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // bluetoothAdapter stays null when the system returns no Bluetooth service, and
        // ensureBleOpen then does nothing.
        if (bluetoothAdapter == null) {
            if (bluetoothManager != null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        }

        ensureBleOpen();
    }

    /**
     * Either branch ends in requestPermission: directly, or through onActivityResult once the user
     * accepts the enable dialog.
     */
    private void ensureBleOpen() {
        if (bluetoothAdapter == null) {
            return;
        }
        // Bluetooth is not enabled. Request to turn it on
        if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            requestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Declining to turn on Bluetooth closes the screen; other request codes are
                // ignored.
                if (resultCode != Activity.RESULT_OK) {
                    finish();
                } else {
                    L.d("打开蓝牙成功");
                    requestPermission();
                }
                break;
        }
    }

    private void requestPermission() {
        // Asks for coarse and fine location. A grant goes straight to bleInited. A denial or
        // rationale dialog also starts CheckPermissionThread, so coarse location granted within
        // about ten seconds still starts scanning.
        PermissionUtils.requestPermissions(this, REQUEST_ENABLE_LOC,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        bleInited();
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        L.d("无对应权限");
                        Utils.showRationale(PeriphBeaconsActivity.this, getString(R.string.location), getString(R.string.location_usage));
                        listenToPermission();
                    }
                }, new PermissionUtils.RationaleHandler() {
                    @Override
                    protected void showRationale(boolean neverAsk) {
                        Utils.showRationale(PeriphBeaconsActivity.this, getString(R.string.location),
                                getString(R.string.location_usage), neverAsk, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissionsAgain();
                                    }
                                });
                        listenToPermission();
                    }
                });
    }

    private void createLocationHandler() {
        // Bound to the main looper, so bleInited runs on the UI thread even though the poll thread
        // sends the message; only what 1 is acted on, and the 0 sent after a failed poll is
        // ignored.
        locationHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    bleInited();
                }
            }
        };
    }

    private void listenToPermission() {
        // Each call starts a new poll thread, so bleInited may run more than once; it stops before
        // starting to cope with that.
        if (locationHandler == null) {
            createLocationHandler();
        }
        new CheckPermissionThread(this, locationHandler).start();
    }

    /**
     * Stopping first means repeated calls from the grant callback, the poll thread or a refresh do
     * not start a second scan on the same callback.
     */
    private void bleInited() {
        //到这里代表已经打开蓝牙
        scan(false);
        scan(true);
    }

    private void scan(Boolean scan) {
        if (scan) {
            // With no filters every advertiser is reported and onScanResult filters by isMatch;
            // low-latency mode without hardware batching delivers results one by one to
            // onScanResult rather than to onBatchScanResults.
            BluetoothLeScannerCompat.getScanner().startScan(null, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setUseHardwareBatchingIfSupported(false).build(), scanCallback);
        } else {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        }
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            NearbyBeacon leScanBeacon = new NearbyBeacon(result);
            // New beacons take the current mode's checkable state, matching the rows that
            // setCheckable has already switched.
            boolean checkable = multiChoiceListener.actionMode != null;
            if (!checkable) {
                leScanBeacon.checkable = false;
            } else {
                leScanBeacon.checkable = true;
            }
            if (leScanBeacon.isMatch()) {
                // The first match during a refresh cancels the pending STOP_SCAN and resets the
                // swipe control, so the scan keeps running past the ten seconds.
                if (myHandler != null && myHandler.hasMessages(STOP_SCAN)) {
                    myHandler.removeMessages(STOP_SCAN);
                    binding.scanAgain.setRefreshing(false);
                    binding.scanAgain.setEnabled(true);
                }

                // contains and indexOf use the beacon's equals, so a repeat report of a known
                // beacon updates the existing row instead of adding another.
                if (scanResults.contains(leScanBeacon)) {
                    int i = scanResults.indexOf(leScanBeacon);
                    NearbyBeacon scanRecord = scanResults.get(i);
                    // Only a changed rssi triggers a redraw: -60 followed by -60 does nothing,
                    // while -60 followed by -55 updates the row.
                    if (scanRecord.rssi != leScanBeacon.getRssi()) {
                        scanRecord.setRssi(leScanBeacon.getRssi());
                        if (myAdapter.dataSetObserver != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A beacon from the added list is shown as enabled, with the name from that
                    // list, and skips the select-all step.
                    if (added.contains(leScanBeacon)) {
                        int i = added.indexOf(leScanBeacon);
                        NearbyBeacon addedBeacon = added.get(i);
                        leScanBeacon.setEnabled(true);
                        leScanBeacon.setBaconName(addedBeacon.getBaconName());
                        scanResults.add(leScanBeacon);
                    } else {
                        leScanBeacon.setEnabled(false);
                        leScanBeacon.setCheckable(multiChoiceListener.actionMode != null);
                        // A beacon found while the action mode is open takes on the current
                        // select-all state, while the selection is below maxCanAdd.
                        if (leScanBeacon.isCheckable()) {
                            leScanBeacon.setSelected(multiChoiceListener.customActionBar.cbSelectAll.isChecked()
                                    && multiChoiceListener.selectedItems.size() < maxCanAdd);
                            if (leScanBeacon.isSelected()) {
                                multiChoiceListener.selectedItems.add(leScanBeacon);
                            }
                        }
                        scanResults.add(leScanBeacon);
                    }
                    // List.sort exists only from API 24; on older versions rows stay in arrival
                    // order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        scanResults.sort(new Comparator<NearbyBeacon>() {
                            @Override
                            public int compare(NearbyBeacon beacon0, NearbyBeacon beacon1) {
                                //可添加的优先,rssi大的优先
                                boolean beacon0Enabled = beacon0.enabled;
                                boolean beacon1Enabled = beacon1.enabled;
                                // Beacons not yet added sort first, then by stronger signal within
                                // each group: for rssi -50 against -70, -70 - (-50) = -20, so the
                                // -50 beacon comes first.
                                if (beacon0Enabled) {
                                    if (!beacon1Enabled) {
                                        //beacon0排在beacon1后面
                                        return 1;
                                    } else {
                                        //两者都是不可添加的
                                        return beacon1.rssi - beacon0.rssi;
                                    }
                                }

                                if (beacon1Enabled) {
                                    //beacon0排在beacon1前面
                                    return -1;
                                }

                                return beacon1.rssi - beacon0.rssi;
                            }
                        });
                    }

                    // The observer is set only while the ListView has the adapter registered, so
                    // no change is signalled before then.
                    if (myAdapter.dataSetObserver != null) {
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.d(TAG, "onScanFailed " + errorCode);
            // Only a registration failure is handled: Bluetooth is turned off and, if a refresh
            // has created myHandler, message 2 runs ensureBleOpen after 5000 ms, which finds
            // Bluetooth off and shows the enable dialog.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later the adapter comes from BluetoothManager, and before that
                    // from the default adapter; both branches take the same steps.
                    BluetoothAdapter bluetoothAdapter = getSystemService(BluetoothManager.class).getAdapter();
                    bluetoothAdapter.disable();
                    if (myHandler != null) {
                        myHandler.sendEmptyMessageDelayed(2, 5000);
                    }
                } else {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    bluetoothAdapter.disable();
                    if (myHandler != null) {
                        myHandler.sendEmptyMessageDelayed(2, 5000);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The scan is stopped before scanCallback is cleared, since stopScan is given the same
        // callback object that started the scan.
        scan(false);
        scanCallback = null;
        // Pending STOP_SCAN and rescan messages are dropped so they cannot run after the activity
        // is destroyed.
        if (myHandler != null) {
            myHandler.removeMessages(STOP_SCAN);
            myHandler.removeMessages(2);
            myHandler = null;
        }
        if (locationHandler != null) {
            locationHandler.removeMessages(0);
            locationHandler.removeMessages(1);
            locationHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Row model for a scan result: it adds checkable, selected and its own rssi to LeScanBeacon,
     * and notifies the bound change callback when a bindable value changes.
     */
    public static class NearbyBeacon extends LeScanBeacon implements Observable {
        boolean checkable;
        int rssi;
        boolean selected;

        @Bindable
        public boolean isCheckable() {
            return checkable;
        }

        public void setCheckable(boolean checkable) {
            // The callback fires only on a real change, each setter passing its own fixed property
            // id.
            if (this.checkable != checkable) {
                this.checkable = checkable;
                if (changedCallback != null) {
                    changedCallback.onPropertyChanged(this, 5);
                }
            }
        }

        /**
         * Built from a live scan result; the private no-argument constructor serves clone and the
         * copies of added beacons.
         */
        public NearbyBeacon(ScanResult result) {
            super(result);
        }

        private NearbyBeacon() {

        }

        /**
         * Copies only enabled, checkable, MAC, name, selected and rssi; MyAdapter keeps these
         * copies as the snapshot it diffs against, so later changes to the live beacon leave them
         * as they were.
         */
        @Override
        protected Object clone() {
            NearbyBeacon beacon = new NearbyBeacon();
            beacon.enabled = enabled;
            beacon.checkable = checkable;
            beacon.setMac(getMac());
            beacon.setBaconName(getBaconName());
            beacon.setSelected(selected);
            beacon.rssi = this.rssi;
            return beacon;
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            if (selected != this.selected) {
                this.selected = selected;
                if (changedCallback != null) {
                    changedCallback.onPropertyChanged(this, 18);
                }
            }
        }

        @Override
        @Bindable
        public int getRssi() {
            return rssi;
        }

        @Override
        public void setRssi(int rssi) {
            if (this.rssi != rssi) {
                this.rssi = rssi;
                Log.d("setRssi", "rssi changed");
                if (changedCallback != null) {
                    changedCallback.onPropertyChanged(this, 17);
                }
            }
        }

        @Override
        @Bindable
        public boolean isEnabled() {
            return super.isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Writes the inherited enabled field and notifies only when the value changes.
            if (this.enabled != enabled) {
                this.enabled = enabled;
                if (changedCallback != null) {
                    changedCallback.onPropertyChanged(this, 8);
                }
            }
        }
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs it in
     * onRefresh.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case STOP_SCAN:
                    // Ends a refresh scan that no matching result interrupted and lets the user
                    // swipe again.
                    scan(false);
                    binding.scanAgain.setRefreshing(false);
                    binding.scanAgain.setEnabled(true);
                    break;
                case 2://一定时间后重新扫描
                    ensureBleOpen();
                    break;
            }
        }
    }

    /**
     * 触摸时选择
     */
    class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        /**
         * Beacons chosen in the action mode: taps add and remove them, select-all refills the
         * list, onAdd reads it and onDestroyActionMode clears it.
         */
        private List<NearbyBeacon> selectedItems = new ArrayList<>(10);
        BeaconActionModeBinding customActionBar;
        /**
         * True only from onPrepareActionMode until onDestroyActionMode; the select-all listener
         * ignores changes while it is false.
         */
        boolean isActivated = false;
        /**
         * Non-null exactly while the mode is open.
         */
        ActionMode actionMode;
        private ListView listView;

        MultiChoiceListener(ListView listView) {
            this.listView = listView;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            NearbyBeacon beacon = myAdapter.getItem(position);
            if (checked) {
                beacon.setSelected(true);
                selectedItems.add(beacon);
            } else {
                beacon.setSelected(false);
                selectedItems.remove(beacon);
            }
            // The adapter redraws only if its diff sees a change.
            myAdapter.notifyDataSetChanged();
        }

        @SuppressLint("InflateParams")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The bar is inflated and wired once, then reused each time the mode opens.
            if (customActionBar == null) {
                customActionBar = BeaconActionModeBinding.inflate(getLayoutInflater(), listView, false);
                customActionBar.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isActivated) {
                            return;
                        }
                        if (isChecked) {
                            // Starts from an empty selection; when the addable count reaches
                            // maxCanAdd nothing is selected, so maxCanAdd 15 with 15 addable
                            // beacons only shows the limit toast.
                            selectedItems.clear();
                            int unenabledCount = myAdapter.canAddItems();
                            if (unenabledCount >= maxCanAdd) {
                                UIUtils.showToastSafe(getString(R.string.max_add_count, 20));
                            } else if (unenabledCount == 0) {
                                UIUtils.showToastSafe(getString(R.string.no_beacon_can_add));
                            } else {
                                // Below the limit, every beacon not yet added is selected.
                                for (int i = 0; i < scanResults.size(); i++) {
                                    if (!scanResults.get(i).enabled) {
                                        scanResults.get(i).setSelected(true);
                                        selectedItems.add(scanResults.get(i));
                                    }
                                }
                            }
                        } else {
                            // Unchecking clears the selected flag on every row, added ones
                            // included.
                            selectedItems.clear();
                            for (int i = 0; i < scanResults.size(); i++) {
                                scanResults.get(i).setSelected(false);
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                });
            }
            // A view can have only one parent, so the reused bar is detached from the previous
            // mode's container before being set again.
            if (customActionBar.getRoot().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) customActionBar.getRoot().getParent();
                viewGroup.removeView(customActionBar.getRoot());
            }
            mode.setCustomView(customActionBar.getRoot());
            //true表示进入action mode
            actionMode = mode;
            // Makes every row checkable and clears old selections, then redraws.
            myAdapter.setCheckable(true);
            return true;
        }


        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // On the first prepare, isActivated is still false, so unchecking select-all here
            // returns early in the listener instead of clearing a selection; only after that is
            // the listener armed.
            customActionBar.cbSelectAll.setChecked(false);
            isActivated = true;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The mode has no menu items; false reports the click as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Closing the mode drops the selection and makes every row non-checkable again.
            selectedItems.clear();
            actionMode = null;
            isActivated = false;
            myAdapter.setCheckable(false);
        }
    }

    /**
     * Holds one of two item bindings, set by whichever constructor is used; bind and getItem work
     * with the binding that is present.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemPeripheralBeaconsBinding binding;
        ItemPeripheralBeaconsNormalBinding bindingNormal;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public MyViewHolder(ItemPeripheralBeaconsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MyViewHolder(ItemPeripheralBeaconsNormalBinding bindingNormal) {
            super(bindingNormal.getRoot());
            this.bindingNormal = bindingNormal;
        }

        boolean isNormal() {
            return bindingNormal != null;
        }

        void bind(NearbyBeacon nearbyBeacon) {
            if (binding != null) {
                binding.setItem(nearbyBeacon);
            }
            if (bindingNormal != null) {
                bindingNormal.setItem(nearbyBeacon);
            }
        }

        public NearbyBeacon getItem() {
            if (binding != null) {
                return binding.getItem();
            }
            if (bindingNormal != null) {
                return bindingNormal.getItem();
            }
            return null;
        }
    }

    /**
     * ListAdapter over scanResults with one view type and a single observer slot; changes are
     * signalled through notifyDataSetChanged's diff, or straight to the observer from
     * setCheckable.
     */
    class MyAdapter implements ListAdapter {
        int selectedItems;
        boolean checkable;
        /**
         * Cloned snapshot of scanResults from the last signalled change, compared position by
         * position.
         */
        List<NearbyBeacon> oldList = new ArrayList<>();
        /**
         * Only the latest observer is kept, and unregister clears it whatever observer is passed.
         */
        DataSetObserver dataSetObserver;
        ArrayList<MyViewHolder> normalRemoved = new ArrayList<>();
        ArrayList<MyViewHolder> clickableRemoved = new ArrayList<>();
        HashMap<Object, MyViewHolder> viewHolderSparseArray;
        DiffUtil.ItemCallback<NearbyBeacon> diffCallback;

        protected MyAdapter(DiffUtil.ItemCallback<NearbyBeacon> diffCallback, List<NearbyBeacon> scanResults) {
            // Points the activity's field at the list the adapter reads, so both sides see every
            // change.
            PeriphBeaconsActivity.this.scanResults = scanResults;
            viewHolderSparseArray = new HashMap<>(10);
            this.diffCallback = diffCallback;
        }

        /**
         * Sets checkable on each field directly, without a change callback, and clears selections
         * through setSelected; the observer is signalled directly, skipping the diff.
         */
        public void setCheckable(boolean checkable) {
            this.checkable = checkable;
            for (NearbyBeacon beacon : scanResults) {
                beacon.checkable = checkable;
                beacon.setSelected(false);
            }
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }

        /**
         * Resets to 0 and returns it while rows are checkable; otherwise returns the value last
         * stored by updateSelectedItems.
         */
        int getSelectedItems() {
            if (checkable) {
                selectedItems = 0;
                return selectedItems;
            }
            return selectedItems;
        }

        /**
         * Counts rows not already added: 8 results of which 3 are added gives 5.
         */
        int canAddItems() {
            int count = 0;
            for (NearbyBeacon item : scanResults) {
                if (!item.enabled) {
                    count++;
                }
            }
            return count;
        }

        int updateSelectedItems() {
            if (checkable) {
                selectedItems = 0;
                return selectedItems;
            }
            int count = 0;
            for (NearbyBeacon item : scanResults) {
                //启用了就不允许勾选，因为此时已在整体
                if (item.isSelected() && !item.enabled) {
                    // Counted only outside checkable mode; while rows are checkable the stored
                    // count is reset to 0.
                    count++;
                }
            }
            selectedItems = count;
            return selectedItems;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            dataSetObserver = observer;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObserver = null;
        }

        @Override
        public int getCount() {
            return scanResults.size();
        }

        @Override
        public NearbyBeacon getItem(int position) {
            return scanResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, which a sort can reassign; hasStableIds reports false
            // accordingly.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NearbyBeacon item = getItem(position);
            // Recycled rows keep their binding in the view tag, and each call rebinds it to the
            // item at this position; one layout serves every row.
            if (convertView == null) {
                ItemPeripheralBeaconsNormalBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_peripheral_beacons_normal, parent, false);
                convertView = dataBinding.getRoot();
                convertView.setTag(dataBinding);
                dataBinding.setItem(item);
            } else {
                ItemPeripheralBeaconsNormalBinding dataBinding = (ItemPeripheralBeaconsNormalBinding) convertView.getTag();
                dataBinding.setItem(item);
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return scanResults.isEmpty();
        }

        public void notifyDataSetChanged() {
            Log.d(MyAdapter.class.getSimpleName(), "notifyDataSetChanged");
            if (diffCallback != null) {
                // Lists must first be the same length; then each position must match by MAC and
                // contents, so a reorder alone counts as a change, as when [A,B] against snapshot
                // [B,A] fails at index 0.
                boolean same = oldList != null && oldList.size() == scanResults.size();
                if (same && scanResults.size() > 0) {
                    for (int i = 0; i < scanResults.size(); i++) {
                        if (!diffCallback.areItemsTheSame(scanResults.get(i), oldList.get(i))
                                || !diffCallback.areContentsTheSame(scanResults.get(i), oldList.get(i))) {
                            same = false;
                            break;
                        }
                    }
                }

                // A change refreshes the snapshot with clones and signals the observer; an
                // unchanged list signals nothing.
                if (!same) {
                    //要比较的list变化了，才更新原始的list
                    if (oldList != null) {
                        oldList.clear();
                    } else {
                        oldList = new ArrayList<>(20);
                    }
                    if (scanResults.size() > 0) {
                        for (NearbyBeacon beacon : scanResults) {
                            oldList.add((NearbyBeacon) beacon.clone());
                        }
                    }
                    if (dataSetObserver != null) {
                        dataSetObserver.onChanged();
                    }
                }
            } else {
                // Without a diff callback, every call refreshes the snapshot and signals.
                if (oldList != null) {
                    oldList.clear();
                } else {
                    oldList = new ArrayList<>(20);
                }
                if (scanResults.size() > 0) {
                    for (NearbyBeacon beacon : scanResults) {
                        oldList.add((NearbyBeacon) beacon.clone());
                    }
                }
                if (dataSetObserver != null) {
                    dataSetObserver.onChanged();
                }
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Every row is clickable, including added ones; the click handlers show a toast for
            // those.
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }

    /**
     * Polls the coarse location permission once a second for up to ten seconds, holding the
     * context and handler only weakly so the thread does not keep them alive.
     */
    public static class CheckPermissionThread extends Thread {
        WeakReference<Context> contextWeakReference;
        WeakReference<Handler> handlerWeakReference;

        public CheckPermissionThread(Context context, Handler handler) {
            contextWeakReference = new WeakReference<>(context);
            handlerWeakReference = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            // Each pass sleeps first, so the first check comes after about one second; an
            // interrupt is logged and the loop goes on.
            for (int i = 0; i < 10; i++) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Context context = contextWeakReference.get();
                // Before API 23 the check is skipped, so the loop runs out and the thread ends by
                // sending 0 if the handler is still reachable.
                if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        Handler handler = handlerWeakReference.get();
                        // If the handler has been collected, the thread keeps polling until the
                        // loop ends.
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                            L.d("request permission successfully");
                            return;
                        }
                    }
                }
            }

            // Sent after ten checks without a grant; the location handler acts only on 1.
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
            L.d("request permission failed");
        }
    }
}
