/*
 * Edits one beacon received in the "tag_beacon" extra and writes it back to the device over
 * Bluetooth. getContentView does the setup: it rebuilds the base-class map around the beacon's
 * index and creates a LocationChooseHelper seeded with the beacon's coordinates. Only when that
 * helper has no position does it bind MyLocationService and listen for its location broadcasts. A
 * fix from a broadcast reaches the helper's onLocationGet, which stores it on the beacon. setUpUI
 * places the data-bound form under the navigation bar, and save sends the beacon's map and returns
 * the beacon as the result once the device answers without error.
 */
package com.elviren.app.locator.beacon;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.databinding.LayoutBeaconEditBinding;
import com.elviren.app.locator.model.MyLocation;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.viewModel.BeaconEdit;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeaconEditActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.main)
    ConstraintLayout mainView;

    BeaconItem beaconItem;

    MyLocationService.MyBinder binder;
    ServiceConnection serviceConnection;
    LocationChooseHelper chooseHelper;
    BroadcastReceiver broadcastReceiver;


    
    @Override
    protected int getContentView() {
        readEnable = false;
        // The intent must carry a BeaconItem under "tag_beacon"; without it beaconItem is null and
        // the getMap call below throws.
        beaconItem = (BeaconItem) getIntent().getParcelableExtra("tag_beacon");
        HashMap map = beaconItem.getMap();
        // The base-class map is replaced by a one-entry map keyed by the beacon's index; for an
        // index "3" it becomes {"3": beaconMap}.
        this.map = new HashMap<>(1);
        index = (String) map.get("EV07B_CMD_BEACON_INDEX");
        this.map.put(index, map);
        initChooseHelper();
        // The binding and the receiver exist only on this branch, so onDestroy finds both fields
        // null when the beacon already had a position.
        if (!chooseHelper.haveLocation()) {
            registerService();
            startReceiveLocation();
        }
        return R.layout.beacon_edit_activity;
    }

    String index;

    /**
     * The anonymous override copies a picked or received position onto beaconItem and back into
     * the helper, so the form and the saved map see the same coordinates; the chained setLocation
     * seeds the helper with the beacon's current ones.
     */
    void initChooseHelper() {
        (chooseHelper = new LocationChooseHelper() {
            @Override
            public void onLocationGet(double latitude, double longitude) {
                beaconItem.setLatitude(latitude);
                beaconItem.setLongitude(longitude);
                chooseHelper.setLocation(latitude, longitude);
            }
        }).setLocation(beaconItem.latitude, beaconItem.longitude);
        chooseHelper.setActivity(this);
    }


    /**
     * binder is set asynchronously: it stays null until onServiceConnected runs and becomes null
     * again after a disconnect.
     */
    void registerService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                binder = (MyLocationService.MyBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                binder = null;
            }
        };
        Intent service = new Intent(this, MyLocationService.class);
        // BIND_AUTO_CREATE starts the service if needed, and its onBind, with no REQUEST_IMME
        // extra, starts a lookup at once with a null identifier.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Counter turned into the request identifier, "1", "2" and so on, each time permission is
     * granted.
     */
    int identifier = 0;

    void startReceiveLocation() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int error = intent.getIntExtra(MyLocationService.ERROR_CODE, 0);
                // A broadcast without ERROR_CODE reads as 0 and is handled as a fix.
                if (error == 0) {
                    // Only the first fix is applied; once the helper holds a position, later
                    // broadcasts are ignored. gps[0] is latitude and gps[1] longitude, as the
                    // service builds them.
                    if (!chooseHelper.haveLocation()) {
                        MyLocation mLocation = intent.getParcelableExtra(MyLocationService.MY_LOCATION);
                        double[] gps = mLocation.getGps();
                        // the beacon takes the fix as well, as a position picked on the map
                        chooseHelper.onLocationGet(gps[0], gps[1]);
                    }
                } else {
                    // Any nonzero error leads to a fine-location request under request code 9.
                    PermissionUtils.requestPermissions(BeaconEditActivity.this, 9,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    identifier++;
                                    // The service records this identifier only when no request is
                                    // pending, and reports a missing permission only for a
                                    // non-empty identifier.
                                    binder.startLocation(String.valueOf(identifier));
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions) {

                                }
                            });
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyLocationService.ACTION_LOCATION_GET);
        // not exported, as BatchAddHelper registers it: targeting API 34 a receiver of the app's own
        // broadcast must say so, or registering throws
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.beacon_edit_title));
        addBeaconEditView();

        // The form binds beaconItem itself, so edits change the same object that save serializes.
        editBinding.setItem(beaconItem);
        editBinding.setMacEditable(false);

        // The ViewModel gets the same chooseHelper, so a map pick from the form goes through the
        // override in initChooseHelper.
        BeaconEdit edit = ViewModelProviders.of(this).get(BeaconEdit.class);
        edit.setChooseHelper(chooseHelper);
        editBinding.setBeaconEdit(edit);

    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected void updateUI() {

    }

    LayoutBeaconEditBinding editBinding;

    void addBeaconEditView() {
        // Inflated without attaching, then added with explicit sizes; the ConstraintSet is cloned
        // after addView so that layout_edit is included, then pinned to the parent's start and
        // below the navigation bar.
        editBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_beacon_edit, mainView, false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        mainView.addView(editBinding.getRoot(), params);

        ConstraintSet set = new ConstraintSet();
        set.clone(mainView);
        set.connect(R.id.layout_edit, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.layout_edit, ConstraintSet.TOP, R.id.navigationBar, ConstraintSet.BOTTOM);
        set.applyTo(mainView);
    }


    public void clearText(android.view.View view) {
        // Clears the name on the bound item rather than on the view, so the form updates through
        // data binding.
        editBinding.getItem().setBaconName(null);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.BeaconList};
    }

    /**
     * Click handler for the layout; it delegates to the overriding save().
     */
    public void save(View view) {
        save();
    }

    @Override
    public void save() {
        // The progress HUD stays up until the send callback runs, on success or failure.
        SVProgressHUD hud = new SVProgressHUD(this);
        hud.show();
        // The request holds just this beacon's map.
        List<HashMap> list = new ArrayList<>(1);
        list.add(beaconItem.getMap());
        byte[] bytes =
                DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting,
                        getType(), list);
        helper.sendData(bytes, (bytes1, configuration, e)->{
            hud.dismiss();
            // On failure the error is shown and the screen stays open; on success the updated
            // beacon is returned under the same "tag_beacon" key.
            if (e != null) {
                UIUtils.showToastSafe(e.getLocalizedMessage());
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("tag_beacon", beaconItem);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to chooseHelper after super, so the helper sees requests it
        // started itself.
        chooseHelper.onReceiveResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unbinds only a connection that was bound, and unregisters only a receiver that was
        // created.
        if (serviceConnection != null)
            unbindService(serviceConnection);
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
