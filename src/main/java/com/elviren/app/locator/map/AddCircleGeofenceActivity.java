/*
 * Lets the user place or edit a circular geofence for one tracker on a Google or a Baidu map, then
 * saves it to the server. DataSource's mapType picks the map: 0 for Google, 1 for Baidu. onCreate
 * binds the views, reads the intent extras (tracker, device position, any existing range and form
 * settings), sets up the radius seek bar and the save action, then starts the map. Once the map
 * has loaded, setUpUI draws any existing circle and restores the form. Map taps place or move the
 * circle and seek bar changes resize it. Save validates the form, turns the circle into a JSON
 * range and sends an add or edit request, closing the screen on success.
 */
package com.elviren.app.locator.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.MyLatLng;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AddCircleGeofenceActivity extends BaseActivity implements GoogleMap.OnMapClickListener, BaiduMap.OnMapClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_name)
    CustomEditText tvName;
    @BindView(R.id.segment)
    SegmentedGroup segment;
    @BindView(R.id.seg_state)
    SegmentedGroup segState;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Camera zoom used when centering on the device; initBaiduMap passes this same value to its
     * map status.
     */
    private static final float zoomLevel = 15;
    /**
     * Device position from the intent, converted by GPSUtil.getGoogleCoor. It stays null when
     * there are no extras or no tracker bean, and the Google setup then stops before moving the
     * camera.
     */
    com.google.android.gms.maps.model.LatLng deviceLoc;

    private int mapType;
    GoogleMap gMap;
    private Circle mGoogleCircle;

    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    /**
     * Holds -1 when the intent carries no id, which makes this an add screen (title and save
     * path). Any other value edits that geofence.
     */
    private int geofenceId;
    private String geofenceName;

    /**
     * Range to draw and later to send. The intent's rangeMap replaces it when present, and
     * getRangeStr overwrites its type, latlng and radius while keeping any other keys.
     */
    private Map<String, Object> rangeMap = new HashMap<>();

    private String condition;


    private int strokeColor = UIUtils.getColor(R.color.colorPrimary);
    private int fillColor = UIUtils.getColor(R.color.colorAccent);
    private float lineW = 3;

    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;

    private static final float bZoomLevel = 19;
    BaiduMap bMap;
    /**
     * Last Baidu circle description. The Baidu overlay is rebuilt from it on every change, and
     * getRangeStr reads the center and radius from it.
     */
    private CircleOptions bCircleOptions;
    LatLng bDeviceLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle_geofence);
        // Views must be bound before initData, which reads checkBox and segState for its default
        // values.
        ButterKnife.bind(this);

        initData();

        initWidgets();

        // A mapType other than 0 or 1 starts no map, so no circle can be drawn and checkFormat
        // refuses every save.
        if (DataSource.shareInstance().mapType == 0) {
            initGoogleMap();
        } else if (DataSource.shareInstance().mapType == 1){
            initBaiduMap();
        }
    }


    /**
     * Form values from the intent, applied to the widgets by setUpUI only after the map has
     * loaded.
     */
    private boolean checkSms;
    private int state;

    private void initData() {
        mapType = DataSource.shareInstance().mapType;
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lng = getIntent().getDoubleExtra("lng", 0);
            geofenceId = getIntent().getIntExtra("geofenceId", -1);
            Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("rangeMap");
            if (map != null) {
                rangeMap = map;
            }
            geofenceName = getIntent().getStringExtra("geofenceName");
            condition = getIntent().getStringExtra("condition");

            // The fallbacks are whatever the layout currently shows, so a missing extra leaves
            // that widget as it was when setUpUI reapplies it.
            checkSms = getIntent().getBooleanExtra("checkSms", checkBox.isChecked());

            // button11 checked gives a state of 1; anything else gives 0.
            int defState = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;
            state = getIntent().getIntExtra("state", defState);

            // Without a tracker bean the coordinates are never converted and neither map installs
            // its click listener. No circle can then be drawn, so save never passes validation.
            if (pageDataBean == null) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }

            deviceLoc = GPSUtil.getGoogleCoor(lat, lng);
            bDeviceLoc = GPSUtil.getBaiduCoor(lat, lng);
        }
    }

    protected void initWidgets() {
        initNavigationItem();

        // Radius selector; its value is the radius for new circles, and every change resizes the
        // current one.
        seekBarView.init(getResources().getString(R.string.radius), 100,10000, 500,"m", 8);
        seekBarView.setProgressChangedListener(new SeekBarView.ProgressChangedListener() {
            @Override
            public void onStartTrackingTouch(SeekBarView seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBarView seekBar, int newValue, boolean b) {
                updateCircle(newValue);
            }

            @Override
            public void onStopTrackingTouch(SeekBarView seekBar) {
            }
        });
    }

    /**
     * Google circles are resized in place. A Baidu circle is rebuilt from the previous options'
     * center and the seek bar's current value, and the old overlay is removed first so only one
     * circle shows. Before any circle exists nothing happens.
     */
    private void updateCircle(double newValue) {
        if (mapType == 0) {
            if (mGoogleCircle != null) mGoogleCircle.setRadius(newValue);
        }

        if (mapType == 1) {
            if (bCircleOptions != null) {
                bCircleOptions = new CircleOptions().center(bCircleOptions.getCenter())
                        .radius(seekBarView.getValue()).stroke(new Stroke((int) lineW, strokeColor))
                        .fillColor(fillColor);

                if (overlay != null) overlay.remove();
                overlay = bMap.addOverlay(bCircleOptions);
            }
        }
    }

    private void initNavigationItem() {
        String title = getString(geofenceId == -1 ? R.string.geofence_add : R.string.geofence_edit);
        navigationBar.setText(R.id.title, title);
        navigationBar.setText(R.id.right_item, R.string.tl_save);
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            // Save proceeds only after validation; geofenceId then decides between add and edit.
            if (!checkFormat()) return;
            if (geofenceId == -1) {
                addGeofence();
            } else {
                editGeofence();
            }
        });
    }

    /**
     * A name code of -2, or no drawn circle on either map, gives the generic error. Code -1 gives
     * the name-specific one. Passing means getRangeStr has a circle to read.
     */
    private boolean checkFormat() {
        int code = StringUtils.isLegalDeviceName(tvName.getText().toString());
        if (code == -2 || (mGoogleCircle == null && overlay == null)) {
            UIUtils.showToastSafe(R.string.ad_common_error_tip);
            return false;
        }

        if (code == -1) {
            UIUtils.showToastSafe(R.string.geofence_name_error_tip);
            return false;
        }
        return true;
    }

    private void addGeofence() {
        String geofenceName = tvName.getText().toString();
        String range = getRangeStr();

        L.d("range : " + range);

        // The condition is "in" when button1 is checked, otherwise "out". State uses the same
        // button11 rule as initData's default.
        String condition = segment.getCheckedRadioButtonId()  == R.id.button1 ? "in" : "out";

        boolean isCheck = checkBox.isChecked();
        int state = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;


        // pageDataBean is non-null here, because validation passes only after a circle was drawn,
        // and drawing needs the bean.
        Call<ApiModel<EmptyModel>> call = Retrofits.instance().addGeofenceRes(pageDataBean.getTrackerIMEI(), geofenceName, range, condition, isCheck, state);

        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.adding));

        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {

            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> model) {
                super.onSuc(call, model);
                // Only a successful response closes the screen; otherwise the form stays open for
                // another try.
                finish();
            }
        });
    }


    private void editGeofence() {
        String geofenceName = tvName.getText().toString();
        String range = getRangeStr();
        L.d("range " + range);
        String condition = segment.getCheckedRadioButtonId()  == R.id.button1 ? "in" : "out";

        int state = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;
        boolean isCheck = checkBox.isChecked();
        // Same payload as addGeofence, plus the id of the geofence being edited.
        Call<ApiModel<EmptyModel>> call = Retrofits.instance().editGeofenceRes(geofenceId, pageDataBean.getTrackerIMEI(), geofenceName, range, condition, isCheck, state);
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.editing));
        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {

            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> model) {
                super.onSuc(call, model);
                finish();
            }
        });
    }

    /**
     * The circle center is read from the active map's circle and converted from map coordinates
     * back to GPS by GPSUtil.mapToGps (0 for Google, 1 for Baidu). It goes into the map as a
     * one-element list, with the radius cut to whole metres. For example, a 500.7 m Google circle
     * yields type "Circle", one MyLatLng center, radius 500, plus any keys carried over from the
     * intent.
     */
    private String getRangeStr() {
        List<MyLatLng> latLngList = new ArrayList();
        double lat = mapType == 0 ? mGoogleCircle.getCenter().latitude : bCircleOptions.getCenter().latitude;
        double lng = mapType == 0 ? mGoogleCircle.getCenter().longitude : bCircleOptions.getCenter().longitude;

        com.google.android.gms.maps.model.LatLng latLng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(lat, lng), mapType == 0 ? 0 : 1);
        latLngList.add(new MyLatLng(latLng.latitude, latLng.longitude));
        int radius = mapType == 0 ?  (int)mGoogleCircle.getRadius() : bCircleOptions.getRadius();

        rangeMap.put("type", "Circle");
        rangeMap.put("latlng", latLngList);
        rangeMap.put("radius", radius);
        // Serialized as a plain Map, so the keys appear in HashMap order.
        return new Gson().toJson(rangeMap, Map.class);
    }



    private void initGoogleMap() {
        // Without Google Play services no fragment is added, and the map area stays empty.
        boolean available = Utils.isGooglePlayServiceAvailable(this);
        if (!available) {
            return;
        }

        com.google.android.gms.maps.SupportMapFragment mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
        replaceFragment(R.id.map, mapFragment);

        // gMap is kept even when data is missing. The camera move, tap listener, device marker and
        // form setup all wait until the map has finished loading.
        mapFragment.getMapAsync(googleMap -> {
            gMap = googleMap;
            if (deviceLoc == null || pageDataBean == null) {
                return;
            }
            gMap.setOnMapLoadedCallback(() -> {
                gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLoc, zoomLevel));
                gMap.setOnMapClickListener(this);

                // The marker is added whenever the icon bitmap arrives, independently of setUpUI.
                Utils.showDeviceIcon(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        gMap.addMarker(new MarkerOptions().position(deviceLoc).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    }
                },  pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);

                setUpUI();
            });
        });
    }

    com.baidu.mapapi.map.SupportMapFragment bFragment;

    private void initBaiduMap() {
        MapStatus.Builder msb = new MapStatus.Builder();
        msb.target(bDeviceLoc).zoom(zoomLevel);
        bFragment = com.baidu.mapapi.map.SupportMapFragment.newInstance(new BaiduMapOptions().mapStatus(msb.build()).compassEnabled(false).zoomControlsEnabled(false));
        // The fragment's lifecycle drives setup: on each ON_RESUME the Baidu map is fetched and
        // onBMapReady runs again.
        bFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onStart(){
                L.d("onStart");
            }

            @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume(){
                bMap = bFragment.getBaiduMap();
                onBMapReady();
            }
        });
        replaceFragment(R.id.map, bFragment);
    }

    private void onBMapReady() {
        bMap = bFragment.getBaiduMap();
        if (pageDataBean == null) {
            return;
        }
        // The tap listener is set right away, while the marker and form wait for the map-loaded
        // callback.
        bMap.setOnMapClickListener(this);

        bMap.setOnMapLoadedCallback(() -> {
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>(){
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(bDeviceLoc).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(bitmap)));
                }
            },  pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);
            setUpUI();
        });
    }


    /**
     * Draws the saved circle first, which also sets the seek bar. Then it restores the name,
     * condition, state and SMS box from the intent values.
     */
    private void setUpUI() {
        drawRange();

        if (geofenceName != null) tvName.setText(geofenceName);
        if (condition != null) {
            int id = condition.equals("in") ? R.id.button1 : R.id.button2;
            segment.check(id);
        }

        // State 0 checks button12 and anything else checks button11, matching the button11-means-1
        // rule used when saving.
        int id = state == 0 ? R.id.button12 : R.id.button11;
        segState.check(id);

        checkBox.setChecked(checkSms);
    }

    /**
     * Only type "Circle" with a radius is drawn, and the first latlng entry is the center. Parsing
     * through toString accepts a number or a numeric string; anything else skips drawing.
     */
    private void drawRange() {
        if (rangeMap == null) return;
        String type = (String) rangeMap.get("type");
        if (type != null && type.equals("Circle")) {
            Object radiusObj = rangeMap.get("radius");

            if (radiusObj != null) {
                double radius;
                try {
                    radius = Double.parseDouble(radiusObj.toString());
                } catch (Exception e) {
                    return;
                }

                List<com.google.android.gms.maps.model.LatLng> latLngList = (List<com.google.android.gms.maps.model.LatLng>) rangeMap.get("latlng");
                double lat = latLngList.get(0).latitude;
                double lng = latLngList.get(0).longitude;

                seekBarView.setValue((int) radius);


                if (mapType == 0) {
                    com.google.android.gms.maps.model.LatLng ggLoc = GPSUtil.getGoogleCoor(lat, lng);

                    // Corners at radius·√2 on bearings 45° and 225° are the corners of the square
                    // around the circle. For radius 500 each offset is about 707 m, putting the
                    // corners 500 m north-east and south-west of the center, so the camera frames
                    // a 1000 m box with 100 px padding.
                    com.google.android.gms.maps.model.LatLng ne = SphericalUtil.computeOffset(ggLoc, radius * Math.sqrt(2), 45);
                    com.google.android.gms.maps.model.LatLng sw = SphericalUtil.computeOffset(ggLoc, radius * Math.sqrt(2), 225);

                    LatLngBounds.Builder builder =  new LatLngBounds.Builder();
                    builder.include(ne);
                    builder.include(sw);

                    // 改变地图状态
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
                    gMap.animateCamera(mCameraUpdate);

                    mGoogleCircle = gMap.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                            .center(ggLoc)
                            .radius(radius)
                            .strokeWidth(lineW)
                            .strokeColor(strokeColor)
                            .fillColor(fillColor));
                }

                if (mapType == 1) {
                    LatLng loc = GPSUtil.getBaiduCoor(lat, lng);

                    com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
                    //计算外接矩形的两个对角顶点
                    com.google.android.gms.maps.model.LatLng first = SphericalUtil.computeOffset(Utils.convertToGg(loc), radius * Math.sqrt(2), 45);
                    com.google.android.gms.maps.model.LatLng sec = SphericalUtil.computeOffset(Utils.convertToGg(loc), radius * Math.sqrt(2), 225);

                    builder.include(Utils.convertToBd(first));
                    builder.include(Utils.convertToBd(sec));

                    //改变地图状态
                    MapStatusUpdate mCameraUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                    // Here 100 is the animation duration in milliseconds, not padding.
                    bMap.animateMapStatus(mCameraUpdate, 100);

                    bCircleOptions = new CircleOptions().center(loc).radius((int)radius).stroke(new Stroke((int) lineW, strokeColor))
                            .fillColor(fillColor);

                    if (overlay != null) overlay.remove();
                    overlay = bMap.addOverlay(bCircleOptions);

                }
            }
        }
    }

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        // A tap while the keyboard is open only hides the keyboard, so dismissing it never moves
        // the circle.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }


        // The first tap creates the circle with the seek bar's radius; later taps only move its
        // center.
        if (mGoogleCircle != null) {
            mGoogleCircle.setCenter(latLng);
        } else {
            mGoogleCircle =  gMap.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                    .center(latLng)
                    .radius(seekBarView.getValue())
                    .strokeWidth(lineW)
                    .strokeColor(strokeColor)
                    .fillColor(fillColor));
        }

    }

    private Overlay overlay;
    @Override
    public void onMapClick(LatLng latLng) {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }

        // A Baidu circle is replaced rather than moved: new options at the tap with the current
        // radius, then the old overlay is removed and the new one added.
        bCircleOptions = new CircleOptions().center(latLng).radius(seekBarView.getValue()).stroke(new Stroke((int) lineW, strokeColor))
                .fillColor(fillColor);

        if (overlay != null) overlay.remove();
        overlay = bMap.addOverlay(bCircleOptions);

    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // A tap on a POI places the circle at the POI's position, just like a plain map tap.
        onMapClick(mapPoi.getPosition());
    }
}
