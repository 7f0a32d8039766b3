/*
 * Lets the user edit one geofence, a circle or a polygon, on either a Google map or a Baidu map,
 * and sends it to a Bluetooth tracker. The settings arrive as a HashMap in the launching intent;
 * updateUI reads shape type, direction, radius, enable flag and point strings from it, then builds
 * the chosen map. Once that map has loaded, the stored points are converted and drawn, and the
 * camera is fitted around them or around the device's last known position. That position is read
 * from the local database on a worker thread. Taps and marker drags then move the circle centre or
 * edit polygon vertices. On save, the widgets and drawn points are written back into the same
 * HashMap, sent as a configuration packet, and returned to the caller. mapType (0 Google, 1 Baidu)
 * decides which set of overlay fields is live, and type decides whether the circle or the polygon
 * fields are used.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.SupportMapFragment;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.BaiduCircle;
import com.elviren.app.locator.model.GoogleCircle;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One activity serves both map providers: it implements the click and marker-drag listeners of
 * each SDK and registers itself on whichever map is built. Overloads that take a Google LatLng or
 * Marker handle map 0, and those taking Baidu types handle map 1.
 */
public class GeofenceActivity extends BleDataBaseActivity implements GoogleMap.OnMapClickListener, BaiduMap.OnMarkerDragListener, BaiduMap.OnMapClickListener, GoogleMap.OnMarkerDragListener {
    /**
     * These values match the EV07B_CMD_CONFIG_KEY51_TYPE entry, which updateUI parses into type
     * and updateModel writes back as a string.
     */
    public static final int POLYGON = 1;
    public static final int CIRCLE = 0;
    @BindView(R.id.seg_state)
    SegmentedGroup segState;
    @BindView(R.id.seekBarView)
    SeekBarView seekBarView;
    @BindView(R.id.segment)
    SegmentedGroup segment;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.mapTypeBtn)
    ImageButton mapTypeBtn;
    @BindView(R.id.mapModelBtn)
    ImageButton mapModelBtn;
    /**
     * Current shape. It starts as CIRCLE, is replaced from the config in updateUI, and is changed
     * by the draw1 and draw2 buttons.
     */
    private int type = CIRCLE;
    private int strokeColor = UIUtils.getColor(R.color.colorPrimary);
    private int fillColor = UIUtils.getColor(R.color.colorAccent);
    /**
     * Stroke width for both maps; the Baidu Stroke takes an int, so 3f becomes 3.
     */
    private float lineW = 3;
    /**
     * Google polygon vertex markers in tap order; updatePolygonOverlay(0) and getLatLngs both
     * rebuild the polygon from their current positions in this order.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private Polygon mPolygon;
    /**
     * Configuration passed in the intent under "map". Values are parsed with
     * Integer.valueOf(String.valueOf(...)), so a stored "1" or 1 both read as 1. updateModel
     * overwrites them with strings, and the map is sent back in the result intent.
     */
    private HashMap<String, Object> map;
    /**
     * Not used for drawing; it is echoed back in the result intent so the caller can tell which
     * entry was edited.
     */
    private int position;
    /**
     * Stored points as "lat,lng" strings in raw GPS coordinates. The list is empty until updateUI
     * replaces it with the config's list, and getPoints parses it.
     */
    private ArrayList<String> latLngs;
    /**
     * Device position from the database, in raw coordinates. It is converted per map (gpsToMap,
     * getGoogleCoor, getBaiduCoor) before it is drawn or used for the camera.
     */
    private LatLng deviceLoc;
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    /**
     * Main-thread handler that receives the database lookup result; onDestroy clears its queue and
     * nulls this field.
     */
    Handler getLocHandler;
    SupportMapFragment bFragment;
    BaiduMap bMap;
    /**
     * Baidu polygon vertex markers, kept in the same tap order as the Google list.
     */
    private List<com.baidu.mapapi.map.Marker> bMarkers = new ArrayList<>();
    /**
     * Options of the Baidu shape last drawn: PolylineOptions for exactly two vertices,
     * PolygonOptions for three or more. getLatLngs accepts only the PolygonOptions kind, so a
     * Baidu polygon needs at least three points before it can be saved.
     */
    private OverlayOptions badPolygonOptions;
    /**
     * Baidu overlay currently shown for the polygon; each update removes it and adds a new one
     * built from badPolygonOptions.
     */
    private Overlay badPolygon;
    /**
     * Device icon on the Baidu map, kept so that a new icon replaces the old one instead of
     * stacking on it.
     */
    private Overlay bDeviceOverlay;
    /**
     * 0 selects Google and 1 selects Baidu. The start value comes from DataSource, and mapTypeBtn
     * toggles it.
     */
    private int mapType;
    private com.google.android.gms.maps.SupportMapFragment gFragment;
    private GoogleMap gMap;

    /**
     * Reads the intent extras before the layout id is returned. latLngs starts as an empty list,
     * so getPoints returns two empty lists until updateUI fills it.
     */
    @Override
    protected int getContentView() {
        readEnable = false;
        map = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        position = getIntent().getIntExtra("position", 0);
        pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("PageDataBean");
        getIntent().getDoubleExtra("lat", -1);
        getIntent().getDoubleExtra("lng", -1);
        mapType = DataSource.shareInstance().mapType;
        latLngs = new ArrayList<>();
        return R.layout.activity_07b_geo_edit;
    }

    /**
     * deviceLoc is still null on the first call, so the database lookup always starts here.
     * MapsInitializer runs first so Google descriptor factories can be used even before a map
     * fragment exists.
     */
    @Override
    protected void initData() {
        super.initData();
        if (deviceLoc == null || LocationChooseHelper.isEmpty(deviceLoc.latitude, deviceLoc.longitude)) {
            MapsInitializer.initialize(getApplicationContext());
            getDeviceLoc();
        }
    }

    /**
     * Builds the main-thread handler, then queries the database on a new thread and posts the
     * result back as message 0. The handler applies the position, then decides whether to show the
     * device or leave the camera to the stored geofence.
     */
    private void getDeviceLoc() {
        getLocHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Entity.RealTimeDevice data = (Entity.RealTimeDevice) msg.obj;
                double thisLat = data.getLat();
                double thisLng = data.getLng();
                deviceLoc = new LatLng(thisLat, thisLng);

                L.d("get from db " + deviceLoc);
                // Only the value 1 counts as enabled. A non-numeric value throws
                // NumberFormatException inside the handler.
                boolean switchEnable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_ENABLE"))) == 1;
                // Index 1 holds the points converted for the current map. Here they come from
                // getPoints(mapType), not from a fixed map type.
                SparseArray<ArrayList<LatLng>> array = getPoints(mapType);
                ArrayList<LatLng> latLngs = array.get(1);
                // The fence is disabled and has no points, so the only useful view is the device.
                if (!switchEnable && latLngs.isEmpty()) {
                    if (deviceLoc != null) {
                        showDeviceLocation();
                    }
                } else {
                    // An enabled fence with no points is only logged. The camera is left where the
                    // map-load code put it.
                    if (latLngs.isEmpty()) {
                        L.e("lat lng null but geofence is enabled");
                        return;
                    }
                    LatLng center = latLngs.get(0);
                    // Because && binds tighter than ||, this reads center == null || (empty center
                    // && disabled). For example, an empty centre with enable 1 is false, so the
                    // camera stays on the fence; an empty centre with enable 0 shows the device.
                    if (type == CIRCLE && (center == null || LocationChooseHelper.isEmpty(center.latitude, center.longitude) && !switchEnable)) {
                        if (deviceLoc != null) {
                            showDeviceLocation();
                        }
                    }
                }
            }
        };
        // The worker thread reaches the handler only through this weak reference, and skips the
        // post once the handler has been collected.
        WeakReference<Handler> handlerReference = new WeakReference<>(getLocHandler);
        // The imei inherited field is preferred; otherwise the IMEI comes from pageDataBean. If
        // neither gives a value, no thread starts and deviceLoc stays null.
        String tmpImei = TextUtils.isEmpty(imei) ? (pageDataBean == null ? null : pageDataBean.getTrackerIMEI()) : imei;
        if (TextUtils.isEmpty(tmpImei)) return;
        new Thread(() -> {
            DBHelper helper = DBHelper.getInstance();
            Entity.RealTimeDevice data = new Entity.RealTimeDevice();
            // Fills data in place; true means a real-time record was found for this IMEI.
            boolean b = helper.queryRealTimData(data, tmpImei);
            if (b) {
                Handler handler;
                if ((handler = handlerReference.get()) != null) {
                    // The what value 0 is the one onDestroy removes with removeMessages(0).
                    handler.obtainMessage(0, data).sendToTarget();
                }
            } else {
                L.d("get realtime device failed");
            }
        }).start();
    }

    /**
     * Draws the device icon when a map exists, then frames the device. moveToDeviceLoc does
     * nothing if the current map is not ready yet.
     */
    private void showDeviceLocation() {
        if (deviceLoc != null) {
            L.d("move to device loc cause circle geofence do not have a valid center and geofence is disabled");
            // Parsed as gMap != null || (bMap != null && pageDataBean != null);
            // setupDeviceLocation checks pageDataBean and deviceLoc again itself.
            if (gMap != null || bMap != null && pageDataBean != null) setupDeviceLocation();
            moveToDeviceLoc();
        }
    }

    @Override
    protected void setUpUI() {
        initWidgets();
    }

    /**
     * Sets up the radius slider. Every progress change goes to updateCircle, so moving the slider
     * resizes the drawn circle live.
     */
    private void initWidgets() {
        initNavigationItem();
        seekBarView.init(getString(R.string.radius), 100, 10000, 500, "m", 8);
        seekBarView.setProgressChangedListener(new SeekBarView.ProgressChangedListener() {
            @Override
            public void onProgressChanged(SeekBarView seekBarview, int progress, boolean fromUser) {
                updateCircle(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBarView seekBarView2) {

            }

            @Override
            public void onStopTrackingTouch(SeekBarView seekBarView1) {

            }
        });
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.geofence_edit);
        navigationBar.setText(R.id.right_item, R.string.tl_save);
        // The Save item reports its clicks to this activity.
        navigationBar.setOnClickListener(R.id.right_item, this);
    }

    /**
     * Applies a slider value to the circle of the current map. Nothing happens in polygon mode or
     * before a circle exists; a circle created later reads the slider value itself in
     * updateCircleOverlay.
     */
    private void updateCircle(double radius) {
        if (type != CIRCLE) return;
        if (mapType == 0) {
            if (googleCircle != null) {
                googleCircle.setRadius((int) radius);
            }
        }
        if (mapType == 1) {
            if (baiduCircle == null) return;
            baiduCircle.setRadius((int) radius);
        }
    }

    /**
     * Google-only drawing of the stored fence, run once the Google map has loaded. It uses
     * getPoints(0), so index 1 holds Google-map coordinates. With no points it falls back to the
     * device position.
     */
    private void setUpGeofence() {
        SparseArray<ArrayList<LatLng>> array = getPoints(0);
        ArrayList<LatLng> latLngs = array.get(1);
        int polygonSize = latLngs.size();
        boolean switchEnable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_ENABLE"))) == 1;
        if (polygonSize > 0) {
            switch (type) {
                case CIRCLE:
                    // getPoints is parsed again here; the result equals latLngs.get(0) above.
                    LatLng center = getPoints(0).get(1).get(0);
                    // Parsed as (valid centre) || enabled, so an enabled fence is drawn even at an
                    // empty centre.
                    if (center != null && !LocationChooseHelper.isEmpty(center.latitude, center.longitude) || switchEnable) {
                        int radius = seekBarView.getValue();
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                        // Offsetting by sqrt(2)*r at headings 45 and 225 gives the corners of a
                        // square whose half-side is r. For r = 500, each corner is about 707 m
                        // away diagonally, which is 500 m north and east (or south and west), so
                        // the whole circle fits with 100 px padding.
                        LatLng ne = SphericalUtil.computeOffset(center, Math.sqrt(2) * radius, 45);
                        LatLng sw = SphericalUtil.computeOffset(center, Math.sqrt(2) * radius, 225);
                        builder.include(ne);
                        builder.include(sw);
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
                        gMap.moveCamera(update);
                        updateCircleOverlay(0, center);
                    } else if (deviceLoc != null) {
                        L.d("move to device loc cause circle geofence do not have a valid center and geofence is disabled");
                        moveToDeviceLoc();
                    }
                    break;
                case POLYGON:
                    // Each stored point gets a draggable marker first, because
                    // updatePolygonOverlay(0) builds the polygon from the markers and not from the
                    // stored list.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    ArrayList<LatLng> polygonPoints = getPoints(0).get(1);
                    for (int i = 0; i < polygonSize; i++) {
                        LatLng latLng = polygonPoints.get(i);
                        builder.include(latLng);
                        Marker marker = gMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.mark)).position(latLng).draggable(true));
                        markers.add(marker);
                    }
                    CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
                    gMap.moveCamera(update);
                    updatePolygonOverlay(0);
                    break;
            }
        } else if (deviceLoc != null) {
            L.d("no data set ,move camera to device location if it is available");
            moveToDeviceLoc();
        }

    }


    /**
     * Loads the tracker icon asynchronously through Utils.showDeviceIcon and places it when the
     * bitmap is ready, preferring the Google map. The Google branch adds a new marker on each
     * call; the Baidu branch replaces bDeviceOverlay.
     */
    void setupDeviceLocation() {
        if (pageDataBean != null && deviceLoc != null) {
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (gMap != null) {
                        gMap.addMarker(new MarkerOptions().position(GPSUtil.gpsToMap(deviceLoc, 0)).icon(BitmapDescriptorFactory.fromBitmap(resource)));
                    } else if (bMap != null) {
                        if (bDeviceOverlay != null) bDeviceOverlay.remove();
                        bDeviceOverlay = bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(resource)).position(GPSUtil.getBaiduCoor(deviceLoc)));
                    }
                }
            }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);
        }
    }

    /**
     * Without Play services the method returns before any fragment is added, so no map appears.
     * The fragment is created once and reused. Listeners and drawing wait for the map-loaded
     * callback, because newLatLngBounds with padding throws if the map has not been laid out.
     */
    private void initGoogleMap() {
        if (!Utils.isGooglePlayServiceAvailable(this)) return;
        if (gFragment == null) {
            gFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
            gFragment.getMapAsync(googleMap -> {
                this.gMap = googleMap;
                googleMap.setOnMapLoadedCallback(() -> {
                    gMap.setOnMapClickListener(GeofenceActivity.this);
                    gMap.setOnMarkerDragListener(GeofenceActivity.this);
                    setUpGeofence();
                    setupDeviceLocation();
                });
            });
        }

        addSingleFragment(R.id.map, gFragment);

    }

    /**
     * Frames a square around the device whose half-side is the slider radius, using the same
     * sqrt(2) corner offsets as the fence code. Google moves the camera at once; Baidu animates.
     * Both branches return quietly if the position or the map is missing.
     */
    private void moveToDeviceLoc() {
        if (mapType == 0) {
            if (deviceLoc == null || gMap == null) return;
            LatLng loc = GPSUtil.getGoogleCoor(deviceLoc);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            double radius = seekBarView.getValue();
            LatLng ne = SphericalUtil.computeOffset(loc, Math.sqrt(2) * radius, 45);
            LatLng sw = SphericalUtil.computeOffset(loc, Math.sqrt(2) * radius, 225);
            builder.include(ne);
            builder.include(sw);
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
            gMap.moveCamera(update);
        } else if (mapType == 1) {
            if (deviceLoc == null || bMap == null) return;
            int radius = seekBarView.getValue();
            com.baidu.mapapi.model.LatLng loc = GPSUtil.getBaiduCoor(deviceLoc);
            com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
            // SphericalUtil works on Google LatLng, so the Baidu point passes through
            // Utils.convertToGg before the offset and through Utils.convertToBd after it.
            com.baidu.mapapi.model.LatLng ne = Utils.convertToBd(SphericalUtil.computeOffset(Utils.convertToGg(loc), Math.sqrt(2) * radius, 45));
            com.baidu.mapapi.model.LatLng sw = Utils.convertToBd(SphericalUtil.computeOffset(Utils.convertToGg(loc), Math.sqrt(2) * radius, 225));
            builder.include(ne);
            builder.include(sw);
            // Baidu fits the bounds into a square of screen width minus 50 on each side.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), UIUtils.getWidth() - 50, UIUtils.getWidth() - 50);
            bMap.animateMapStatus(update);
        }
    }

    /**
     * The Baidu fragment is reused across provider switches. The BaiduMap is fetched on the
     * fragment's ON_RESUME, and onBMapReady then wires listeners and drawing.
     */
    private void initBaiduMap() {
        if (bFragment == null) {
            bFragment = SupportMapFragment.newInstance();
        }
        addSingleFragment(R.id.map, bFragment);
        bFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                bMap = bFragment.getBaiduMap();
                onBMapReady();
            }
        });
    }


    // Index 0 holds the stored GPS points, index 1 the same points converted for the given map type.
    private SparseArray<ArrayList<LatLng>> getPoints(int i) {
        SparseArray<ArrayList<LatLng>> ret = new SparseArray<>();
        ArrayList<LatLng> first = new ArrayList<>();
        ArrayList<LatLng> second = new ArrayList<>();
        // A missing or empty list is only logged; both returned lists are then empty.
        if (latLngs == null || latLngs.isEmpty()) {
            L.e("lat lng is empty");
            ret.put(0, first);
            ret.put(1, second);
            return ret;
        }
        for (String latLngStr : latLngs) {
            String[] latLng = latLngStr.split(",");
            if (latLng.length < 2) {
                throw new RuntimeException("index out of bound");
            }
            LatLng g = new LatLng(Double.valueOf(latLng[0]), Double.valueOf(latLng[1]));
            first.add(g);
            second.add(GPSUtil.gpsToMap(g, i));
        }
        ret.put(0, first);
        ret.put(1, second);
        return ret;
    }

    /**
     * Formats a GPS point into the string form stored under EV07B_CMD_CONFIG_KEY51_LATLNGS.
     */
    private String LatLngToString(LatLng it) {
        return LocalCompatLatLngFormat.LatLngToString(it);
    }

    /**
     * Baidu counterpart of setUpGeofence plus the initial device icon. Listeners are registered at
     * once, but fence drawing waits for the map-loaded callback. With no stored points,
     * polygonSize stays 0 and nothing is drawn.
     */
    private void onBMapReady() {
        if (bMap == null) return;
        bMap.setOnMapClickListener(this);
        bMap.setOnMarkerDragListener(this);
        bMap.setOnMapLoadedCallback(() -> {
            int polygonSize = 0;
            if (latLngs != null && latLngs.size() != 0) {
                polygonSize = getPoints(1).get(1).size();
            }
            boolean switchEnable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_ENABLE"))) == 1;
            if (polygonSize > 0) {
                switch (type) {
                    case CIRCLE:
                        LatLng center = getPoints(1).get(1).get(0);
                        // Unlike the Google path, an empty centre falls back to the device only
                        // when the fence is disabled; an enabled fence is framed and drawn at that
                        // centre.
                        if (LocationChooseHelper.isEmpty(center.latitude, center.longitude) && !switchEnable) {
                            if (deviceLoc != null) {
                                L.d("move to device loc cause circle geofence do not have a valid center and geofence is disabled");
                                moveToDeviceLoc();
                            }
                        } else {
                            int radius = seekBarView.getValue();
                            com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
                            // center already holds Baidu-map coordinates in a Google LatLng (from
                            // getPoints(1)), so SphericalUtil offsets it directly and only the
                            // result is converted to the Baidu type.
                            com.baidu.mapapi.model.LatLng ne = Utils.convertToBd(SphericalUtil.computeOffset(center, Math.sqrt(2) * radius, 45));
                            com.baidu.mapapi.model.LatLng sw = Utils.convertToBd(SphericalUtil.computeOffset(center, Math.sqrt(2) * radius, 225));
                            builder.include(ne);
                            builder.include(sw);
                            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), UIUtils.getWidth() - 50, UIUtils.getWidth() - 50);
                            bMap.animateMapStatus(update);
                            updateCircleOverlay(1, center);
                        }

                        break;
                    case POLYGON:
                        com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
                        ArrayList<LatLng> polygonPoints = getPoints(1).get(1);
                        for (int i = 0; i < polygonPoints.size(); i++) {
                            com.baidu.mapapi.model.LatLng latLng = Utils.convertToBd(polygonPoints.get(i));
                            builder.include(latLng);
                            com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.mark)).position(latLng).draggable(true));
                            bMarkers.add(marker);
                        }
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), UIUtils.getWidth() - 50, UIUtils.getWidth() - 50);
                        bMap.animateMapStatus(update);
                        updatePolygonOverlay(1);
                        break;
                    // Reached only for a type value other than 0 or 1 while points exist.
                    default:
                        if (deviceLoc != null) {
                            L.d("move to device loc cause no latLng data available");
                            moveToDeviceLoc();
                        }
                        break;
                }
            }
        });
        // Runs only if the database result arrived before the map was ready; otherwise the
        // handler's showDeviceLocation call draws the icon.
        if (pageDataBean != null && deviceLoc != null) {
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (bDeviceOverlay != null) bDeviceOverlay.remove();
                    bDeviceOverlay = bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(Utils.convertToBd(GPSUtil.gpsToMap(deviceLoc, 1))).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(resource)));
                }
            }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);
        }
    }

    /**
     * Google tap handler. A tap while the soft keyboard is showing only hides the keyboard. In
     * circle mode the tap moves or creates the circle; in polygon mode it appends a vertex at the
     * end of the marker list.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }
        switch (type) {
            case CIRCLE:
                updateCircleOverlay(0, latLng);
                break;
            case POLYGON:
                Marker marker = gMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.mark)).position(latLng).draggable(true));
                markers.add(marker);
                updatePolygonOverlay(0);
                break;
        }
    }

    /**
     * i selects the map (0 Google, 1 Baidu). The first call creates the circle at the slider
     * radius plus a draggable centre marker, wrapped together; later calls only move the centre.
     * Polygon mode returns early, so drag handlers can call this method and updatePolygonOverlay
     * together and only the one matching type acts.
     */
    private void updateCircleOverlay(int i, LatLng latLng) {
        if (type != CIRCLE) {
            return;
        }
        if (i == 0) {
            if (googleCircle == null) {
                Circle circle = gMap.addCircle(new CircleOptions().center(latLng).radius(seekBarView.getValue()).strokeWidth(lineW).strokeColor(strokeColor).fillColor(fillColor));
                Marker marker = gMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark)).draggable(true));
                googleCircle = new GoogleCircle(marker, circle);
            } else {
                googleCircle.setCenter(latLng);
            }
        } else if (i == 1) {
            // Callers pass a Google LatLng even for the Baidu map, so it is converted to the Baidu
            // type here.
            com.baidu.mapapi.model.LatLng ll = Utils.convertToBd(latLng);
            if (baiduCircle == null) {
                com.baidu.mapapi.map.CircleOptions op = new com.baidu.mapapi.map.CircleOptions().center(ll).radius(seekBarView.getValue()).stroke(new Stroke((int) lineW, strokeColor)).fillColor(fillColor);
                com.baidu.mapapi.map.Circle circle = (com.baidu.mapapi.map.Circle) bMap.addOverlay(op);
                com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(ll).draggable(true).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.mark)).animateType(com.baidu.mapapi.map.MarkerOptions.MarkerAnimateType.jump));
                baiduCircle = new BaiduCircle(marker, circle);
            } else {
                baiduCircle.setCenter(ll);
            }
        }
    }

    /**
     * Wrappers pairing each map's circle with its centre marker; null means no circle is drawn on
     * that map, and clear() resets them.
     */
    private GoogleCircle googleCircle;
    private BaiduCircle baiduCircle;

    /**
     * Redraws the polygon from the current marker positions. On Google a single polygon is created
     * once and then updated with setPoints. On Baidu the overlay is removed and re-added: fewer
     * than two markers leave nothing, two draw a line, and three or more draw a filled polygon.
     */
    private void updatePolygonOverlay(int i) {
        if (type != POLYGON) {
            return;
        }
        if (i == 0) {
            ArrayList<LatLng> polygonPoints = new ArrayList<>();
            for (Marker marker : markers) {
                polygonPoints.add(marker.getPosition());
            }
            if (mPolygon == null) {
                mPolygon = gMap.addPolygon(new PolygonOptions()
                        .addAll(polygonPoints)
                        .strokeColor(strokeColor)
                        .strokeWidth(lineW)
                        .fillColor(fillColor));
            } else {
                mPolygon.setPoints(polygonPoints);
            }
        } else if (i == 1) {
            if (bMarkers.size() < 2) {
                if (badPolygon != null) {
                    badPolygon.remove();
                }
                return;
            }
            ArrayList<com.baidu.mapapi.model.LatLng> polygonPoints = new ArrayList<>();
            for (com.baidu.mapapi.map.Marker marker : bMarkers) {
                polygonPoints.add(marker.getPosition());
            }
            if (bMarkers.size() == 2) {
                badPolygonOptions = new PolylineOptions()
                        .points(polygonPoints)
                        .color(strokeColor);
            } else {
                badPolygonOptions = new com.baidu.mapapi.map.PolygonOptions()
                        .points(polygonPoints)
                        .stroke(new Stroke((int) lineW, strokeColor))
                        .fillColor(fillColor);
            }
            if (badPolygon != null) badPolygon.remove();
            badPolygon = bMap.addOverlay(badPolygonOptions);
        }

    }

    /**
     * Gives a 100 ms pulse when a marker drag starts, only if the vibrator service exists.
     */
    private void vibrate() {
        if (getSystemService(Context.VIBRATOR_SERVICE) != null) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
    }

    /**
     * Baidu tap handler, same rules as the Google one. The circle path converts the tap to a
     * Google LatLng for updateCircleOverlay, while a polygon marker takes the Baidu point
     * directly.
     */
    @Override
    public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }
        switch (type) {
            case CIRCLE:
                updateCircleOverlay(1, Utils.convertToGg(latLng));
                break;
            case POLYGON:
                com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.mark)).position(latLng).draggable(true));
                bMarkers.add(marker);
                updatePolygonOverlay(1);
                break;
        }
    }

    /**
     * A tap on a point of interest is treated as a map tap at its position.
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        onMapClick(mapPoi.getPosition());
    }

    @Override
    public void onMarkerDragStart(com.baidu.mapapi.map.Marker marker) {
        vibrate();
    }

    /**
     * Redraws on every drag step. In polygon mode all vertices are re-read from their markers; in
     * circle mode the dragged marker is the centre marker, so the circle follows it.
     */
    @Override
    public void onMarkerDrag(com.baidu.mapapi.map.Marker marker) {
        updatePolygonOverlay(1);
        updateCircleOverlay(1, Utils.convertToGg(marker.getPosition()));
    }

    @Override
    public void onMarkerDragEnd(com.baidu.mapapi.map.Marker marker) {
        updatePolygonOverlay(1);
        updateCircleOverlay(1, Utils.convertToGg(marker.getPosition()));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        vibrate();
    }

    /**
     * Google counterpart of the Baidu drag handling: the polygon re-reads its markers and the
     * circle follows the dragged centre.
     */
    @Override
    public void onMarkerDrag(Marker marker) {
        updatePolygonOverlay(0);
        updateCircleOverlay(0, marker.getPosition());
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        updatePolygonOverlay(0);
        updateCircleOverlay(0, marker.getPosition());
    }

    /**
     * Returns one configuration group, AlertGEO, for this screen.
     */
    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertGEO};
    }

    /**
     * Sets the provider icon and builds that provider's map. Any value other than 0 shows the
     * Baidu icon, but only 1 builds the Baidu map.
     */
    private void initMap(int mapType) {
        int id;
        if (mapType == 0) {
            id = R.drawable.google;
        } else {
            id = R.drawable.baidu;
        }
        mapTypeBtn.setImageResource(id);
        if (mapType == 0) {
            initGoogleMap();
        } else if (mapType == 1) {
            initBaiduMap();
        }
    }


    /**
     * Collects the drawn shape as GPS strings for saving, converting map coordinates back with
     * GPSUtil.mapToGps. A circle gives one string, its centre; a polygon gives one string per
     * vertex. Null means nothing valid is drawn: no circle, a Google polygon with fewer than three
     * points, or a Baidu shape that is not a PolygonOptions polygon.
     */
    private ArrayList<String> getLatLngs() {
        ArrayList<String> ret = null;
        if (mapType == 0) {
            if (type == CIRCLE && googleCircle != null) {
                ret = new ArrayList<>();
                ret.add(LatLngToString(GPSUtil.mapToGps(googleCircle.getCenter(), 0)));
            } else if (type == POLYGON && mPolygon != null && mPolygon.getPoints().size() > 2) {
                ret = new ArrayList<>();
                for (Marker marker : markers) {
                    ret.add(LatLngToString(GPSUtil.mapToGps(marker.getPosition(), 0)));
                }
            }
        } else if (mapType == 1) {
            if (type == CIRCLE && baiduCircle != null) {
                ret = new ArrayList<>();
                LatLng center = Utils.convertToGg(baiduCircle.getCenter());
                LatLng pos = GPSUtil.mapToGps(center, 1);
                ret.add(LatLngToString(pos));
            } else if (type == POLYGON && badPolygonOptions != null && badPolygonOptions instanceof com.baidu.mapapi.map.PolygonOptions) {
                ret = new ArrayList<>();
                for (com.baidu.mapapi.map.Marker marker : bMarkers) {
                    ret.add(LatLngToString(GPSUtil.mapToGps(Utils.convertToGg(marker.getPosition()), 1)));
                }
            }
        }
        return ret;
    }

    @Override
    protected void updateUI() {
        // Re-reads everything from the config map, so toggling the map provider restores the
        // stored type and points instead of carrying over the current drawing.
        type = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_TYPE")));
        int direction = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_DIRECTION")));
        int radius = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_RADIUS")));
        int switchEnable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY51_ENABLE")));
        // Unchecked cast; a value that is not an ArrayList throws ClassCastException.
        latLngs = (ArrayList<String>) map.get("EV07B_CMD_CONFIG_KEY51_LATLNGS");

        // Any nonzero direction checks button1, and updateModel writes button1 back as 1, so a
        // stored 2 would be saved as 1.
        int radioId = direction != 0 ? R.id.button1 : R.id.button2;
        segment.check(radioId);
        segState.check(switchEnable != 0 ? R.id.button11 : R.id.button12);
        seekBarView.setValue(radius);
        initMap(mapType);
        updateBtnStates();
    }

    @Override
    protected boolean checkFormat() {
        // Parsed as (POLYGON && no valid polygon) || (CIRCLE && no circle on the current map).
        // Saving is refused in both cases.
        if (type == POLYGON && getLatLngs() == null || type == CIRCLE && getLatLngs() == null) {
            UIUtils.showToastSafe(R.string.geo_common_error_tip);
            return false;
        }
        return true;
    }

    /**
     * Copies the widget states back into the config map as strings. The points list comes from
     * getLatLngs in GPS coordinates, converted from whichever map is active.
     */
    @Override
    protected void updateModel() {
        int direction = segment.getCheckedRadioButtonId() == R.id.button1 ? 1 : 0;
        int switchEnable = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;
        int radius = seekBarView.getValue();
        map.put("EV07B_CMD_CONFIG_KEY51_TYPE", String.valueOf(type));
        map.put("EV07B_CMD_CONFIG_KEY51_DIRECTION", String.valueOf(direction));
        map.put("EV07B_CMD_CONFIG_KEY51_ENABLE", String.valueOf(switchEnable));
        map.put("EV07B_CMD_CONFIG_KEY51_RADIUS", String.valueOf(radius));
        map.put("EV07B_CMD_CONFIG_KEY51_LATLNGS", getLatLngs());
    }

    /**
     * Shows a progress HUD and sends a SaveSetting packet built from the updated map. The callback
     * always dismisses the HUD. An error is shown as a toast and keeps the screen open; success
     * returns map and position with RESULT_OK and finishes.
     */
    @Override
    protected void save() {
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.show();
        byte[] packet = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), map);
        helper.sendData(packet, (response, data, error) -> {
            hud.dismiss();
            if (error != null) {
                UIUtils.showToastSafe(error.getLocalizedMessage());
            } else {
                Intent data1 = new Intent();
                data1.putExtra("map", map);
                data1.putExtra("position", position);
                setResult(RESULT_OK, data1);
                finish();
            }
        });
    }

    /**
     * Toolbar handler. mapTypeBtn toggles 0 and 1 ((0+1)%2 = 1, (1+1)%2 = 0) and rebuilds through
     * updateUI. draw1 and draw2 switch shape and wipe the drawing only when the type actually
     * changes. draw3 removes the last polygon vertex, and draw4 wipes everything.
     */
    @OnClick({R.id.draw1, R.id.draw2, R.id.draw3, R.id.draw4, R.id.mapModelBtn, R.id.mapTypeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mapTypeBtn:
                mapType = (mapType + 1) % 2;
                updateUI();
                break;
            case R.id.mapModelBtn:
                setMapMode();
                break;
            case R.id.draw1:
                if (type != CIRCLE) {
                    type = CIRCLE;
                    updateBtnStates();
                    clear();
                }
                break;
            case R.id.draw2:
                if (type != POLYGON) {
                    type = POLYGON;
                    updateBtnStates();
                    clear();
                }
                break;
            case R.id.draw3:
                if (type == POLYGON) {
                    if (mapType == 1) {
                        // el is the index of the last vertex; for an empty list it is -1 and the
                        // handler returns.
                        int el = bMarkers.size() - 1;
                        if (el < 0) return;
                        com.baidu.mapapi.map.Marker marker = bMarkers.get(el);
                        marker.remove();
                        bMarkers.remove(el);
                        updatePolygonOverlay(1);
                    } else if (mapType == 0) {
                        int el = markers.size() - 1;
                        if (el < 0) return;
                        Marker marker = markers.get(el);
                        marker.remove();
                        markers.remove(el);
                        updatePolygonOverlay(0);
                    }
                }
                break;
            case R.id.draw4:
                clear();
                break;
        }
    }

    /**
     * Toggles the button's selected state and icon, then applies satellite or normal mode to every
     * map that exists.
     */
    private void setMapMode() {
        mapModelBtn.setSelected(!mapModelBtn.isSelected());
        int res = mapModelBtn.isSelected() ? R.drawable.satellite_map_selected : R.drawable.satellite_map;
        mapModelBtn.setImageResource(res);
        switchMapMode();
    }

    private void switchMapMode() {
        boolean enable = mapModelBtn.isSelected();
        if (gMap != null) {
            gMap.setMapType(enable ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        }
        if (bMap != null) {
            bMap.setMapType(enable ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Removes only the active provider's overlays and resets their fields, so the next tap starts
     * a fresh circle or polygon.
     */
    private void clear() {
        if (mapType == 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            if (googleCircle != null) {
                googleCircle.remove();
                googleCircle = null;
            }
            if (mPolygon != null) {
                mPolygon.remove();
            }
            mPolygon = null;
        } else if (mapType == 1) {

            {
                for (com.baidu.mapapi.map.Marker marker : bMarkers) {
                    marker.remove();
                }
                bMarkers.clear();
                if (badPolygon != null) {
                    badPolygon.remove();
                    badPolygon = null;
                }
                // Cleared so getLatLngs rejects the Baidu polygon until at least three new
                // vertices are drawn.
                badPolygonOptions = null;
                if (baiduCircle != null) {
                    baiduCircle.remove();
                    baiduCircle = null;
                }
            }

        }

    }

    /**
     * Disables the button of the shape already chosen and enables undo only for polygons. For
     * CIRCLE: draw1 off, draw2 on, draw3 off.
     */
    private void updateBtnStates() {
        boolean draw1Enable = type != CIRCLE;
        boolean draw2Enable = type != POLYGON;
        boolean draw3Enable = type == POLYGON;
        findViewById(R.id.draw1).setEnabled(draw1Enable);
        findViewById(R.id.draw2).setEnabled(draw2Enable);
        findViewById(R.id.draw3).setEnabled(draw3Enable);
    }

    /**
     * Drops any queued message 0 and the field's reference before destruction, leaving the worker
     * thread only its weak reference to the handler.
     */
    @Override
    protected void onDestroy() {
        if (getLocHandler != null) {
            getLocHandler.removeMessages(0);
            getLocHandler = null;
        }
        super.onDestroy();
    }
}
