/*
 * Lets the user draw a polygon geofence for one tracker on a Google map (mapType 0) or a Baidu map
 * (mapType 1), either to add a new geofence or to edit an existing one. Intent extras give the
 * tracker, its position and any saved geofence. Once the chosen map is ready, the device icon is
 * placed and setUpUI turns the saved points into draggable markers and fills in the form. Each tap
 * adds a marker, and each tap or drag rebuilds the polygon from the ordered marker list. On save
 * the markers are converted back to GPS coordinates and sent as a JSON range, and the screen
 * closes when the request succeeds.
 */
package com.elviren.app.locator.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 类描述：添加多边形围栏
 * ================================================
 */
public class AddPolygonGeofenceActivity extends BaseActivity implements GoogleMap.OnMarkerDragListener, GoogleMap.OnMapClickListener ,
        BaiduMap.OnMarkerDragListener,BaiduMap.OnMapClickListener{
    /**
     * Used for the starting camera on both maps; the Baidu map status is also built with this
     * value.
     */
    private static final float ZOOM_LEVEL = 15f;
    private static final float B_ZOOM_LEVEL = 19f;


    /**
     * Device position in Baidu coordinates; set only when the extras carry a tracker.
     */
    LatLng bDeviceLoc;


    SupportMapFragment bFragment;
    BaiduMap bMap;
    /**
     * Baidu polygon currently on the map; it is removed and re-added whenever the vertices change.
     */
    private Overlay overlay;
    /**
     * Stays null until a Baidu polygon is first built, from three tapped markers or from a saved
     * range; null means the next tap must try to create it.
     */
    private PolygonOptions bPolygonOptions;


    /**
     * Device position in Google coordinates; stays null when there is no tracker, which stops the
     * Google map setup early.
     */
    com.google.android.gms.maps.model.LatLng deviceLoc;
    GoogleMap gMap;

    /**
     * Google polygon; it is created on the first tap, even with a single vertex.
     */
    private Polygon mPolygon;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_name)
    CustomEditText tvName;
    @BindView(R.id.segment)
    SegmentedGroup segment;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.seg_state)
    SegmentedGroup segState;





    /**
     * Tracker whose IMEI goes into both requests and whose icon marks the device.
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    /**
     * -1 means a new geofence, so the title and the save action switch on it.
     */
    private int geofenceId;
    /**
     * Saved range with "type" and "latlng" keys; on save it is reused, so those two keys are
     * overwritten and any other keys are sent along.
     */
    private Map<String, Object> rangeMap = new HashMap<>();
    private String geofenceName;
    /**
     * Initial form values from the extras, applied to the widgets by setUpUI.
     */
    private String condition;
    private boolean checkSms;
    private int state;
    private int strokeColor = UIUtils.getColor(R.color.colorPrimary);
    private float lineW = 3f;
    private int fillColor = UIUtils.getColor(R.color.colorAccent);
    /**
     * 0 selects Google and 1 selects Baidu; any other value builds no map.
     */
    private int mapType;
    /**
     * Markers in tap order, which is the order of the polygon vertices and of the saved points.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private ArrayList<com.baidu.mapapi.map.Marker> bMarkers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_polygon_geofence);
        // Views must be bound first, because initData reads the checkbox and segment state for its
        // defaults.
        ButterKnife.bind(this);
        initData();
        initWidgets();
        if(mapType==0){
            initGoogleMap();
        }else if(mapType==1){
            initBaiduMap();
        }


    }

    private void initData() {
        // Read before the extras, so the map is chosen even when the activity starts without
        // extras.
        mapType=DataSource.shareInstance().mapType;
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
            double lat = getIntent().getDoubleExtra("lat", 0);
            double lng = getIntent().getDoubleExtra("lng", 0);
            // Without a "geofenceId" extra the screen works in add mode.
            geofenceId = getIntent().getIntExtra("geofenceId", -1);
            Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("rangeMap");
            if (map != null) {
                rangeMap = map;
            }
            geofenceName = getIntent().getStringExtra("geofenceName");
            condition = getIntent().getStringExtra("condition");
            // Falls back to the checkbox's state from the layout.
            checkSms = getIntent().getBooleanExtra("checkSms", checkBox.isChecked());
            boolean isActivity = segState.getCheckedRadioButtonId() == R.id.button11 ? true : false;
            // Default is 1 when button11 is the checked state segment, else 0.
            state = getIntent().getIntExtra("state", isActivity ? 1 : 0);


            // Returning here leaves both device coordinates null.
            if (pageDataBean == null) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }
            // The same raw lat/lng is converted once for each map's coordinate system.
            deviceLoc = GPSUtil.getGoogleCoor(lat, lng);
            bDeviceLoc=GPSUtil.getBaiduCoor(lat, lng);


        }
    }

    protected void initWidgets() {
        initNavigationItem();

    }


    // 初始化导航条
    private void initNavigationItem() {
        String title = getString(geofenceId == -1 ? R.string.geofence_add : R.string.geofence_edit);
        navigationBar.setText(R.id.title, title);
        navigationBar.setText(R.id.right_item, R.string.tl_save);
        // Save runs validation first, then adds or edits depending on geofenceId.
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            boolean format = checkFormat();
            if (!format) {
                return;
            }
            if (geofenceId == -1) {
                addGeofence();
            } else {
                editGeofence();
            }

        });
    }

    /**
     * Shows a toast and returns false when the name is rejected or fewer than three points are
     * drawn. A Google polygon exists from the first tap, a Baidu one only from the third marker.
     */
    private boolean checkFormat() {
        String name = tvName.getText().toString();
        // -2 and -1 are error codes; -2 shares the generic tip with a missing polygon.
        int error = StringUtils.isLegalDeviceName(name);
        // Google needs an explicit count because its polygon exists after one tap, while a Baidu
        // overlay only exists from three markers on.
        if (error == -2 || (mPolygon == null&&overlay==null) || (mapType==0&&markers.size()<3)) {
            UIUtils.showToastSafe(R.string.geo_common_error_tip);
            return false;
        }
        if (error == -1) {
            UIUtils.showToastSafe(R.string.device_name_error_tip);
            return false;
        }
        return true;
    }


    private void addGeofence() {
        String name = tvName.getText().toString();
        String rangeStr = getRangeStr();
        // button1 means "in", any other choice "out".
        String condition = segment.getCheckedRadioButtonId() == R.id.button1 ? "in" : "out";
        int state = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;
        boolean checkBoxChecked = checkBox.isChecked();
        Call<ApiModel<EmptyModel>> call = Retrofits.instance().addGeofenceRes(pageDataBean.getTrackerIMEI(), name, rangeStr, condition, checkBoxChecked, state);
        // The progress HUD is registered with UIUtils rather than being dismissed here.
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.showWithStatus(getString(R.string.adding));
        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> responseBody) {
                super.onSuc(call, responseBody);
                // The screen closes only on success.
                finish();
            }
        });
    }

    private void editGeofence() {
        String name = tvName.getText().toString();
        String rangeStr = getRangeStr();
        String condition = segment.getCheckedRadioButtonId() == R.id.button1 ? "in" : "out";
        int state = segState.getCheckedRadioButtonId() == R.id.button11 ? 1 : 0;
        boolean checkBoxChecked = checkBox.isChecked();
        // Same request as adding, plus the id of the geofence being replaced.
        Call<ApiModel<EmptyModel>> call = Retrofits.instance().editGeofenceRes(geofenceId, pageDataBean.getTrackerIMEI(), name, rangeStr, condition, checkBoxChecked, state);
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.showWithStatus(getString(R.string.editing));
        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> responseBody) {
                super.onSuc(call, responseBody);
                finish();
            }
        });
    }

    /**
     * 获取绘制的范围参数
     *
     * @return 绘制范围的json字符串
     */
    private String getRangeStr() {
        List<MyLatLng> pts = new ArrayList();
        if(mapType==0){
            for (Marker marker : markers) {
                double lat = marker.getPosition().latitude;
                double lng = marker.getPosition().longitude;
                // Flag 0 converts from Google map coordinates back to GPS.
                com.google.android.gms.maps.model.LatLng latLng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(lat,lng),0);
                MyLatLng myLatLng = new MyLatLng(latLng.latitude, latLng.longitude);
                pts.add(myLatLng);
            }
        }
        if(mapType==1){
            for (com.baidu.mapapi.map.Marker marker : bMarkers) {
                double lat = marker.getPosition().latitude;
                double lng = marker.getPosition().longitude;
                // Flag 1 converts from Baidu coordinates; the Google LatLng only carries the two
                // numbers.
                com.google.android.gms.maps.model.LatLng latLng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(lat,lng),1);
                MyLatLng myLatLng = new MyLatLng(latLng.latitude, latLng.longitude);
                pts.add(myLatLng);
            }
        }


        // Example: three markers give {"type":"Polygon","latlng":[p1,p2,p3]}; unlike getCoors, no
        // closing copy of the first point is added.
        rangeMap.put("type", "Polygon");
        rangeMap.put("latlng", pts);
        return new Gson().toJson(rangeMap, Map.class);
    }

    private void initGoogleMap() {
        // Without Play Services no map fragment is added, so no taps or drags ever arrive.
        if(!Utils.isGooglePlayServiceAvailable(this)){
            return;
        }
        com.google.android.gms.maps.SupportMapFragment mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
        replaceFragment(R.id.map, mapFragment);
        // Everything below runs only once the map object is delivered.
        mapFragment.getMapAsync(googleMap -> {

            gMap = googleMap;
            // gMap is kept even here, but listeners are not set and nothing is drawn.
            if (deviceLoc == null || pageDataBean == null) {
                return;
            }
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLoc, ZOOM_LEVEL));

            gMap.setOnMarkerDragListener(this);
            gMap.setOnMapClickListener(this);
            // The icon loads asynchronously; the device marker is added only when the bitmap is
            // ready.
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    gMap.addMarker(new MarkerOptions().position(deviceLoc).icon(BitmapDescriptorFactory.fromBitmap(resource)));
                }
            }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);

            // Runs after the listeners are set, so the saved markers are draggable from the start.
            setUpUI();

        });
    }

    private void initBaiduMap() {
        MapStatus.Builder builder = new MapStatus.Builder();
        // The map opens centred on the device at zoom 15.
        builder.target(bDeviceLoc).zoom(ZOOM_LEVEL);
        bFragment = SupportMapFragment.newInstance(new BaiduMapOptions()
                .mapStatus(builder.build())
                .compassEnabled(false)
                .zoomControlsEnabled(false) );
        replaceFragment(R.id.map,bFragment);
        // Fires on each resume of the fragment, so the map is fetched again and onBMapReady runs
        // again each time.
        bFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume(){
                bMap=bFragment.getBaiduMap();
                onBMapReady();
            }
        });
    }

    private void onBMapReady(){
        // getBaiduMap may not yet give a map, and without a tracker there is no device to show;
        // nothing is set up in either case.
        if(bMap==null || pageDataBean==null) {
            return;
        }

        bMap.setOnMarkerDragListener(this);
        bMap.setOnMapClickListener(this);
        // The icon and the saved range wait until the map reports it has loaded.
        bMap.setOnMapLoadedCallback(() -> {
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().position(bDeviceLoc).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(resource)));
                }
            },pageDataBean.getTrackerIcon() , pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), true);

            setUpUI();
        });
    }

    private void setUpUI() {
        // Draws first, then restores name, condition, state and SMS flag.
        drawRange();
        if (geofenceName != null) {
            tvName.setText(geofenceName);
        }
        if (condition != null) {
            int checkId = condition.equals("in") ? R.id.button1 : R.id.button2;
            segment.check(checkId);
        }
        // State 0 checks button12; every other value checks button11.
        int checkId = state == 0 ? R.id.button12 : R.id.button11;
        segState.check(checkId);
        checkBox.setChecked(checkSms);


    }

    /**
     * 绘制范围
     */
    private void drawRange() {
        if (rangeMap == null) return;
        String type =(String) rangeMap.get("type");
        // Only ranges of type "Polygon" are drawn; other types leave the map empty.
        if (type != null && type.equals("Polygon")) {
            List<com.google.android.gms.maps.model.LatLng> latLngs =(List<com.google.android.gms.maps.model.LatLng>) rangeMap.get("latlng");
            // An empty list stops drawing only; setUpUI still fills the form.
            if (latLngs == null || latLngs.size() == 0) return;
            for (com.google.android.gms.maps.model.LatLng latLng : latLngs) {

                // Each saved point becomes a draggable marker, so a later save reads it back from
                // the marker lists.
                if(mapType==0){
                    // Saved points are GPS coordinates and are converted for display.
                    com.google.android.gms.maps.model.LatLng googleCoor = GPSUtil.getGoogleCoor(latLng);
                    Marker marker = gMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.mark)).
                            position(googleCoor).draggable(true));
                    markers.add(marker);
                }
                if(mapType==1){
                    LatLng baiduCoor = GPSUtil.getBaiduCoor(latLng);
                    com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().
                            icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.mark)).
                            position(baiduCoor).draggable(true));
                    bMarkers.add(marker);
                }


            }
            // The camera fit and the polygon need at least three points; the bounds get 100 px of
            // padding.
            if(mapType==0&&latLngs.size() > 2) {
                com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                List<com.google.android.gms.maps.model.LatLng> googleCoors = new ArrayList<>(latLngs.size());
                for (com.google.android.gms.maps.model.LatLng latLng : latLngs) {
                    com.google.android.gms.maps.model.LatLng googleCoor = GPSUtil.getGoogleCoor(latLng);
                    builder.include(googleCoor);
                    googleCoors.add(googleCoor);
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);
                gMap.animateCamera(cameraUpdate);

                mPolygon = gMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                        .addAll(googleCoors)
                        .strokeColor(strokeColor)
                        .strokeWidth(lineW)
                        .fillColor(fillColor));
            }
            if(mapType==1){
                // The whole list is converted to Baidu coordinates in one call.
                List<LatLng> latLngs1 = Utils.convertToBdFromGps(latLngs);
                if(latLngs1.size()>2){
                    com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
                    for (LatLng latLng : latLngs1) {
                        builder.include(latLng);
                    }
                    MapStatusUpdate cameraUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                    // 100 is the animation time in milliseconds.
                    bMap.animateMapStatus(cameraUpdate,100);
                    bPolygonOptions = new PolygonOptions()
                            .points(latLngs1)
                            .stroke(new Stroke((int)lineW, strokeColor))
                            .fillColor(fillColor);
                    // Removes an earlier polygon so only one overlay stays on the map.
                    if(overlay!=null){
                        overlay.remove();
                    }
                    overlay =  bMap.addOverlay(bPolygonOptions);
                }
            }


        }
    }

    private void updatePolygon(ArrayList<com.google.android.gms.maps.model.LatLng> points) {
        // 少于三个点时尚未创建多边形
        if (mPolygon == null) {
            return;
        }
        // Replaces every vertex at once with the list from getCoors.
        mPolygon.setPoints(points);
    }
    private void baidu_updatePolygon(ArrayList<LatLng> points) {
        // 少于三个点时尚未创建多边形
        if (bPolygonOptions == null) {
            return;
        }
        // The stored options are changed and a new overlay is built from them; the old one is
        // removed first so no copy stays behind.
        bPolygonOptions.points(points);
        if(overlay!=null){
            overlay.remove();
        }
        overlay= bMap.addOverlay(bPolygonOptions);
    }

    /**
     * 获取当前所有点
     * @return 所有坐标
     */
    private ArrayList<com.google.android.gms.maps.model.LatLng> getCoors() {
        ArrayList<com.google.android.gms.maps.model.LatLng> coors = new  ArrayList<>();

        for (Marker marker : markers) {
            coors.add(marker.getPosition());
        }
        // Closes the ring by repeating the first point; markers A, B, C give A, B, C, A, and no
        // markers give an empty list.
        if (coors.size() != 0) {
            coors.add(coors.get(0));
        }
        return coors;
    }
    private ArrayList<LatLng> baidu_getCoors() {
        // Unlike getCoors, the first point is not repeated here.
        ArrayList<LatLng> coors = new  ArrayList<>();

        for (com.baidu.mapapi.map.Marker marker : bMarkers) {
            coors.add(marker.getPosition());
        }

        return coors;
    }



    @Override
    public void onMarkerDrag(Marker marker) {
        // Rebuilds from all markers on every move, not only from the one being dragged.
        updatePolygon(getCoors());
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        updatePolygon(getCoors());
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        // A tap while the keyboard is up only hides it and adds no point.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }
        Marker marker = gMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mark));
        markers.add(marker);
        // The first tap makes a polygon from one point (A, A); the second updates it to A, B, A.
        if (mPolygon != null) {
            updatePolygon(getCoors());
        } else {
            mPolygon = gMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                    .addAll(getCoors())
                    .strokeColor(strokeColor)
                    .strokeWidth(lineW)
                    .fillColor(fillColor));
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onMarkerDragStart(com.baidu.mapapi.map.Marker marker) {

    }

    @Override
    public void onMarkerDrag(com.baidu.mapapi.map.Marker marker) {
        baidu_updatePolygon(baidu_getCoors());

    }

    @Override
    public void onMarkerDragEnd(com.baidu.mapapi.map.Marker marker) {
        baidu_updatePolygon(baidu_getCoors());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // As on Google, a tap that closes the keyboard adds no point.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }
        com.baidu.mapapi.map.Marker marker = (com.baidu.mapapi.map.Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().icon(
                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.mark)).
                position(latLng).draggable(true));
        bMarkers.add(marker);

        if (bPolygonOptions!= null) {
            baidu_updatePolygon(baidu_getCoors());
        } else {
            // The first two taps only place markers; the third builds the polygon.
            if(baidu_getCoors().size()<3)return;
            PolylineOptions polylineOptions=new PolylineOptions().points(baidu_getCoors()).color(strokeColor);

            bPolygonOptions = new PolygonOptions()
                    .points(baidu_getCoors())
                    .stroke(new Stroke((int)lineW, strokeColor))
                    .fillColor(fillColor);

            // Clears any earlier overlay before the new polygon is added.
            if(overlay!=null){
                overlay.remove();
            }
            overlay = bMap.addOverlay(bPolygonOptions);



        }
    }


}
