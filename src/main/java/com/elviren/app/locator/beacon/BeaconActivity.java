/*
 * Shows the beacons stored on the device named by the imei extra and lets the user delete, edit or
 * add them. The list is loaded through the BeaconList configuration request, and the result
 * arrives in updateUI, getDataEmpty or getDataFailed. The first two fill the adapter and
 * canAddList, the slot indexes still free, and all three re-enable pull-to-refresh. The add button
 * opens BeaconDialog, whose choices start the QR, manual or BLE batch-add screens; their results
 * merge new items into the list and drop their indexes from canAddList. A deletion sends a
 * save-setting command and gives its index back to canAddList.
 */
package com.elviren.app.locator.beacon;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.BeaconListHelper;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ev07b.BeaconListAdapter;
import com.elviren.app.locator.beacon.ble.BeaconBatchAdd;
import com.elviren.app.locator.beacon.ble.BeaconManuallyInput;
import com.elviren.app.locator.beacon.ble.BleBeaconBatchAdd;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BeaconActivity extends BleDataBaseActivity implements BeaconDialog.BeaconMethodChosen, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.beaconList)
    RecyclerView recyclerView;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    BeaconListAdapter listAdapter;
    @BindView(R.id.refreshBeacon)
    SwipeRefreshLayout refreshBeacon;

    BeaconDialog beaconDialog;
    /**
     * Device type from the launching intent, 0 when absent; it is forwarded to the edit and add
     * screens and used for deletion.
     */
    int type = 0;
    String imei;
    Toast lastToast = null;
    AlertDialog refreshListDialog;
    /**
     * Extra keys: TAG_BEACONS carries the list returned by the batch-add screens, and TAG_BEACON
     * carries a single item to and from the edit screen.
     */
    public static final String TAG_BEACONS = "tag_beacons";
    public static final String TAG_BEACON = "tag_beacon";

    @Override
    protected int getContentView() {
        // The launching extras are read here, so imei and type are filled from the intent along
        // with the layout choice.
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        type = intent.getIntExtra("type", 0);
        return R.layout.beacon_activity;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.beacon_title);
        navigationBar.setIcon(R.id.right_item, R.drawable.add);
        navigationBar.setOnClickListener(R.id.right_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A free slot lets the add dialog open.
                if (canAddList != null && canAddList.size() != 0) {
                    showAddMethod();
                } else {
                    // With no free slot, an empty list means nothing has loaded yet, so a reload
                    // is offered; otherwise every slot is taken and the 20-beacon limit is shown.
                    if (listAdapter.getData().isEmpty()) {
                        showRefreshDialog();
                    } else {
                        UIUtils.showToastSafe(getString(R.string.beacon_number_limit, 20));
                    }
                }
            }
        });

        refreshBeacon.setOnRefreshListener(this);
        // The adapter starts with no data, so the empty view shows until a load fills it.
        listAdapter = new BeaconListAdapter(R.layout.layout_beacon_info, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View empty = getLayoutInflater().inflate(R.layout.layout_beacon_empty, recyclerView, false);
        listAdapter.setEmptyView(empty);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The row is removed and its slot freed at once, before the device answers; if
                // sending fails, deleteBeacon reloads the whole list from the device.
                if (id == R.id.deleteBeacon) {
                    List<BeaconItem> items = listAdapter.getData();
                    BeaconItem item = items.get(position);
                    deleteBeacon(item);
                    items.remove(position);
                    listAdapter.notifyItemRemoved(position);
                    // Returning the index to canAddList lets the add button offer the freed slot
                    // again.
                    canAddList.add(item.getIndex());
                } else if (id == R.id.rootView) {
                    BeaconItem item = listAdapter.getData().get(position);
                    goToEdit(item);
                }
            }
        });

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Divider drawable = new Divider();
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Builds the deletion parameters for the item and wraps them in a SaveSetting configuration
     * for this device type. It sends them over the helper connection, showing a progress HUD until
     * the callback runs.
     */
    void deleteBeacon(BeaconItem item) {
        HashMap<String, Object> params = BeaconListHelper.createDeletionData(item);
        byte[] data = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting,
                getType(), params);
        SVProgressHUD hud = new SVProgressHUD(this);
        hud.show();
        helper.sendData(data, (response, o, e) -> {
            hud.dismiss();
            if (e != null) {
                UIUtils.showToastSafe(e.getLocalizedMessage());
                onRefresh();
            } else {
                // Cancelling the previous toast lets rapid deletions replace one message rather
                // than queue several.
                if (lastToast != null) {
                    lastToast.cancel();
                }
                String temp = item.getBaconName();

                // The beacon is named by its name, or by its MAC when the name is empty.
                lastToast = Toast.makeText(this, getString(R.string.delete_beacon_successfully,
                        (TextUtils.isEmpty(temp)) ? item.getMac() : temp), Toast.LENGTH_SHORT);
                lastToast.show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once, and pulling stays disabled until updateUI, getDataEmpty or
        // getDataFailed re-enables it.
        refreshBeacon.setRefreshing(false);
        refreshBeacon.setEnabled(false);
        getLastInfo();
    }

    void showAddMethod() {
        // The dialog is built and given its listener only once, then reused.
        if (beaconDialog == null) {
            beaconDialog = new BeaconDialog(this);
            beaconDialog.setBeaconMethodChosenListener(this);
        }
        beaconDialog.show();
    }

    void goToEdit(BeaconItem item) {
        Intent intent = new Intent(this, BeaconEditActivity.class);
        intent.putExtra("imei", imei);
        intent.putExtra("type", type);
        intent.putExtra(TAG_BEACON, item);
        // Request code 0 marks the edit screen's result in onActivityResult.
        this.startActivityForResult(intent, 0);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.BeaconList};
    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected void updateUI() {
        // The BeaconList entry is normally a list of maps. A value of another type fails the cast:
        // the string "null" counts as an empty list, and anything else is logged and pulling is
        // re-enabled.
        ArrayList<HashMap<String, Object>> list;
        try {
            list = (ArrayList<HashMap<String, Object>>)
                    map.get(String.valueOf(Constant.BTConfiguration.BeaconList.getValue()));
        } catch (ClassCastException e) {
            Object data = map.get(String.valueOf(Constant.BTConfiguration.BeaconList.getValue()));
            if (isDataEmpty(data)) {
                getDataEmpty();
            } else {
                L.e("get beacon failed " + e.getMessage());
                e.printStackTrace();
                refreshBeacon.setEnabled(true);
            }
            return;
        }
        // Without a BeaconList entry, the whole response map is taken as a single beacon record.
        if (list == null) {
            list = new ArrayList<>(1);
            list.add(map);
        }
        // canAdd goes to getAndOrder with the data and then becomes canAddList, which drops any
        // local slot changes made since the last load.
        ArrayList<Integer> canAdd = new ArrayList<>();
        ArrayList<BeaconItem> items = BeaconListHelper.getAndOrder(list, canAdd);
        canAddList = canAdd;
        listAdapter.setNewData(items);
        refreshBeacon.setEnabled(true);
    }

    private boolean isDataEmpty(Object data) {
        return "null".equals(data);
    }

    /**
     * Free slot indexes on the device; null until a load finishes, and the add flows and
     * getIndexes read it.
     */
    ArrayList<Integer> canAddList;

    @Override
    protected void getDataFailed(String message) {
        super.getDataFailed(message);
        refreshBeacon.setEnabled(true);
        L.d("get beacons failed " + message);
    }

    @Override
    protected void getDataEmpty() {
        super.getDataEmpty();
        // An empty source list still goes through getAndOrder, so canAddList is rebuilt the same
        // way as after a real load, and the adapter is left empty.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>(0);
        ArrayList<Integer> canAdd = new ArrayList<>();
        ArrayList<BeaconItem> items = BeaconListHelper.getAndOrder(list, canAdd);
        canAddList = canAdd;
        listAdapter.setNewData(items);
        refreshBeacon.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned item is found by equals in the current list. Its name and coordinates are
        // copied onto the existing object, so the row changes in place.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            BeaconItem item = data.getParcelableExtra(TAG_BEACON);
            int index = listAdapter.getData().indexOf(item);
            BeaconItem source = listAdapter.getData().get(index);
            source.setBaconName(item.getBaconName());
            source.setLatitude(item.latitude);
            source.setLongitude(item.longitude);
            listAdapter.notifyItemChanged(index, source);
        } else if (isGoBatchAdd(requestCode)) {
            if (resultCode == RESULT_OK) {
                List<BeaconItem> added = data.getParcelableArrayListExtra(TAG_BEACONS);
                if (added.size() != 0) {
                    List<BeaconItem> original = listAdapter.getData();
                    original.addAll(added);
                    // The list is sorted by index, highest first; for example indexes 1, 5, 3
                    // become 5, 3, 1. List.sort needs API 24, so below that the added items stay
                    // at the end.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        original.sort(new Comparator<BeaconItem>() {
                            @Override
                            public int compare(BeaconItem o1, BeaconItem o2) {
                                return Integer.compare(o2.getIndex(), o1.getIndex());
                            }
                        });
                    }
                    listAdapter.notifyDataSetChanged();
                    if (canAddList != null) {
                        for (BeaconItem item : added) {
                            if (canAddList.contains(item.getIndex())) {
                                // Removal goes through the position from indexOf, because remove
                                // with an int argument takes a position, not the value.
                                int position = canAddList.indexOf(item.getIndex());
                                canAddList.remove(position);

                            }
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED && data != null) {
                // A cancelled batch add may return a tip, which is shown only when it is
                // non-empty.
                String tip = data.getStringExtra("tip");
                if (!TextUtils.isEmpty(tip)) {
                    UIUtils.showToastSafe(tip);
                }
            }
        } else if (requestCode == requestGoScan && resultCode == PeriphBeaconsActivity.RESULT_SCAN_OK) {
            // A finished scan hands its picks to the BLE batch-add screen, whose result comes back
            // through the batch-add branch above under requestBleAdd.
            ArrayList<BeaconItem> items = data.getParcelableArrayListExtra("results");
            goBleBatchAdd(items);
        }
    }
    private void showRefreshDialog() {
        // The dialog is built once; later calls show it again only when it is not already visible.
        if (refreshListDialog == null) {
            refreshListDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.no_data)
                    .setPositiveButton(R.string.refresh, (dialog, which) -> {
                        dialog.dismiss();
                        onRefresh();
                    }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create();
            refreshListDialog.show();
        } else {
            if (!refreshListDialog.isShowing()) {
                refreshListDialog.show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Open dialogs and the last toast are closed before the activity goes away, so no dialog
        // window outlives it.
        if (beaconDialog != null) {
            beaconDialog.dismiss();
        }
        if (lastToast != null){lastToast.cancel();}
        if (refreshListDialog != null && refreshListDialog.isShowing()) {
            refreshListDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Request codes for the add flows; the edit screen uses 0, and isGoBatchAdd groups 1 to 3
     * because those screens return TAG_BEACONS.
     */
    final int requestManuallyInput = 2;
    final int requestBleAdd = 3;
    final int requestQrScan = 1;
    final int requestGoScan = 4;

    @Override
    public void onQrScan() {
        Intent intent = new Intent(this, BeaconBatchAdd.class);
        // type and imei are read again from the launching intent, which gives the same values that
        // getContentView stored.
        int type = getIntent().getIntExtra("type", 0);
        String imei = getIntent().getStringExtra("imei");
        intent.putExtra("type", type);
        intent.putExtra("imei", imei);
        // INDEX_LIST tells the next screen which slots it may use, and added carries a copy of the
        // beacons already listed.
        intent.putExtra(BeaconBatchAdd.INDEX_LIST, getIndexes());
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_QR);
        ArrayList<BeaconItem> items = new ArrayList<>(listAdapter.getData().size());
        items.addAll(listAdapter.getData());
        intent.putExtra("added", items);
        startActivityForResult(intent, requestQrScan);
    }

    /**
     * Unboxes canAddList into an int array for an intent extra; for example [2, 7] becomes {2, 7}.
     * It is reached through the add dialog, which opens only once canAddList holds a free slot.
     */
    int[] getIndexes() {
        int size = canAddList.size();
        int[] indexes = new int[size];
        for (int i = 0; i < size; i++) {
            indexes[i] = canAddList.get(i);
        }
        return indexes;
    }

    @Override
    public void onManuallyAdd() {
        Intent intent = new Intent(this, BeaconManuallyInput.class);
        intent.putExtra("imei", imei);
        intent.putExtra("type", type);
        intent.putExtra(BeaconBatchAdd.INDEX_LIST, getIndexes());
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_MANUALLY);
        ArrayList<BeaconItem> items = new ArrayList<>(listAdapter.getData().size());
        items.addAll(listAdapter.getData());
        intent.putExtra("added", items);
        startActivityForResult(intent, requestManuallyInput);
    }

    void goBleBatchAdd(ArrayList<BeaconItem> items) {
        Intent intent = new Intent(this, BleBeaconBatchAdd.class);
        intent.putExtra("imei", imei);
        intent.putExtra("type", type);
        intent.putExtra(BeaconBatchAdd.INDEX_LIST, getIndexes());
        intent.putExtra(BatchAddHelper.ADD_TYPE, BatchAddHelper.ADD_BLE);
        // The BLE batch screen gets the scan selection under selected, not the current list.
        intent.putExtra("selected", items);
        startActivityForResult(intent, requestBleAdd);
    }


    @Override
    public void onBleScan() {
        // The scan screen gets the current beacons as added and returns its picks with
        // RESULT_SCAN_OK; slot indexes are passed only later, in goBleBatchAdd.
        Intent intent = new Intent(this, PeriphBeaconsActivity.class);
        ArrayList<BeaconItem> items = new ArrayList<>(listAdapter.getData().size());
        items.addAll(listAdapter.getData());
        intent.putExtra("added", items);
        startActivityForResult(intent, requestGoScan);
    }

    /**
     * True for the three screens whose OK result carries new beacons under TAG_BEACONS.
     */
    boolean isGoBatchAdd(int requestCode) {
        return requestCode == requestQrScan || requestCode == requestManuallyInput
                || requestCode == requestBleAdd;
    }
}
