/*
 * Shows the SMS settings grid for one tracker and keeps that tracker's SMS lock flag and password
 * in a local database record keyed by user id and tracker id. onCreate must run initData before
 * the other setup steps, because the navigation icon reads the locked flag that initData loads and
 * the click handlers use the tracker bean it takes from the intent. Tapping a grid cell either
 * sends an SMS command at once through SmsHelper or opens a settings screen that receives the same
 * bean. The lock dialog reads the device record from DBHelper when it opens and writes it back on
 * save.
 */
package com.elviren.app.locator.tracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.OperationSectionAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.beacon.sms.BeaconOptions;
import com.elviren.app.locator.bluetooth.genera.FirmwareUpdateActivity;
import com.elviren.app.locator.bluetooth.more.InitMileageActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.DataServer;
import com.elviren.app.locator.model.OperationSection;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.SmsHelper;
import com.elviren.app.locator.sms.advanced.ContinueLocActivity;
import com.elviren.app.locator.sms.advanced.DeviceInfoActivity;
import com.elviren.app.locator.sms.advanced.HeartBeatActivity;
import com.elviren.app.locator.sms.advanced.InternetSettingsActivity;
import com.elviren.app.locator.sms.advanced.SmsPwdActivity;
import com.elviren.app.locator.sms.genera.ContactEditActivity;
import com.elviren.app.locator.sms.genera.FallDownActivity;
import com.elviren.app.locator.sms.genera.GeofenceEditActivity;
import com.elviren.app.locator.sms.genera.MotionsActivity;
import com.elviren.app.locator.sms.genera.OverSpeedActivity;
import com.elviren.app.locator.sms.genera.SmsNameActivity;
import com.elviren.app.locator.sms.genera.TiltAlarmActivity;
import com.elviren.app.locator.sms.genera.TimeZoneActivity;
import com.elviren.app.locator.sms.more.BatteryActivity;
import com.elviren.app.locator.sms.more.ButtonsActivity;
import com.elviren.app.locator.sms.more.ClockEditActivity;
import com.elviren.app.locator.sms.more.EnableControlActivity;
import com.elviren.app.locator.sms.more.ModeActivity;
import com.elviren.app.locator.sms.more.NodisturbActivity;
import com.elviren.app.locator.sms.more.PhoneSwitchesActivity;
import com.elviren.app.locator.sms.more.SosOptionActivity;
import com.elviren.app.locator.sms.more.VolumeControlActivity;
import com.elviren.app.locator.view.NavigationBar;

public class SmsActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Built from the tracker bean, so every SMS command sent from this screen goes to that one
     * tracker.
     */
    private SmsHelper smsHelper;
    private DBHelper dbHelper;
    /**
     * Mirrors the stored enable value, where nonzero means locked, and is flipped in memory by the
     * dialog's lock button until the user saves.
     */
    private Boolean locked = false;
    /**
     * Tracker passed in under the "PageDataBean" extra; it is forwarded under the same key to
     * every settings screen opened from the grid.
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        initData();
        initNavigation();
        initRecyclerView();
    }

    private void initData() {

        // The click handlers and getDevice dereference this bean, so the activity must be started
        // with the extra.
        item = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("PageDataBean");
        smsHelper = new SmsHelper(SmsActivity.this, item);
        dbHelper = DBHelper.getInstance();
        // On the first visit for this user and tracker no record exists, so one is created with
        // the default SMS password and enable 0, which means unlocked.
        Entity.Device device = getDevice();
        if (device == null) {
            dbHelper.insertOrUpdate(new Entity.Device(item.getUserId(), item.getTrackerId(), Constant.SMS_PWD_DEFAULT, 0));
        }
        // The database is queried again rather than reusing the local variable, which is null when
        // the record was just inserted.
        locked = getDevice().enable != 0;
        // The preference defaults to true, and showLock sets it to false, so the password dialog
        // opens by itself only the first time this screen is used.
        boolean isTipShow = (boolean) SharedPreferencesHelper.get(SmsActivity.this, "SMS_PWD_SHOW", true);
        if (isTipShow) {
            showLock();
        }
    }

    private void initNavigation() {
        String sms = getString(R.string.device_setting) + "(via SMS)";
        navigationBar.setText(R.id.title, sms);
        setRightItem(locked);
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            showLock();
        });
    }

    /**
     * Queries the database on every call instead of caching, so callers always see the last saved
     * record.
     */
    private Entity.Device getDevice() {
        return dbHelper.query(item.getUserId(), item.getTrackerId());
    }

    private void showLock() {
        // The flag is reloaded from storage, so a toggle from an earlier dialog that was closed
        // without saving does not carry over.
        locked = getDevice().enable != 0;
        EditText editText = new EditText(SmsActivity.this);
        editText.setText(getDevice().password);
        // The lock button is labeled with the action it performs: it reads "unlock" while the
        // tracker is locked.
        String text = getString(locked ? R.string.unlock : R.string.lock);
        AlertDialog dialog = new AlertDialog.Builder(SmsActivity.this)
                .setTitle(R.string.sms_password)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(editText)
                .setNegativeButton(text, null)
                .setNeutralButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.save), (dialog1, which) -> {
                    Entity.Device device = getDevice();
                    String pwd = editText.getText().toString();
                    // The lock state is saved even when the password is rejected. For example, a
                    // blank field keeps the old password but still stores the new enable value.
                    device.enable = locked ? 1 : 0;
                    setRightItem(locked);
                    // An empty field skips checkFormat because of short-circuit evaluation, so no
                    // error toast appears. A non-empty invalid password shows a toast and the
                    // stored password stays as it was.
                    if (!pwd.isEmpty() && checkFormat(pwd)) {
                        device.password = pwd;
                    }
                    dbHelper.insertOrUpdate(device);
                })
                .create();
        // The negative button toggles the lock state without closing the dialog
        dialog.setOnShowListener(dialogInterface -> {
            AlertDialog dialog1 = (AlertDialog) dialogInterface;
            Button button = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setOnClickListener(view -> {
                locked = !locked;
                button.setText(getString(locked ? R.string.unlock : R.string.lock));
            });
        });
        dialog.show();
        // Set after the first display so that initData does not open the dialog again on later
        // visits.
        SharedPreferencesHelper.put(this, "SMS_PWD_SHOW", false);
    }

    /**
     * The parameter shadows the field of the same name, so the icon follows the value passed in,
     * not the field.
     */
    private void setRightItem(boolean locked) {
        int resId = locked ? R.drawable.locked : R.drawable.unlocked;
        navigationBar.setIcon(R.id.right_item, resId);
    }

    private boolean checkFormat(String pwd) {
        // A negative result from isLegalSmsPwd counts as an invalid password.
        if (StringUtils.isLegalSmsPwd(pwd) < 0) {
            UIUtils.showToastSafe(R.string.sms_password_error_tip);
            return false;
        }
        return true;
    }

    private void initRecyclerView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float cellWidth = getResources().getDimension(R.dimen.operation_item_width);
        // The column count is the screen width divided by the cell width, truncated. For example,
        // a 1080 px wide screen with 300 px cells gives 3.6, which becomes 3 columns.
        int spanCount = (int) (dm.widthPixels / cellWidth);

        GridLayoutManager manager = new GridLayoutManager(SmsActivity.this, spanCount);
        recycleView.setLayoutManager(manager);
        OperationSectionAdapter operationSectionAdapter = new OperationSectionAdapter(DataServer.getOperationData(SmsActivity.this, DataServer.SMS));
        operationSectionAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // This local variable shadows the field. The intents below use this.item, which inside
            // a lambda still refers to the activity's tracker bean.
            OperationSection item = (OperationSection) baseQuickAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Header rows only label sections, so taps on them are ignored.
            if (!item.isHeader) {
                L.d("on click");
                String title = item.t.getTitle();
                // Cells are matched by their localized title text, so a title that matches none of
                // the branches does nothing. Single locate, find me, reboot and clear data send an
                // SMS at once via request, pack and sendSms. Every other branch opens a settings
                // screen.
                if (title.equals(getString(R.string.contact_num))) {
                    startActivity(new Intent(SmsActivity.this, ContactEditActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.single_locate))) {
                    smsHelper.sendSms(smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Location)));
                } else if (title.equals(getString(R.string.continue_loc_time))) {
                    startActivity(new Intent(SmsActivity.this, ContinueLocActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.speed_alarm))) {
                    startActivity(new Intent(SmsActivity.this, OverSpeedActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.sms_name))) {
                    startActivity(new Intent(SmsActivity.this, SmsNameActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.geo_fence))) {
                    startActivity(new Intent(SmsActivity.this, GeofenceEditActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.tilt_alarm))) {
                    startActivity(new Intent(SmsActivity.this, TiltAlarmActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.fall_down_alarm))) {
                    startActivity(new Intent(SmsActivity.this, FallDownActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.motion_no_motion_alarm))) {
                    startActivity(new Intent(SmsActivity.this, MotionsActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.find_me))) {
                    smsHelper.sendSms(smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Findme)));
                } else if (title.equals(getString(R.string.firmware_update))) {
                    startActivity(new Intent(SmsActivity.this, FirmwareUpdateActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.work_mode))) {
                    startActivity(new Intent(SmsActivity.this, ModeActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.volume_control))) {
                    startActivity(new Intent(SmsActivity.this, VolumeControlActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.low_battery_alarm))) {
                    startActivity(new Intent(SmsActivity.this, BatteryActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.device_information))) {
                    startActivity(new Intent(SmsActivity.this, DeviceInfoActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.more_function_switch))) {
                    startActivity(new Intent(SmsActivity.this, EnableControlActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.phone_swithes))) {
                    startActivity(new Intent(SmsActivity.this, PhoneSwitchesActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.sos_option))) {
                    startActivity(new Intent(SmsActivity.this, SosOptionActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.alarm_clock))) {
                    startActivity(new Intent(SmsActivity.this, ClockEditActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.no_disturb_time))) {
                    startActivity(new Intent(SmsActivity.this, NodisturbActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.time_zone))) {
                    startActivity(new Intent(SmsActivity.this, TimeZoneActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.init_mileage))) {
                    startActivity(new Intent(SmsActivity.this, InitMileageActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.internet_settings))) {
                    startActivity(new Intent(SmsActivity.this, InternetSettingsActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.heart_beat))) {
                    startActivity(new Intent(SmsActivity.this, HeartBeatActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.reboot))) {
                    smsHelper.sendSms(smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Reboot)));
                } else if (title.equals(getString(R.string.clear_data))) {
                    smsHelper.sendSms(smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Flush)));
                } else if (title.equals(getString(R.string.sms_pwd))) {
                    startActivity(new Intent(SmsActivity.this, SmsPwdActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.buttons))) {
                    startActivity(new Intent(SmsActivity.this, ButtonsActivity.class).putExtra("PageDataBean", this.item));
                } else if (title.equals(getString(R.string.beacon_setting))) {
                    startActivity(new Intent(SmsActivity.this, BeaconOptions.class).putExtra("PageDataBean", this.item));
                }
            }
        });
        recycleView.setAdapter(operationSectionAdapter);

    }
}
