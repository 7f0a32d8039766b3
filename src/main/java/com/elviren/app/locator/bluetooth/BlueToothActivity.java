/*
 * Shows a grid of operations for a Bluetooth tracker and routes each tap either to a settings
 * screen or to a command sent at once over the connection held by the shared EV07BManager.
 * onCreate points the manager's callbacks at this activity, then builds the navigation bar and the
 * grid. The bar's right button either disconnects or opens the device picker, whose result starts
 * a connection. Connection callbacks are posted to the UI thread to update the title, the button
 * and the progress HUD. The field bean holds a stored real-time record matched by partial IMEI and
 * is used only to prefill the geofence screen.
 */
package com.elviren.app.locator.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.ImeiHelper;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.OperationSectionAdapter;
import com.elviren.app.locator.beacon.BeaconActivity;
import com.elviren.app.locator.bluetooth.advanced.ContinueLocActivity;
import com.elviren.app.locator.bluetooth.advanced.HeartBeatActivity;
import com.elviren.app.locator.bluetooth.advanced.InternetSettingsActivity;
import com.elviren.app.locator.bluetooth.advanced.SmsPwdActivity;
import com.elviren.app.locator.bluetooth.genera.ContactsActivity;
import com.elviren.app.locator.bluetooth.genera.FallDownActivity;
import com.elviren.app.locator.bluetooth.genera.FirmwareUpdateActivity;
import com.elviren.app.locator.bluetooth.genera.GeofencesActivity;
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
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.DataServer;
import com.elviren.app.locator.model.OperationSection;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.log.Logger;

/**
 * Acts as the manager's callback target: it is registered in initSettings and cleared in
 * onDestroy, so the callbacks below only reach a live screen.
 */
public class BlueToothActivity extends BleBaseActivity implements BleManagerCallbacks {
    /**
     * Request code that ties the picker launched from the navigation bar to the check in
     * onActivityResult.
     */
    private final int REQUEST_CONNECT_DEVICE = 101;

    private static String TAG = "BlueToothActivity";
    /**
     * Shared singleton, so a connection made earlier is still reported as connected when this
     * screen opens again.
     */
    private EV07BManager bleManager;
    /**
     * Last device returned by the picker; set only in onActivityResult before connecting.
     */
    BluetoothDevice device;
    /**
     * Created on the first connecting callback, so the other callbacks must check it for null.
     */
    private SVProgressHUD hud;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Stored record for the connected device, or null when no partial IMEI matched; only the
     * geofence item reads it.
     */
    Entity.RealTimeDevice bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initNavigation and initRecyclerView touch
        // them, and initSettings must run first because both read bleManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.bind(this);

        initSettings();

        initNavigation();

        initRecyclerView();
    }

    private void initSettings() {
        bleManager = EV07BManager.getInstance();
        // Starts a log session on the application context so logging is not tied to this
        // activity's lifetime.
        bleManager.setLogger(Logger.newSession(getApplicationContext(), "million", "eview"));
        bleManager.setGattCallbacks(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager outlives this screen, so it stops calling back into it here.
        bleManager.setGattCallbacks(null);
    }

    private void initNavigation() {
        // With an existing connection the title shows the device's name; otherwise it shows the
        // not-connected text.
        String title = bleManager.isConnected() ? bleManager.getBluetoothDevice().getName():getString(R.string.not_connected);
        navigationBar.setText(R.id.title, title);
        String button = getString(bleManager.isConnected() ? R.string.disconnect : R.string.connect);
        // Recovers the stored record from the device name so the geofence prefill also works for a
        // connection made before this screen opened.
        if(bleManager.isConnected()) {
            String incompleteImei = ImeiHelper.getIncompleteImei(bleManager.getBluetoothDevice().getName());
            if(!TextUtils.isEmpty(incompleteImei)) {
                Entity.RealTimeDevice bean = new Entity.RealTimeDevice();
                // The query fills the passed object and returns whether a match was found; the
                // object is kept only on success, so a miss leaves the field unchanged.
                if(DBHelper.getInstance().queryRealTimDataByIncompleteImei(bean, incompleteImei))
                    this.bean = bean;
            }
        }
        navigationBar.setText(R.id.right_item, button);
        // The tap checks the live connection state, not the button label, so a label that is out
        // of date still leads to the right action.
        navigationBar.setOnClickListener(R.id.right_item, (v)->{
            if(bleManager.isConnected()) {
                bleManager.disconnect();
            }
            else {
                L.d("scan");
                // Opened for a result; the chosen device comes back through onActivityResult.
                startActivityForResult(new Intent(this, PeripheralDevicesActivity.class), REQUEST_CONNECT_DEVICE);
            }
        });
    }

    private void initRecyclerView() {
        // Columns = screen width / item width, truncated; for example 1080 px / 270 px gives 4
        // columns, and 1080 / 300 = 3.6 gives 3.
        float recycleViewWidth = getResources().getDisplayMetrics().widthPixels;
        float spacing = getResources().getDimension(R.dimen.operation_item_width);
        int spanCount = (int) (recycleViewWidth / spacing);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        recycleView.setLayoutManager(gridLayoutManager);
        // The BLE variant of the operation list supplies the headers and items whose titles the
        // click handler matches below.
        OperationSectionAdapter adapter = new OperationSectionAdapter(DataServer.getOperationData(this, DataServer.BLE));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OperationSection section = ((OperationSection)adapter1.getItem(position));
            // Section headers and positions with no item ignore taps.
            if (section == null || section.isHeader) {
                return;
            }
            L.d("on click");
            // Every item, including those that only open a settings screen, needs a live
            // connection.
            if(!bleManager.isConnected()) {
                UIUtils.showToastSafe(getString(R.string.device_not_connect));
                return;
            }
            // Dispatch compares the item title with localized resource strings, so titles must
            // equal those strings exactly; the first match wins and returns, and an unknown title
            // does nothing.
            String content = section.t.getTitle();
            if(content.equals(getString(R.string.contact_num))) {
                startActivity(new Intent(this, ContactsActivity.class));
                return;
            }
            if(content.equals(getString(R.string.single_locate))) {
                // Immediate commands: DataHelper builds the command bytes and the manager sends
                // them with a fixed tip text instead of opening a screen.
                bleManager.sendDataWithToast(DataHelper.getInstance().dataCommand(Constant.BTDataCommand.SingleLocate), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.continue_loc))) {
                bleManager.sendDataWithToast(DataHelper.getInstance().dataCommand(Constant.BTDataCommand.ContinueLocate), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.continue_loc_time))) {
                startActivity(new Intent(this, ContinueLocActivity.class));
                return;
            }
            if(content.equals(getString(R.string.speed_alarm))) {
                startActivity(new Intent(this, OverSpeedActivity.class));
                return;
            }
            if(content.equals(getString(R.string.sms_name))) {
                startActivity(new Intent(this, SmsNameActivity.class));
                return;
            }
            if(content.equals(getString(R.string.geo_fence))) {
                // With a known record, the geofence screen gets the tracker IMEI and its last
                // latitude and longitude; without one it opens with no extras.
                if(bean != null)
                    startActivity(new Intent(this, GeofencesActivity.class).putExtra("imei", bean.getTrackerIMEI()).putExtra("lat", bean.getLat()).putExtra("lng", bean.getLng()));
                else
                    startActivity(new Intent(this, GeofencesActivity.class));
                return;
            }
            if(content.equals(getString(R.string.tilt_alarm))) {
                startActivity(new Intent(this, TiltAlarmActivity.class));
                return;
            }
            if(content.equals(getString(R.string.fall_down_alarm))) {
                startActivity(new Intent(this, FallDownActivity.class));
                return;
            }
            if(content.equals(getString(R.string.motion_no_motion_alarm))) {
                startActivity(new Intent(this, MotionsActivity.class));
                return;
            }
            if(content.equals(getString(R.string.find_me))) {
                bleManager.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.FindMe), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.firmware_update))) {
                startActivity(new Intent(this, FirmwareUpdateActivity.class));
                return;
            }
            if(content.equals(getString(R.string.work_mode))) {
                startActivity(new Intent(this, ModeActivity.class));
                return;
            }
            if(content.equals(getString(R.string.volume_control))) {
                startActivity(new Intent(this, VolumeControlActivity.class));
                return;
            }
            if(content.equals(getString(R.string.low_battery_alarm))) {
                startActivity(new Intent(this, BatteryActivity.class));
                return;
            }
            if(content.equals(getString(R.string.device_information))) {
                startActivity(new Intent(this, DeviceInfoActivity.class));
                return;
            }
            if(content.equals(getString(R.string.more_function_switch))) {
                startActivity(new Intent(this, EnableControlActivity.class));
                return;
            }
            if(content.equals(getString(R.string.phone_swithes))) {
                startActivity(new Intent(this, PhoneSwitchesActivity.class));
                return;
            }
            if(content.equals(getString(R.string.sos_option))) {
                startActivity(new Intent(this, SosOptionActivity.class));
                return;
            }
            if(content.equals(getString(R.string.alarm_clock))) {
                startActivity(new Intent(this, ClockActivity.class));
                return;
            }
            if(content.equals(getString(R.string.no_disturb_time))) {
                startActivity(new Intent(this, NodisturbActivity.class));
                return;
            }
            if(content.equals(getString(R.string.time_zone))) {
                startActivity(new Intent(this, TimeZoneActivity.class));
                return;
            }
            if(content.equals(getString(R.string.init_mileage))) {
                startActivity(new Intent(this, InitMileageActivity.class));
                return;
            }
            if(content.equals(getString(R.string.internet_settings))) {
                startActivity(new Intent(this, InternetSettingsActivity.class));
                return;
            }
            if(content.equals(getString(R.string.heart_beat))) {
                startActivity(new Intent(this, HeartBeatActivity.class));
                return;
            }
            // Reboot, power-off and clear-records are sent as soon as they are tapped, with no
            // confirmation step.
            if(content.equals(getString(R.string.reboot))) {
                bleManager.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.DeviceReboot), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.shutdown))) {
                bleManager.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.PowerOff), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.clear_data))) {
                bleManager.sendDataWithToast(DataHelper.getInstance().systemControl(Constant.BTSystemControl.ResetAllRecord), "Operation Success");
                return;
            }
            if(content.equals(getString(R.string.sms_pwd))) {
                startActivity(new Intent(this, SmsPwdActivity.class));
                return;
            }
            if(content.equals(getString(R.string.buttons))){
                startActivity(new Intent(this, ButtonsActivity.class));
                return;
            }
            
            // This is the last branch, so it needs no return; contentEquals gives the same result
            // as equals for a String.
            if (content.contentEquals(getString(R.string.beacon_setting))) {
                startActivity(new Intent(this, BeaconActivity.class));
            }
        });
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is handled; a cancel leaves the current connection and
        // record untouched.
        if(requestCode == REQUEST_CONNECT_DEVICE
                && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK the picker's intent is read without a null check, so it must return
            // the device and name extras.
            device = data.getParcelableExtra("device");
            // Cleared first so that a record from the previous device can't prefill the geofence
            // screen for the new one.
            bean = null;
            DBHelper dbHelper = DBHelper.getInstance();
            Entity.RealTimeDevice rateBean = new Entity.RealTimeDevice();
            // The partial IMEI comes from the picker's name extra rather than from the device
            // object.
            String incompleteImei = ImeiHelper.getIncompleteImei(data.getStringExtra("name"));
            if(!TextUtils.isEmpty(incompleteImei)) {
                boolean b = dbHelper.queryRealTimDataByIncompleteImei(rateBean, incompleteImei);
                if(b)
                    this.bean = rateBean;
                L.d("check incompelete imei " + incompleteImei + (b ? (" successfully:" + rateBean.getTrackerIMEI()) : " failed"));
            }
            // Connecting comes after the lookup; progress is then reported through the callbacks
            // below.
            bleManager.connect(device);
        }
    }

    //region Ble manager callbacks

    @Override
    public void onDeviceConnecting(final BluetoothDevice device) {
        // Manager callbacks may arrive off the main thread, so all view work is posted with
        // runOnUiThread.
        runOnUiThread(() -> {
            // One HUD is created and reused for later connection attempts.
            if (hud == null)
                hud = new SVProgressHUD(this);
            hud.showWithStatus(getString(R.string.connecting));
        });
    }

    @Override
    public void onDeviceReady(final BluetoothDevice device) {
        // Ready, not connected, is the point where the HUD closes and the bar shows the device's
        // name and the disconnect action.
        runOnUiThread(() -> {
            if(hud != null)
                hud.dismiss();
            navigationBar.setText(R.id.title, device.getName());
            navigationBar.setText(R.id.right_item, getString(R.string.disconnect));
        });
    }

    @Override
    public void onDeviceDisconnecting(final BluetoothDevice device) {
        // Only logs; the bar is reset when the disconnected callback follows.
        L.d("disconnecting");
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        // Resets the bar to its not-connected state; the HUD is not touched here.
        runOnUiThread(() -> {
            navigationBar.setText(R.id.title, getString(R.string.not_connected));
            navigationBar.setText(R.id.right_item, getString(R.string.connect));
        });
    }

    @Override
    public void onLinklossOccur(final BluetoothDevice device) {
        L.d("onLinklossOccur");
        // Link loss resets the bar the same way an ordinary disconnect does.
        runOnUiThread(() -> {
            navigationBar.setText(R.id.title, getString(R.string.not_connected));
            navigationBar.setText(R.id.right_item, getString(R.string.connect));
        });
    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {
        // The HUD is dismissed and a toast says the device lacks the required services.
        runOnUiThread(() -> {
            if(hud != null)
                hud.dismiss();
            UIUtils.showToastSafe(getString(R.string.device_no_required_services));
        });
    }

    @Override
    public void onError(final BluetoothDevice device, final String message, final int errorCode) {
        runOnUiThread(() -> {
            if(hud != null)
                hud.dismiss();
            // Shows the manager's message with its error code in parentheses.
            UIUtils.showToastSafe(message + " (" + errorCode + ")");
        });
    }

    //endregion
}
