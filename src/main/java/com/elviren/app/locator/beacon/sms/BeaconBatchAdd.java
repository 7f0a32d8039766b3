/*
 * Builds a batch of beacon MAC addresses, by QR scan or by manual entry, and sends them with a
 * chosen location as one or more SMS messages. A BatchAddHelper subclass owns the item list and
 * rows, and calls back into the activity for scanning, inflation, the service binder and location.
 * GoScanHelper gives each scan its own request code and turns the scanner's result into onMacGet
 * calls. save checks the list and location and validates manual entries; sendMessage then sends a
 * single SMS directly or hands several to MultiSmsSend, whose result onActivityResult uses to
 * close the screen.
 */
package com.elviren.app.locator.beacon.sms;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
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

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.MacFormatter;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.elviren.app.locator.beacon.MyLocationService;
import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;
import com.elviren.app.locator.databinding.ActivityBeaconBatchAddBinding;
import com.elviren.app.locator.login.CustomViewFinderScannerActivity;
import com.elviren.app.locator.sms.MultiSmsSend;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.List;

public class BeaconBatchAdd extends SmsBaseActivity implements BatchAddHelper.ClickImplementation {
    LocationChooseHelper locationChooseHelper;
    AlertDialog macEmpty;
    private AlertDialog macAdded;
    GoScanHelper goScanHelper;
    /**
     * Only onMacGet increments this, when a scan appends a new row; canAdd compares it with
     * maxCanAdd.
     */
    int filledCount = 0;
    /**
     * Handed to the helper through getCallbackTag.
     */
    String callbackTag = "BeaconBatchsms";
    BatchAddHelper batchAddHelper;
    ActivityBeaconBatchAddBinding beaconBatchAddBinding;
    int maxCanAdd;
    MyLocationService.MyBinder binder;
    /**
     * Request code for MultiSmsSend; a RESULT_OK reply finishes this screen with RESULT_OK.
     */
    final int REQUEST_SMS = 2;
    /**
     * The binder exists only while the service is connected; onDestroy unbinds the connection
     * either way.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MyLocationService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @Override
    protected int getContentView() {
        // Creates the helper and registers its service while supplying the layout id; the limit of
        // 20 feeds canAdd and the max_add_count toast.
        batchAddHelper = new MyBatchAddHelper();
        maxCanAdd = 20;
        batchAddHelper.registerService();
        return R.layout.activity_beacon_batch_add;
    }

    @Override
    protected String getMessage() {
        return null;
    }

    @Override
    protected void mySetContentView(int layoutId) {
        beaconBatchAddBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void setUpUI() {
        batchAddHelper.setUpUI(beaconBatchAddBinding);
        initLocation();
        // The scan helper exists only in QR mode, so otherwise onGoScan returns early and
        // onActivityResult ignores scan codes.
        if (batchAddHelper.isAddQr()) {
            initGoScanHelper();
        }
        // QR mode opens the scanner at once with no target row; manual mode starts with one empty
        // row.
        int batchAddType = batchAddHelper.getBatchAddType();
        if (batchAddType == BatchAddHelper.ADD_QR) {
            onGoScan(null);
        } else if (batchAddType == BatchAddHelper.ADD_MANUALLY) {
            addOneManuallyAdd();
        }
    }

    void initLocation() {
        // The fix is stored here for haveLocation and getLatLng, and also passed to the batch
        // helper.
        locationChooseHelper = new LocationChooseHelper() {
            @Override
            public void onLocationGet(double latitude, double longitude) {
                locationChooseHelper.setLocation(latitude, longitude);
                batchAddHelper.onLocationChosen(latitude, longitude);
            }
        };
        locationChooseHelper.setActivity(this);
    }

    void initGoScanHelper() {
        if (goScanHelper == null) {
            goScanHelper = new GoScanHelper();
        }
    }

    @Override
    public void onMacGet(String mac) {
        // Set by onGoScan: the row being rescanned, or null when the scan should add a new row.
        BatchAddHelper.MyListItem pre = (BatchAddHelper.MyListItem) goScanHelper.requestItem;
        // Rescanning a row to the MAC it already holds changes nothing.
        if (pre != null && mac.equals(pre.getMac())) {
            return;
        }
        BatchAddHelper.MyListItem myListItem = new BatchAddHelper.MyListItem(mac);
        // A duplicate only shows a toast and is not stored.
        if (batchAddHelper.getItems().contains(myListItem)) {
            UIUtils.showToastSafe(R.string.beacon_already_added);
            return;
        }
        // A rescan replaces the MAC in place and leaves filledCount alone; a new scan appends a
        // type 2 row and counts it, and the first row gets delayed focus.
        if (pre != null) {
            pre.setMac(mac);
        } else {
            BatchAddHelper.MyListItem itemA = new BatchAddHelper.MyListItem(mac);
            itemA.setType(2);
            batchAddHelper.addItem(itemA);
            filledCount++;
            if (batchAddHelper.getItems().size() == 1) {
                batchAddHelper.requestFirstFocusDelay();
            }
        }
    }

    @Override
    public void onGoScan(BeaconItem item) {
        if (goScanHelper == null) {
            return;
        }
        // Only a MyListItem becomes a rescan target; any other item, or the null passed from
        // setUpUI and onAdd, means the result adds a new row.
        if (item instanceof BatchAddHelper.MyListItem) {
            goScanHelper.requestItem = (BatchAddHelper.MyListItem) item;
        } else {
            goScanHelper.requestItem = null;
        }
        // Each launch gets a fresh code, so isRequestQr matches only the latest scan.
        int requestCode = goScanHelper.wrapQrCode();
        Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
        intent.putExtra("checker", new MyChecker());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void chooseLocation(View view) {
        if (locationChooseHelper != null) {
            locationChooseHelper.chooseLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAdd(View view) {
        // With maxCanAdd 20, once 20 scanned rows exist this shows the limit toast instead of
        // adding.
        if (canAdd()) {
            if (batchAddHelper.isAddQr()) {
                onGoScan(null);
            } else if (batchAddHelper.isManuallyAdd()) {
                addOneManuallyAdd();
            }
        } else {
            UIUtils.showToastSafe(getString(R.string.max_add_count, maxCanAdd));
        }
    }

    void addOneManuallyAdd() {
        // A manual row starts with no MAC; save rejects it until the user fills it in.
        BatchAddHelper.MyListItem myListItem = new BatchAddHelper.MyListItem((String) null);
        myListItem.setType(3);
        batchAddHelper.addItem(myListItem);
    }

    boolean canAdd() {
        return filledCount < maxCanAdd;
    }

    @Override
    public void save(View view) {
        List<BatchAddHelper.MyListItem> items = batchAddHelper.getItems();
        if (items == null || items.isEmpty()) {
            UIUtils.showToastSafe(R.string.no_beacon_selected);
            return;
        }
        // Required in both modes because getMessages reads the latitude and longitude from this
        // helper.
        if (!locationChooseHelper.haveLocation()) {
            UIUtils.showToastSafe(R.string.no_chosen_location);
            return;
        }
        // Manual rows are checked for an empty MAC, then duplicates, then format, stopping at the
        // first failure. Scanned rows skip this because getMac accepts only addresses that pass
        // checkBluetoothAddress.
        if (batchAddHelper.isManuallyAdd()) {
            if (checkMacNoFilled()) {
                return;
            }

            if (checkDuplicateAdded()) {
                return;
            }
            boolean invalid = false;
            // every entered MAC must be a valid Bluetooth address
            for (BatchAddHelper.MyListItem item : items) {
                String mac = MacFormatter.getFormattedMac(item.getMac());
                if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                UIUtils.showToastSafe(R.string.have_empty_mac_or_error);
                return;
            }

            sendMessage();
        } else {
            sendMessage();
        }
    }

    void sendMessage() {
        String[] messages = getMessages();
        // One message is sent here and the screen closes; two or more go to MultiSmsSend, whose OK
        // result closes it later.
        if (messages.length == 1) {
            smsHelper.sendSms(messages[0]);
            finish();
        } else {
            Intent intent = new Intent(this, MultiSmsSend.class);
            intent.putExtra("PageDataBean", item);
            intent.putExtra("sms", messages);
            startActivityForResult(intent, REQUEST_SMS);
        }
    }

    private boolean checkMacNoFilled() {
        List<BatchAddHelper.MyListItem> items = batchAddHelper.getItems();
        for (BatchAddHelper.MyListItem item : items) {
            String mac = MacFormatter.getFormattedMac(item.getMac());
            if (TextUtils.isEmpty(mac)) {
                // Built once and reused on later failed saves.
                if (macEmpty == null) {
                    macEmpty = new AlertDialog.Builder(this).setMessage(R.string.mac_empty).create();
                }
                macEmpty.show();
                return true;
            }
        }
        return false;
    }

    boolean checkDuplicateAdded() {
        List<BatchAddHelper.MyListItem> items = batchAddHelper.getItems();
        // Every repeat after the first is listed, compared after formatting: formatted MACs A, B,
        // A, A give the text "A\nA".
        StringBuilder sb = new StringBuilder();
        List<String> macs = new ArrayList<>();
        for (BatchAddHelper.MyListItem item : items) {
            String mac = MacFormatter.getFormattedMac(item.getMac());
            if (macs.contains(mac)) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append(mac);
            } else {
                macs.add(mac);
            }
        }
        if (sb.length() > 0) {
            // Any earlier duplicate dialog is dismissed and a new one is built, because the list
            // of MACs can differ each time.
            if (macAdded != null && macAdded.isShowing()) {
                macAdded.dismiss();
            }
            macAdded = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.duplicate_add_macs, sb.toString())).create();
            macAdded.show();
            return true;
        }
        return false;
    }

    @Override
    public String[] getMessages() {
        List<BatchAddHelper.MyListItem> items = batchAddHelper.getItems();
        // Copied into a raw list for smsHelper.addBeacons; index 0 of the location array is
        // latitude and index 1 is longitude.
        ArrayList shouldSmsHas = new ArrayList<>(items);
        double[] latLng = locationChooseHelper.getLatLng();
        return smsHelper.addBeacons(shouldSmsHas, latLng[0], latLng[1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the location helper first, before the scan and SMS codes are
        // checked.
        locationChooseHelper.onReceiveResult(requestCode, resultCode, data);
        if (goScanHelper != null && goScanHelper.isRequestQr(requestCode)) {
            if (resultCode == RESULT_OK) {
                goScanHelper.getMac(data);
            } else {
                // A cancelled scan with no rows yet closes the screen with RESULT_CANCELED; if
                // rows exist, they are kept.
                if (batchAddHelper.isItemsEmpty()) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
        if (requestCode == REQUEST_SMS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Code 66 is only logged.
        if (requestCode == 66) {
            L.d("from send sms result code " + resultCode);
            if (resultCode == RESULT_OK) {
                L.d("send sms successfully");
            }
        }
    }

    @Override
    public void onLocationGet(double latitude, double longitude) {
        locationChooseHelper.setLocation(latitude, longitude);
    }

    /**
     * Tracks the current scan request and turns the scanner's "beaconInfo" extra into a validated
     * MAC.
     */
    public class GoScanHelper {
        BeaconItem requestItem;
        private final int REQUEST_QR_BASE = 9;
        private int index;
        private int requestQrCode;

        // each scan request gets its own code: 0x900 combined with a running index
        int wrapQrCode() {
            // First call: 1 | 0x900 = 0x901; second call: 0x902.
            requestQrCode = ++index | 0x900;
            Log.d("requestQrCode", "requestQrCode1 " + requestQrCode);
            return requestQrCode;
        }

        boolean isRequestQr(int requestCode) {
            return requestQrCode == requestCode;
        }

        public String getMac(Intent intent) {
            String stringExtra = intent.getStringExtra("beaconInfo");
            if (TextUtils.isEmpty(stringExtra)) {
                // An empty result clears the rescan target, returns null and adds nothing.
                requestItem = null; //扫描无条码结果
                return null;
            }
            // A valid address goes to onMacGet and an invalid one to onMacInvalid with the raw
            // text; the formatted value is returned either way.
            String formattedMac = MacFormatter.getFormattedMac(stringExtra);
            if (BluetoothAdapter.checkBluetoothAddress(formattedMac)) {
                onMacGet(formattedMac);
            } else {
                onMacInvalid(stringExtra);
            }
            return formattedMac;
        }

        protected void onMacGet(String mac) {
            BeaconBatchAdd.this.onMacGet(mac);
        }

        public void onMacInvalid(String invalidFormat) {
            UIUtils.showToastSafe(getString(R.string.invalid_beacon_scan_result) + "(" + invalidFormat + ")");
            // When no row exists yet, the screen closes, passing the same text as a tip.
            if (isFirst()) {
                setFirstScanFailedAndFinish(getString(R.string.invalid_beacon_scan_result) + "(" + invalidFormat + ")");
            }
        }
    }

    /**
     * The caller receives the text in the "tip" extra, alongside RESULT_CANCELED.
     */
    void setFirstScanFailedAndFinish(String tip) {
        Intent intent = new Intent();
        intent.putExtra("tip", tip);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    boolean isFirst() {
        List<BatchAddHelper.MyListItem> items = batchAddHelper.getItems();
        return items.size() == 0;
    }

    /**
     * Routes the helper's callbacks to this activity; getBinder returns null until the service
     * connects.
     */
    class MyBatchAddHelper extends BatchAddHelper {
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
        protected String getCallbackTag() {
            return BeaconBatchAdd.this.callbackTag;
        }

        @Override
        public MyLocationService.MyBinder getBinder() {
            return binder;
        }

        @Override
        public void onLocationGet(double latitude, double longitude) {
            BeaconBatchAdd.this.onLocationGet(latitude, longitude);
        }
    }

    /**
     * Dismisses both dialogs if showing and drops them.
     */
    protected void destroyDialog() {
        if (macEmpty != null) {
            if (macEmpty.isShowing()) {
                macEmpty.dismiss();
            }
            macEmpty = null;
        }
        if (macAdded != null) {
            if (macAdded.isShowing()) {
                macAdded.dismiss();
            }
            macAdded = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Helper cleanup runs first, then the unbind, then dialog teardown, before the base class
        // is destroyed.
        batchAddHelper.onDestroy();
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException ignored) {
            // The connection was never bound.
        }
        destroyDialog();
        super.onDestroy();
    }

    /**
     * Holds no state, so it parcels nothing; its result key "beaconInfo" is the extra that getMac
     * reads.
     */
    static class MyChecker implements Parcelable, CustomViewFinderScannerActivity.Checker {
        public static final Parcelable.Creator<MyChecker> CREATOR = new Parcelable.Creator<MyChecker>() {
            @Override
            public MyChecker createFromParcel(Parcel source) {
                return new MyChecker(source);
            }

            @Override
            public MyChecker[] newArray(int size) {
                return new MyChecker[size];
            }
        };

        public MyChecker() {
        }

        protected MyChecker(Parcel in) {
        }

        @Override
        public String getResultKey() {
            return "beaconInfo";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
