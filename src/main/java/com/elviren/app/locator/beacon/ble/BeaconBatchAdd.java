/*
 * Lets the user collect a batch of beacon MACs, either by repeated QR scans or by typing rows by
 * hand, pin them all to one location, and write them to a device in a single save-setting packet.
 * A NoDuplicateBatchHelper owns the row list and the set of beacons already configured, and the
 * activity adds rows through it and validates them. On save, each row is given one of the slot
 * indexes from the launching intent. The location comes either from the first GPS fix of the bound
 * location service or from a manual choice. After a successful write the rows go back to the
 * caller as the activity result.
 */
package com.elviren.app.locator.beacon.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.MyUtils.MacFormatter;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.BatchAddHelper.MyListItem;
import com.elviren.app.locator.beacon.MyLocationService;
import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.databinding.ActivityBeaconBatchAddBinding;
import com.elviren.app.locator.login.CustomViewFinderScannerActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeaconBatchAdd extends BleDataBaseActivity implements BatchAddHelper.ClickImplementation {

    /**
     * Intent key for the int array of slot indexes that the rows are written to; its length caps
     * the batch size.
     */
    public static String INDEX_LIST = "indexes";

    ActivityBeaconBatchAddBinding beaconBatchAddBinding;

    int[] indexes;
    /**
     * Equals indexes.length once checkIndexOrThrow has run; rows beyond it are never sent.
     */
    int maxCanAdd;
    /**
     * Incremented for each scanned row, and reset to the row count when already-configured rows
     * are deleted.
     */
    int filledCount;
    MyLocationService.MyBinder binder;
    NoDuplicateBatchHelper batchAddHelper;
    GoScanHelper goScanHelper;
    LocationChooseHelper locationChooseHelper;

    /**
     * Tag under which the GPS callback is registered on, and removed from, the location service.
     */
    final String callbackTag = "BatchAddHelper";
    ArrayList<BeaconInfoBean> addedList;
    /**
     * Takes only a fix that arrives while no location is set, then unregisters itself by tag, so
     * later fixes never overwrite a location the user picked.
     */
    MyLocationService.MyLocationCallback callback = new MyLocationService.MyLocationCallback() {
        @Override
        public void onGpsGet(double latitude, double longitude) {
            if (!locationChooseHelper.haveLocation()) {
                batchAddHelper.onLocationGet(latitude, longitude);
                locationChooseHelper.setLocation(latitude, longitude);
                binder.setLocationCallback(null, callbackTag);
            }
        }
    };

    /**
     * The binder is cached for the helper and the GPS callback is registered as soon as the
     * service connects; on disconnect the binder is dropped.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MyLocationService.MyBinder) service;
            binder.setLocationCallback(callback, callbackTag);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    /**
     * Builds the helper, has it register the location service and load the beacons already
     * configured from the intent, then returns the layout id.
     */
    @Override
    protected int getContentView() {
        readEnable = false;
        batchAddHelper = new MyBatchAddHelper();
        batchAddHelper.registerService();
        batchAddHelper.getAddedList();
        return R.layout.activity_beacon_batch_add;
    }

    @Override
    protected void mySetContentView(int layoutId) {
        beaconBatchAddBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void setUpUI() {
        // Runs first, so a missing or empty index array throws before any UI is built.
        initIndexes();
        batchAddHelper.setUpUI(beaconBatchAddBinding);
        initLocation();
        // The scan helper exists only in QR mode; onGoScan returns early without it.
        if (batchAddHelper.isAddQr()) {
            initGoScanHelper();
        }
        map = new HashMap<>();
        int batchAddType = batchAddHelper.getBatchAddType();
        // Starts the first row right away: QR mode opens the scanner and manual mode adds one
        // empty row.
        if (batchAddType == BatchAddHelper.ADD_QR) {
            onGoScan(null);
        } else if (batchAddType == BatchAddHelper.ADD_MANUALLY) {
            addOneManuallyAdd();
        }
    }

    void initGoScanHelper() {
        if (goScanHelper == null) {
            goScanHelper = new GoScanHelper();
        }
    }

    void initLocation() {
        locationChooseHelper = new LocationChooseHelper() {
            @Override
            public void onLocationGet(double latitude, double longitude) {
                batchAddHelper.onLocationChosen(latitude, longitude);
                locationChooseHelper.setLocation(latitude, longitude);
            }
        };
        locationChooseHelper.setActivity(this);
    }

    void initIndexes() {
        Intent intent = getIntent();
        if (intent.hasExtra(INDEX_LIST)) {
            indexes = intent.getIntArrayExtra(INDEX_LIST);
        }
        checkIndexOrThrow();
    }

    /**
     * For example, an intent carrying {3, 5, 6} allows three rows, written to slots 3, 5 and 6 in
     * row order.
     */
    void checkIndexOrThrow() {
        if (indexes == null || indexes.length == 0) {
            throw new RuntimeException("Indexes could not be empty");
        }
        maxCanAdd = indexes.length;
    }

    /**
     * Takes a MAC that is already formatted. With a pending requestItem the scan replaces that
     * row's MAC; with none it appends a new row of type 2.
     */
    @Override
    public void onMacGet(String mac) {
        MyListItem item = (MyListItem) goScanHelper.requestItem;
        if (item != null) {
            // Rescanning a row to the MAC it already holds changes nothing.
            if (mac.equals(item.getMac())) {
                return;
            }
        }
        MyListItem item1 = new MyListItem(mac);
        // Membership is tested with a fresh item, so duplicate detection rests on MyListItem's
        // equals.
        if (!batchAddHelper.getItems().contains(item1)) {
            if (item == null) {
                item1.setType(2);
                batchAddHelper.addItem(item1);
                filledCount++;
                // Focus is requested only when the new row is the first one in the list.
                if (batchAddHelper.getItems().size() == 1) {
                    batchAddHelper.requestFirstFocusDelay();
                }
            } else {
                item.setMac(mac);
            }
        } else {
            UIUtils.showToastSafe(R.string.beacon_already_added);
        }
    }

    @Override
    public void onGoScan(BeaconItem item) {
        if (goScanHelper == null) {
            return;
        }
        // A MyListItem argument marks a rescan of that row; anything else, including null, means a
        // new row.
        if (item instanceof MyListItem) {
            goScanHelper.requestItem = (MyListItem) item;
        } else {
            goScanHelper.requestItem = null;
        }
        // Each launch gets a new request code, and onActivityResult accepts only the latest one.
        int qrCode = goScanHelper.wrapQrCode();
        Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
        // The checker's result key, beaconInfo, is the extra that GoScanHelper.getMac reads back.
        intent.putExtra("checker", new MyChecker());
        startActivityForResult(intent, qrCode);
    }

    @Override
    public void onLocationGet(double latitude, double longitude) {
        // Only records the location in the chooser, which save later reads through getLatLng.
        locationChooseHelper.setLocation(latitude, longitude);
    }

    @Override
    protected void onPause() {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
        super.onPause();
    }
    @Override
    public void chooseLocation(View view) {
        if (locationChooseHelper != null) {
            locationChooseHelper.chooseLocation();
        }
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.BeaconList};
    }

    /**
     * The limit is checked against the number of rows, so a deleted row frees its place.
     */
    @Override
    public void onAdd(View view) {
        if (canAdd()) {
            // The new row follows the mode: a scan in QR mode, an empty row in manual mode.
            if (batchAddHelper.isAddQr()) {
                onGoScan(null);
            } else if (batchAddHelper.isManuallyAdd()) {
                addOneManuallyAdd();
            }
        } else {
            UIUtils.showToastSafe(getString(R.string.max_add_count, maxCanAdd));
        }

    }

    boolean canAdd() {
        return batchAddHelper.getItems().size() < maxCanAdd;
    }

    /**
     * Manual rows start with no MAC and type 3; checkMacNoFilled blocks saving until each one is
     * filled.
     */
    void addOneManuallyAdd() {
        MyListItem item = new MyListItem((String) null);
        item.setType(3);
        batchAddHelper.addItem(item);
    }

    private AlertDialog macAdded;

    /**
     * Shows every row whose MAC is among the beacons already configured, in a dialog whose delete
     * button removes those rows. Returns true whenever any row matched, so save stops and must be
     * pressed again.
     */
    boolean checkAlreadyContained() {
        final List<MyListItem> items = batchAddHelper.getItems();
        StringBuilder builder = new StringBuilder();
        final ArrayList<MyListItem> added = new ArrayList<>();
        for (MyListItem item : items) {
            // The raw row MAC is the lookup key, so a match needs the same spelling as the MACs in
            // the added list.
            if (batchAddHelper.contain(item.getMac())) {
                if (builder.length() != 0) {
                    builder.append("\n");
                }
                builder.append(item.getMac());
                added.add(item);
            }
        }
        if (builder.length() > 0) {
            // Only one such dialog is open at a time; an open one is closed before the new one
            // replaces it.
            if (macAdded != null && macAdded.isShowing()) {
                macAdded.dismiss();
            }
            macAdded = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.contained_macs, builder.toString()))
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (MyListItem myListItem : added) {
                                items.remove(myListItem);
                            }
                            // The trimmed list is pushed back into the helper, and filledCount is
                            // resynced to its size.
                            batchAddHelper.setItems(items);
                            filledCount = items.size();
                        }
                    })
                    .create();
            macAdded.show();
            return true;
        }
        return false;
    }


    /**
     * Normalizes each MAC with MacFormatter and reports every repeat after its first sighting, so
     * a MAC that appears three times is listed twice. Returns true to stop the save.
     */
    boolean checkDuplicateAdded() {
        List<MyListItem> items = batchAddHelper.getItems();
        StringBuilder builder = new StringBuilder();
        ArrayList<String> list = new ArrayList<>();
        for (MyListItem item : items) {

            String formattedMac = MacFormatter.getFormattedMac(item.getMac());
            if (list.contains(formattedMac)) {
                if (builder.length() != 0) {
                    builder.append("\n");
                }
                builder.append(formattedMac);
            } else {
                list.add(formattedMac);
            }
        }
        if (builder.length() > 0) {
            if (macAdded != null && macAdded.isShowing()) {
                macAdded.dismiss();
            }
            macAdded = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.duplicate_add_macs, builder.toString()))
                    .create();
            macAdded.show();
            return true;
        }
        return false;
    }

    @Override
    public void save(View view) {
        save();
    }



    @Override
    protected void save() {
        if (batchAddHelper.isItemsEmpty()) {
            UIUtils.showToastSafe(R.string.no_beacon_selected);
            return;
        }
        final double[] latLng = locationChooseHelper.getLatLng();
        if (latLng == null) {
            UIUtils.showToastSafe(R.string.no_chosen_location);
            return;
        }
        // Scanned rows already went through the added-list and in-list duplicate checks in
        // GoScanHelper.getMac and onMacGet, so these checks run only for manual rows.
        if (batchAddHelper.isManuallyAdd()) {
            if (checkAlreadyContained()) {
                return;
            }
            if (checkMacNoFilled()) {
                return;
            }
            if (checkDuplicateAdded()) {
                return;
            }
        }
        if (checkMacError()) {
            return;
        }

        final SVProgressHUD hud = new SVProgressHUD(this);
        hud.show();

        List<MyListItem> list  = batchAddHelper.getItems();
        List<HashMap> beans = new ArrayList<>(list.size());
        int i = 0;
        // Rows are paired with indexes in list order and stamped with the chosen location and
        // enabled. For example, indexes {4, 7} give the first row slot 4 and the second slot 7,
        // and any row past maxCanAdd is skipped.
        for (MyListItem item : list) {
            if (i >= maxCanAdd) {
                break;
            }
            item.setIndex(indexes[i]);
            item.setLatitude(latLng[0]);
            item.setLongitude(latLng[1]);
            item.enabled = true;
            beans.add(item.getMap());
            i++;
        }
        // All rows go out in one SaveSetting packet built from their maps.
        byte[] bytes = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), beans);
        Log.d("BeaconList", "send formatted data " + ByteUtils.bytesToHexString(bytes));
        // The HUD is dismissed on both outcomes; an error shows as a toast and leaves the screen
        // open for another try.
        helper.sendData(bytes, (replyData, replyArray, error) -> {
            hud.dismiss();
            if (error != null) {
                UIUtils.showToastSafe(error.getLocalizedMessage());
            } else {
                onAddSuccessfully();

            }
        });
    }

    /**
     * Returns every row, each rebuilt as a BeaconItem from its map, under tag_beacons with
     * RESULT_OK, then closes.
     */
    protected void onAddSuccessfully() {
        List<MyListItem> items = batchAddHelper.getItems();
        Intent intent = new Intent();
        ArrayList<BeaconItem> list = new ArrayList<>(items.size());
        for (BeaconItem item : items) {
            list.add(new BeaconItem(item.getMap()));
        }
        intent.putExtra("tag_beacons", list);
        setResult(RESULT_OK, intent);
        finish();

    }

    AlertDialog macError = null;

    /**
     * Stops at the first row whose normalized MAC fails BluetoothAdapter.checkBluetoothAddress,
     * which expects uppercase colon-separated hex, and shows the raw value in a dialog.
     */
    private boolean checkMacError() {
        List<MyListItem> items = batchAddHelper.getItems();
        for (MyListItem  item : items) {
            if (!BluetoothAdapter.checkBluetoothAddress(MacFormatter.getFormattedMac(item.getMac()))) {
                if (macError != null && macError.isShowing()) {
                    macError.dismiss();
                }
                macError = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.mac_error, item.getMac()))
                        .create();
                macError.show();
                return true;
            }
        }
        return false;
    }

    AlertDialog macEmpty;

    /**
     * The empty-MAC dialog has a fixed message, so it is built once and reused; the first row with
     * no MAC stops the save.
     */
    private boolean checkMacNoFilled() {
        List<MyListItem> items = batchAddHelper.getItems();
        for (MyListItem item : items) {
            if (TextUtils.isEmpty(item.getMac())) {
                if (macEmpty == null) {
                    macEmpty = new AlertDialog.Builder(this)
                            .setMessage(R.string.mac_empty)
                            .create();
                }
                macEmpty.show();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the location chooser first, without checking its request code
        // here.
        locationChooseHelper.onReceiveResult(requestCode, resultCode, data);
        if (goScanHelper != null) {
            if (goScanHelper.isRequestQr(requestCode)) {
                if (resultCode == RESULT_OK) { // 设置mac地址
                    goScanHelper.getMac(data);
                } else if (batchAddHelper.isItemsEmpty()) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected void updateUI() {

    }

    /**
     * Ends the activity with RESULT_CANCELED and the reason under tip; it is called when a scan is
     * rejected while the list is still empty.
     */
    void setFirstScanFailedAndFinish(String tip) {
        Intent intent = new Intent();
        intent.putExtra("tip", tip);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    boolean isFirst() {
        return batchAddHelper.getItems().size() == 0;
    }

    @Override
    protected void onDestroy() {
        // Lets the helper clean up before the service connection it was given is unbound.
        batchAddHelper.onDestroy();
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Carries no state, so parceling writes nothing and the Parcel constructor reads nothing; it
     * only names the result key for the scanner.
     */
    static class MyChecker implements CustomViewFinderScannerActivity.Checker, Parcelable {
        @Override
        public String getResultKey() {
            return "beaconInfo";
        }

        public static final Creator<MyChecker> CREATOR = new Creator<MyChecker>() {
            @Override
            public MyChecker createFromParcel(Parcel in) {
                return new MyChecker(in);
            }

            @Override
            public MyChecker[] newArray(int size) {
                return new MyChecker[size];
            }
        };

        MyChecker() {
        }

        protected MyChecker(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * Routes the helper's hooks back to this activity, sharing its service connection, binder,
     * callback tag and location request code.
     */
    class MyBatchAddHelper extends NoDuplicateBatchHelper {

        @Override
        protected LayoutInflater getLayoutInflater() {
            return BeaconBatchAdd.this.getLayoutInflater();
        }

        @Override
        protected void onGoScan(MyListItem item) {
            BeaconBatchAdd.this.onGoScan(item);
        }

        @Override
        protected Intent getIntent() {
            return BeaconBatchAdd.this.getIntent();
        }

        @Override
        protected Activity getActivity() {
            return BeaconBatchAdd.this;
        }

        @Override
        public ServiceConnection getServiceConnection() {
            return BeaconBatchAdd.this.serviceConnection;
        }

        @Override
        public MyLocationService.MyBinder getBinder() {
            return BeaconBatchAdd.this.binder;
        }

        @Override
        public void onLocationGet(double latitude, double longitude) {
            BeaconBatchAdd.this.onLocationGet(latitude, longitude);
        }

        @Override
        protected String getCallbackTag() {
            return BeaconBatchAdd.this.callbackTag;
        }

        @Override
        protected int getRequestLocationCode() {
            return requestLocation;
        }
    }

    /**
     * Location request code handed to the helper; it has to differ from the QR request codes,
     * which start at 2305.
     */
    final int requestLocation = 10;

    /**
     * Tracks which row a scan is for and the request code of the scanner launch in flight.
     */
    public class GoScanHelper {

        /**
         * Row being rescanned, or null when the next scan should add a new row.
         */
        BeaconItem requestItem;

        private final int REQUEST_QR_BASE =  0x9;
        private int index;
        private int requestQrCode;

        /**
         * Shift binds tighter than OR, so the base moves above the low byte and the counter fills
         * the low bits: the first call gives 0x900 | 1 = 2305, the second gives 2306.
         */
        int wrapQrCode() {
            ++index;
            requestQrCode = REQUEST_QR_BASE << 8 | index;
            Log.d("requestQrCode", " requestQrCode " + requestQrCode);
            return requestQrCode;
        }

        boolean isRequestQr(int code) {
            return requestQrCode == code;
        }

        /**
         * Reads the beaconInfo extra, normalizes it, then reports it as already configured,
         * rejects it as invalid, or passes it to onMacGet. Returns the formatted MAC, or returns
         * null and clears requestItem when the extra is empty.
         */
        public String getMac(Intent data) {
            String mac = data.getStringExtra("beaconInfo");
            if (!TextUtils.isEmpty(mac)) {
                mac = MacFormatter.getFormattedMac(mac);
                if (BluetoothAdapter.checkBluetoothAddress(mac)) {
                    if (batchAddHelper.contain(mac)) {
                        UIUtils.showToastSafe(R.string.beacon_added);
                        // A rejection while the list is still empty ends the activity and returns
                        // the reason to the caller.
                        if (isFirst()) {
                            setFirstScanFailedAndFinish(getString(R.string.beacon_added));
                        }
                    } else {
                        onMacGet(mac);
                    }

                } else {
                    onMacInvalid(data.getStringExtra("beaconInfo"));
                }
            } else {
                requestItem = null;
                return null;
            }
            return mac;
        }

        protected void onMacGet(String mac) {
            BeaconBatchAdd.this.onMacGet(mac);
        }

        /**
         * Shows the raw scanned text rather than the formatted one, so the user sees exactly what
         * the code held.
         */
        public void onMacInvalid(String mac) {
            UIUtils.showToastSafe(getString(R.string.invalid_beacon_scan_result) + "(" + mac + ")");
            if (isFirst()) {
                setFirstScanFailedAndFinish(getString(R.string.invalid_beacon_scan_result) + "(" + mac + ")");
            }
        }

    }
}
