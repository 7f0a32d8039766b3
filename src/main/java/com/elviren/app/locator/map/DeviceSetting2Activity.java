/*
 * Shows a grid of device operations; tapping one either opens a settings screen or sends a command
 * straight to the tracker. The activity also offers a one-shot phone location lookup. onCreate
 * reads the tracker's IMEI from the PageDataBean extra and builds an EV07BHelper from it before
 * the grid is filled, since every command item goes through that helper. For location, getLocation
 * stores a callback and asks for fine-location permission. onPermissionGranted starts updates plus
 * a 15-second fallback timer, onLocationChanged delivers the first fix and cancels both, and
 * onDestroy cancels whatever is still pending.
 */
package com.elviren.app.locator.map;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.OperationSectionAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.beacon.BeaconActivity;
import com.elviren.app.locator.bluetooth.EV07BHelper;
import com.elviren.app.locator.bluetooth.advanced.ContinueLocActivity;
import com.elviren.app.locator.bluetooth.advanced.HeartBeatActivity;
import com.elviren.app.locator.bluetooth.advanced.InternetSettingsActivity;
import com.elviren.app.locator.bluetooth.advanced.SmsPwdActivity;
import com.elviren.app.locator.bluetooth.genera.ContactsActivity;
import com.elviren.app.locator.bluetooth.genera.FallDownActivity;
import com.elviren.app.locator.bluetooth.genera.FirmwareUpdateActivity;
import com.elviren.app.locator.bluetooth.genera.GeofenceActivity;
import com.elviren.app.locator.bluetooth.genera.MotionsActivity;
import com.elviren.app.locator.bluetooth.genera.OverSpeedActivity;
import com.elviren.app.locator.bluetooth.genera.SmsNameActivity;
import com.elviren.app.locator.bluetooth.genera.TiltAlarmActivity;
import com.elviren.app.locator.bluetooth.genera.TimeZoneActivity;
import com.elviren.app.locator.bluetooth.more.BatteryActivity;
import com.elviren.app.locator.bluetooth.more.ButtonsActivity;
import com.elviren.app.locator.bluetooth.more.ClockActivity;
import com.elviren.app.locator.bluetooth.more.DeviceInfoActivity;
import com.elviren.app.locator.bluetooth.more.EnableControlActivity;
import com.elviren.app.locator.bluetooth.more.InitMileageActivity;
import com.elviren.app.locator.bluetooth.more.ModeActivity;
import com.elviren.app.locator.bluetooth.more.NodisturbActivity;
import com.elviren.app.locator.bluetooth.more.PhoneSwitchesActivity;
import com.elviren.app.locator.bluetooth.more.SosOptionActivity;
import com.elviren.app.locator.bluetooth.more.VolumeControlActivity;
import com.elviren.app.locator.model.DataServer;
import com.elviren.app.locator.model.OperationSection;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;

public class DeviceSetting2Activity extends BaseActivity implements LocationListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Tracker IMEI, passed to every settings screen as the imei extra and used to build the
     * command helper.
     */
    private String imei;

    /**
     * Request code sent with the permission request; the activity itself is passed as the
     * callback, and the grant and denial methods below are its overrides.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Callback supplied to getLocation; both the first location update and the timeout path
     * deliver to it.
     */
    private LocationRequest locRequestListener;
    /**
     * Assigned only after permission is granted, which is why onDestroy checks it for null.
     */
    private LocationManager locationManager;
    /**
     * Runs the 15 s fallback; its pending callbacks are cleared when a real fix arrives or the
     * activity is destroyed.
     */
    private Handler locHander;
    private EV07BHelper helper;

    /**
     * Receives one latitude and longitude pair when a location lookup finishes.
     */
    interface LocationRequest {
        void onLocateCompleted(double latitude, double longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.bind(this);
        initSettings();
        initNavigation();
        initRecyclerView();
    }

    private void initSettings() {
        // Requires the PageDataBean extra. The IMEI and helper must be set before
        // initRecyclerView, whose click handler uses both.
        TrackListApiModel.PageTrackerListBean.PageDataBean info = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
        imei = info.getTrackerIMEI();
        helper = new EV07BHelper(1, imei);
    }

    private void initNavigation() {
        navigationBar.setText(R.id.title, getString(R.string.device_setting));
    }

    private void initRecyclerView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float offsetW = getResources().getDimension(R.dimen.operation_item_width);
        // Fits as many fixed-width columns as the screen allows, truncating the fraction: a 1080
        // px screen with 300 px items gives 1080 / 300 = 3.6, so 3 columns.
        int spanCount = (int) (metrics.widthPixels / offsetW);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        recycleView.setLayoutManager(layoutManager);

        // The operation list comes from DataServer for the NET variant; header and item rows share
        // one adapter.
        OperationSectionAdapter adapter = new OperationSectionAdapter(DataServer.getOperationData(this, DataServer.NET));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OperationSection section = (OperationSection) adapter1.getItem(position);
            // Header rows carry no operation, so only item rows are dispatched.
            if (section != null && !section.isHeader) {
                L.d("on click");
                // Dispatch works by comparing the item's title with localized strings, so titles
                // in the operation data and these string resources must stay in step; a title
                // matching no branch does nothing.
                String content = section.t.getTitle();
                Intent intent = new Intent();
                // Every screen opened from here receives type 1 and the IMEI; each branch sets its
                // own component on this same intent.
                intent.putExtra("type", 1);
                intent.putExtra("imei", imei);
                if (content.equals(getString(R.string.contact_num))) {
                    startActivity(intent.setComponent(new ComponentName(this, ContactsActivity.class)));
                } else if (content.equals(getString(R.string.single_locate))) {
                    // Command items build a packet through DataHelper and hand it to the helper,
                    // together with the operation_success text for its toast.
                    helper.sendDataWithToast(DataHelper.getInstance().dataCommand(Constant.BTDataCommand.SingleLocate),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.continue_loc))) {
                    helper.sendDataWithToast(DataHelper.getInstance().dataCommand(Constant.BTDataCommand.ContinueLocate),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.speed_alarm))) {
                    startActivity(intent.setComponent(new ComponentName(this, OverSpeedActivity.class)));
                } else if (content.equals(getString(R.string.sms_name))) {
                    startActivity(intent.setComponent(new ComponentName(this, SmsNameActivity.class)));
                } else if (content.equals(getString(R.string.geo_fence))) {
                    startActivity(intent.setComponent(new ComponentName(this, GeofenceActivity.class)));
                } else if (content.equals(getString(R.string.tilt_alarm))) {
                    startActivity(intent.setComponent(new ComponentName(this, TiltAlarmActivity.class)));
                } else if (content.equals(getString(R.string.fall_down_alarm))) {
                    startActivity(intent.setComponent(new ComponentName(this, FallDownActivity.class)));
                } else if (content.equals(getString(R.string.motion_no_motion_alarm))) {
                    startActivity(intent.setComponent(new ComponentName(this, MotionsActivity.class)));
                } else if (content.equals(getString(R.string.find_me))) {
                    helper.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.FindMe),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.firmware_update))) {
                    startActivity(intent.setComponent(new ComponentName(this, FirmwareUpdateActivity.class)));
                } else if (content.equals(getString(R.string.work_mode))) {
                    startActivity(intent.setComponent(new ComponentName(this, ModeActivity.class)));
                } else if (content.equals(getString(R.string.volume_control))) {
                    startActivity(intent.setComponent(new ComponentName(this, VolumeControlActivity.class)));
                } else if (content.equals(getString(R.string.low_battery_alarm))) {
                    startActivity(intent.setComponent(new ComponentName(this, BatteryActivity.class)));
                } else if (content.equals(getString(R.string.device_information))) {
                    startActivity(intent.setComponent(new ComponentName(this, DeviceInfoActivity.class)));
                } else if (content.equals(getString(R.string.more_function_switch))) {
                    startActivity(intent.setComponent(new ComponentName(this, EnableControlActivity.class)));
                } else if (content.equals(getString(R.string.phone_swithes))) {
                    startActivity(intent.setComponent(new ComponentName(this, PhoneSwitchesActivity.class)));
                } else if (content.equals(getString(R.string.sos_option))) {
                    startActivity(intent.setComponent(new ComponentName(this, SosOptionActivity.class)));
                } else if (content.equals(getString(R.string.alarm_clock))) {
                    startActivity(intent.setComponent(new ComponentName(this, ClockActivity.class)));
                } else if (content.equals(getString(R.string.no_disturb_time))) {
                    startActivity(intent.setComponent(new ComponentName(this, NodisturbActivity.class)));
                } else if (content.equals(getString(R.string.time_zone))) {
                    startActivity(intent.setComponent(new ComponentName(this, TimeZoneActivity.class)));
                } else if (content.equals(getString(R.string.init_mileage))) {
                    startActivity(intent.setComponent(new ComponentName(this, InitMileageActivity.class)));
                } else if (content.equals(getString(R.string.internet_settings))) {
                    startActivity(intent.setComponent(new ComponentName(this, InternetSettingsActivity.class)));
                } else if (content.equals(getString(R.string.heart_beat))) {
                    startActivity(intent.setComponent(new ComponentName(this, HeartBeatActivity.class)));
                } else if (content.equals(getString(R.string.continue_loc_time))) {
                    startActivity(intent.setComponent(new ComponentName(this, ContinueLocActivity.class)));
                } else if (content.equals(getString(R.string.reboot))) {
                    helper.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.DeviceReboot),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.clear_data))) {
                    helper.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.ResetAllRecord),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.shutdown))) {
                    helper.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.PowerOff),
                            getString(R.string.operation_success));
                } else if (content.equals(getString(R.string.sms_pwd))) {
                    startActivity(intent.setComponent(new ComponentName(this, SmsPwdActivity.class)));
                } else if (content.equals(getString(R.string.buttons))) {
                    startActivity(intent.setComponent(new ComponentName(this, ButtonsActivity.class)));
                } else if (content.equals(getString(R.string.beacon_setting))) {
                    startActivity(intent.setComponent(new ComponentName(this, BeaconActivity.class)));
                }
            }
        });
        recycleView.setAdapter(adapter);
    }


    /**
     * Entry point for a location lookup: stores the callback, then starts the permission request.
     * The result arrives later, through onLocationChanged or through the timeout set in
     * onPermissionGranted.
     */
    public void getLocation(LocationRequest locRequestListener) {
        this.locRequestListener = locRequestListener;
        enableMyLocation();
    }

    private void enableMyLocation() {
        PermissionUtils.requestPermissions(this, LOCATION_PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, this);
    }

    /**
     * check network state of phone
     */
    private String getBestProvider() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isNetEnable;
        // A null active network counts as no network, so GPS is chosen; the network provider is
        // chosen whenever a network is connected or connecting.
        isNetEnable = (networkInfo != null) && networkInfo.isConnectedOrConnecting();
        return isNetEnable ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // Checked again here because LocationManager's update and last-location calls throw a
        // SecurityException without this permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //Get the location manager
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            //get the best provider
            String bestProvider = getBestProvider();
            //set the location changed rule
            locationManager.requestLocationUpdates(bestProvider, 1000, 5,
                    this);
            //get last known location
            Location location = locationManager.getLastKnownLocation(bestProvider);
            // Updates are requested with a 1000 ms minimum interval and a 5 m minimum distance.
            // The last known fix is captured once, here, and the timer below reuses it.
            L.d("getting phone location");
            //init handle and set a timer
            locHander = new Handler();
            // If no update arrives within 15,000 ms, the captured last known fix is delivered and
            // updates stop. When there is no last known fix or no callback, the timer does nothing
            // and updates keep running.
            locHander.postDelayed(() -> {
                if (locRequestListener != null && location != null) {
                    L.d("定位超时(15s)使用系统最后一次" + bestProvider + "定位");
                    locationManager.removeUpdates(this);
                    locRequestListener.onLocateCompleted(location.getLatitude(), location.getLongitude());
                }
            }, 15000);
        }
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions) {
        // Only informs the user; locRequestListener is not called on this path.
        super.onPermissionDenied(deniedPermissions);
        new AlertDialog.Builder(this)
                .setMessage(R.string.no_permissions_location)
                .setNegativeButton(R.string.got_it, null)
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stops updates after the first fix and cancels the pending timeout, so the timer cannot
        // deliver a second result.
        locationManager.removeUpdates(this);
        locHander.removeCallbacksAndMessages(null);
        if (locRequestListener != null) {
            locRequestListener.onLocateCompleted(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        L.d(extras.toString());
    }

    @Override
    public void onProviderEnabled(String provider) {
        L.d(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Tells the user, then opens the system location settings screen so the provider can be
        // switched on.
        UIUtils.showToastSafe(getString(R.string.location_service_disable));
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Both may still be null if permission was never granted; removing them stops updates and
        // the timer from calling into a destroyed activity.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (locHander != null) {
            locHander.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
