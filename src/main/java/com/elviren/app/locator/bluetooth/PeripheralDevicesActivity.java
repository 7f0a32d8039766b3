/*
 * Shows nearby Bluetooth LE peripherals that belong to the signed-in user and returns the tapped
 * one to the caller as an activity result. Setup runs as a chain: a BLE feature check, then
 * location services (a dialog plus a providers-changed receiver), then a Bluetooth enable request,
 * then location permissions. When the permission callback reports a grant, it fetches the user's
 * tracker list and starts scanning. A scan result becomes a row only if LeScanDevice's match check
 * passes and the last underscore-separated part of its advertised name appears in a fetched
 * tracker IMEI. The beginScan flag drives the navigation-bar start/stop toggle and tells onDestroy
 * whether a scan is still running.
 */
package com.elviren.app.locator.bluetooth;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ScanAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.LeScanDevice;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import retrofit2.Call;

public class PeripheralDevicesActivity extends BaseActivity {

    private static final String TAG = "PeripheralScanActivity";
    /**
     * Extra keys of the result Intent built on item click: DEVICE carries the scanned device,
     * SCAN_NAME the name from its scan record.
     */
    public static final String DEVICE = "device";
    public static final String SCAN_NAME = "name";

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private ScanAdapter scanAdapter;

    /**
     * The same list is handed to ScanAdapter, and the scan callback searches it with contains and
     * indexOf to choose between updating a row and adding one.
     */
    private ArrayList<LeScanDevice> list = new ArrayList<>();
    /**
     * True means the next toggle starts a scan, false means a scan is running. It starts true,
     * bleInited starts the scan and flips it to false, and the next button press stops the scan
     * and flips it back to true.
     */
    private Boolean beginScan = true;
    private final int REQUEST_ENABLE_BT = 101;
    /**
     * Request code passed to PermissionUtils for the location permission request.
     */
    private final int REQUEST_ENABLE_LOC = 102;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Shared by showEnableLocation, the providers-changed receiver and onDestroy, so whichever
     * runs first can dismiss the dialog or unregister the receiver.
     */
    AlertDialog locationDialog;
    BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initNavigation touches navigationBar. The adapter must
        // exist before initSettings, because the chain it starts can lead to scanning and to scan
        // callbacks that use scanAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_scan);
        ButterKnife.bind(this);
        initNavigation();
        initRecycleView();
        initSettings();
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        scanAdapter = new ScanAdapter(R.layout.item_peripheral_devices, list);
        scanAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d(TAG, "on click");
            LeScanDevice scanDevice = (LeScanDevice) adapter.getItem(position);
            // The scan is stopped before the result is set and the activity finishes.
            scan(false);
            Intent intent = new Intent();
            intent.putExtra(SCAN_NAME, scanDevice.getScanRecord().getDeviceName());
            intent.putExtra(DEVICE, scanDevice.getDevice());
            setResult(RESULT_OK, intent);
            finish();
        });
        scanAdapter.bindToRecyclerView(recycleView);
        // The empty view stays visible until the scan callback adds the first row and hides it.
        scanAdapter.setEmptyView(R.layout.recycle_empty_view);
        InsetDivider dividerItemDecoration = new InsetDivider.Builder(this)
                .orientation(DividerItemDecoration.VERTICAL)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelSize(R.dimen.divider_inset), 0)
                .overlay(true).build();
        recycleView.addItemDecoration(dividerItemDecoration);
    }

    private void initNavigation() {
        navigationBar.setText(R.id.title, getString(R.string.peripherals_nearby));
        navigationBar.setText(R.id.right_item, getString(R.string.scan));
        navigationBar.setOnClickListener(R.id.right_item, v -> {
            scan(beginScan);
            // After scan(beginScan), a false value means the call has just stopped a running scan,
            // so the collected rows are sorted and redrawn before the flag flips.
            if (beginScan == false) {
                scanAdapter.sort();
                scanAdapter.notifyDataSetChanged();
            }
            beginScan = !beginScan;
        });
    }

    private void initSettings() {
        // Without BLE support the user sees a toast and the activity is finished.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, getString(R.string.device_not_support_ble), Toast.LENGTH_SHORT).show();
            finish();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        // The adapter is fetched only once. If there is no BluetoothManager it stays null, and
        // ensureBleOpen then returns without scanning.
        if (bluetoothAdapter == null && bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        // Location is checked before Bluetooth. If it is already on, the chain goes straight to
        // ensureBleOpen; otherwise it continues from the receiver once location turns on.
        if (!locationEnabled()) {
            showEnableLocation();
        } else {
            ensureBleOpen();
        }
    }

    private void showEnableLocation() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the only ways out are the buttons: Cancel finishes the activity, and
        // OK opens the system location settings.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(LayoutInflater.from(this).inflate(R.layout.dialog_request_location, null));
        dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> finish());
        dialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> enableLocation());

        locationDialog = dialogBuilder.create();
        locationDialog.show();
        // Lets the chain resume when the user comes back from settings with location turned on.
        listenToLocationEnabled();
    }

    private boolean locationEnabled() {
        LocationManager locationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //noinspection ConstantConditions
            locationManager = getSystemService(LocationManager.class);
        } else {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        // On API 28+ the system-wide location switch decides. On older versions, at least one
        // enabled provider other than passive is needed: [passive, gps] counts 1 and returns true,
        // while [passive] alone counts 0 and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!locationManager.isLocationEnabled()) {
                return false;
            }
        } else {
            List<String> list = locationManager.getProviders(true);
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                L.d("provider " + i + " " + list.get(i));
                if (!LocationManager.PASSIVE_PROVIDER.equals(list.get(i))) {
                    count++;
                }
            }
            if (count <= 0) {
                return false;
            }
        }

        return true;
    }

    private void enableLocation() {
        Intent enableLocation = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starts the settings screen only if some activity can handle the intent; otherwise
        // nothing happens.
        if (enableLocation.resolveActivity(getPackageManager()) != null) {
            startActivity(enableLocation);
        }
    }

    private void listenToLocationEnabled() {
        // Registers only once, however often the dialog is shown. It is unregistered once location
        // is on, or in onDestroy.
        if (broadcastReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                        boolean locationEnabled;
                        // On Q+ the broadcast names the provider that changed. A change reported
                        // for the passive provider counts as not enabled; any other provider
                        // defers to the overall location switch. Older versions rerun the provider
                        // count in locationEnabled.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            String provider = intent.getStringExtra(LocationManager.EXTRA_PROVIDER_NAME);
                            LocationManager locationManager = getSystemService(LocationManager.class);

                            locationEnabled = !LocationManager.PASSIVE_PROVIDER.equals(provider) ? locationManager.isLocationEnabled() : false;
                        } else {
                            locationEnabled = locationEnabled();
                        }

                        if (locationEnabled) {
                            if (locationDialog != null && locationDialog.isShowing()) {
                                locationDialog.dismiss();
                            }
                            // The receiver unregisters itself and clears the field, so onDestroy
                            // does not unregister it again and a later showEnableLocation can
                            // register a fresh one.
                            unregisterReceiver(this);
                            broadcastReceiver = null;
                            ensureBleOpen();
                        }
                    }
                }
            };
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void ensureBleOpen() {
        if (bluetoothAdapter == null) {
            return;
        }
        // If Bluetooth is off, the system enable prompt is shown and its answer arrives in
        // onActivityResult under REQUEST_ENABLE_BT. If it is already on, the chain moves straight
        // to permissions.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            requestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Only the Bluetooth enable request is handled here. Declining it finishes the
                // activity, and accepting it continues to the permission request.
                if (resultCode == RESULT_OK) {
                    L.d("打开蓝牙成功");
                    requestPermission();
                } else {
                    finish();
                }
                break;
        }
    }

    //请求的权限
    private void requestPermission() {
        String[] permissions;
        // On Q+ background location is requested together with coarse and fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        PermissionUtils.requestPermissions(this, REQUEST_ENABLE_LOC, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The tracker list is fetched asynchronously while scanning starts at once. Until
                // onSuc sets pageData, isDeviceOwner returns false, so results seen before the
                // response arrives are not listed.
                sendRequest();
                bleInited();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                L.d("无对应权限");
                Utils.showRationale(PeripheralDevicesActivity.this, getString(R.string.location), UIUtils.getString(R.string.location_usage));
            }
        }, new PermissionUtils.RationaleHandler() {
            @Override
            protected void showRationale(boolean shouldRequest) {
                Utils.showRationale(PeripheralDevicesActivity.this, getString(R.string.location), UIUtils.getString(R.string.location_usage), shouldRequest, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping the rationale dialog's button runs the permission request again
                        // through requestPermissionsAgain.
                        requestPermissionsAgain();
                    }
                });
            }
        });
    }

    /**
     * The user's tracker list from the server, written in onSuc and read by isDeviceOwner for each
     * scan result.
     */
    private List<TrackListApiModel.PageTrackerListBean.PageDataBean> pageData;

    private void sendRequest() {
        String userName = DataSource.shareInstance().getUserName();
        SVProgressHUD mSVProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(mSVProgressHUD);
        mSVProgressHUD.show();
        // Asks for page 1 with a page size of 65535, so the user's trackers come back in a single
        // page.
        Retrofits.instance().getPageTrackListRes("userName", "false", 1, 65535, userName)
                .enqueue(new RequestCallBack<ApiModel<TrackListApiModel>>() {
                    @Override
                    public void onSuc(Call<ApiModel<TrackListApiModel>> call, ApiModel<TrackListApiModel> model) {
                        super.onSuc(call, model);
                        TrackListApiModel reslut = model.getData();
                        pageData = reslut.getPageBean().getPageData();
                    }
                });
    }

    private void bleInited() {
        // Called only after the permission grant; on this first run beginScan is true, so a scan
        // starts and the flag flips to false.
        scan(beginScan);
        beginScan = !beginScan;
    }

    /**
     * Takes the advertised name, keeps the part after its last underscore (or the whole name if it
     * has none), and checks whether any tracker IMEI contains it. For example, "TAG_123456" gives
     * "123456", which matches the IMEI "860000123456". A null scan record, name, pageData or IMEI
     * raises a NullPointerException, which is caught, and the method then returns false.
     */
    private Boolean isDeviceOwner(ScanResult result) {
        try {
            String leDeviceName = result.getScanRecord().getDeviceName();
            String[] _name = leDeviceName.split("_");
            String name = _name[_name.length - 1];

            for (TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean : pageData) {
                if (pageDataBean.getTrackerIMEI().contains(name)) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
        }
        return false;
    }

    private void scan(Boolean start) {
        if (start) {
            navigationBar.setText(R.id.right_item, getString(R.string.stop_scan));
            // Uses low-latency mode with hardware batching turned off so results arrive one at a
            // time through onScanResult. The null filter list means every advertising device is
            // reported.
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setUseHardwareBatchingIfSupported(false)
                    .build();
            BluetoothLeScannerCompat.getScanner().startScan(null, settings, scanCallback);
        } else {
            navigationBar.setText(R.id.right_item, getString(R.string.scan));
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        }
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final LeScanDevice scanDevice = new LeScanDevice(result);
            Boolean owner = isDeviceOwner(result);
            // A device needs both LeScanDevice's match check and ownership to be shown. A mismatch
            // between the scan-record name and the device's own name is only logged.
            if (scanDevice.isMatch() && owner) {
                try {
                    if (!result.getScanRecord().getDeviceName().equals(scanDevice.getDevice().getName())){
                        L.d("!result.getScanRecord().getDeviceName().equals(scanDevice.getDevice().getName()) :"+result.getScanRecord().getDeviceName());
                    }
                } catch (NullPointerException e) {
                }
                // Whether an advertisement repeats a device already shown is decided by
                // LeScanDevice equality. A known device gets a change notification at its index
                // with the new result as payload instead of a second row.
                if (list.contains(scanDevice)) {
                    int position = list.indexOf(scanDevice);
                    scanAdapter.notifyItemChanged(position, scanDevice);
                } else {
                    scanAdapter.addData(scanDevice);
                    // Hides the empty view once the first row exists.
                    scanAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.d(TAG, "onScanFailed");
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing the dialog and unregistering a receiver that is still registered keep either
        // from outliving the activity.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // A false beginScan means a scan is still running, so it is stopped here.
        if (!beginScan) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        }
        super.onDestroy();
    }
}
