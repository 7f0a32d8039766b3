/*
 * Shows one alarm record on a map: Google Maps when mapType is 0, the Baidu map SDK for any other
 * value. onCreate restores or reads the alarm bean and titles the bar. If the bean has no address,
 * it reverse-geocodes one before building the map, and it tells the server the alarm was read. The
 * map view is added to the FrameLayout in code. Once Glide delivers the device icon, a marker is
 * placed and kept in myMarker so the info text can be rebuilt from the bean. Only the Google
 * MapView receives lifecycle and state callbacks; mapType and the bean are saved alongside it.
 */
package com.elviren.app.locator.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AlarmInfoActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Alarm state passed to editAlarmRes to mark this alarm as read.
     */
    private static final int STATE_READ = 1;
    // *********************************************************************
    // Constant
    private static final float zoomLevel = 15;
    /**
     * Zoom used for the Baidu map; Google Maps uses zoomLevel (15) instead.
     */
    private static final float bZoomLevel = 19;
    /**
     * Key of the nested bundle that holds the Google MapView's own saved state.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Key of the nested bundle that carries mapType and bean across recreation.
     */
    private static final String PAGEDATABEAN_BUNDLE_KEY = "PageDataBeanBundleKey";

    // View
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.map)
    FrameLayout map;

    /**
     * Baidu map view; stays null when mapType is 0.
     */
    private MapView bMapView;
    /**
     * Assigned only in onMapReady, which setUpGoogleMap depends on.
     */
    private GoogleMap gMap;
    private com.google.android.gms.maps.MapView gMapView;
    private BaiduMap bMap;
    /**
     * Device position converted by GPSUtil for the Baidu map, used for both camera and marker.
     */
    private LatLng bDeviceLoc;
    /**
     * The same position converted for Google Maps.
     */
    private com.google.android.gms.maps.model.LatLng deviceLoc;
    /**
     * Info window view, inflated once by getInfoView and reused afterwards.
     */
    private View infoView;
    /**
     * 0 selects Google Maps, any other value selects Baidu; it is set once in initData and not
     * changed later.
     */
    private int mapType = 0;
    /**
     * The alarm being shown; most methods dereference it without a null check, so it must come
     * from the intent or the saved state.
     */
    AlarmListApiModel.PageBeanBean.PageDataBean bean;

    // State
    private boolean infoWindowIsShown = false;
    /**
     * Holds whichever marker has been created, so info text can be refreshed once an address
     * arrives.
     */
    MyMarker myMarker = new MyMarker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_info);
        ButterKnife.bind(this);
        // initData must run first, because initWidgets, map setup and sendRequest all read bean
        // and mapType.
        initData(savedInstanceState);
        initWidgets();
        getAddressAndInitMap(savedInstanceState);
        // Marks the alarm as read on the server; the reply goes to a default RequestCallBack.
        sendRequest();
    }

    private void initWidgets() {
        navigationBar.setText(R.id.title, bean.getOutterAlarmTypeNames());
    }

    // *********************************************************************
    // Initialization

    private void initData(Bundle bundle) {
        // Saved state wins over the intent, so after recreation mapType is the saved value rather
        // than the current DataSource setting.
        if (bundle != null) {
            // mapType and bean are saved in a nested bundle by onSaveInstanceState
            Bundle pageDataBundle = bundle.getBundle(PAGEDATABEAN_BUNDLE_KEY);
            // Falls back to the top-level bundle when the nested one is absent, which happens when
            // bean was null at save time.
            Bundle source = pageDataBundle != null ? pageDataBundle : bundle;
            mapType = source.getInt("mapType");
            bean = (AlarmListApiModel.PageBeanBean.PageDataBean) source.getSerializable("bean");
        } else {
            // On a fresh start the map choice comes from the shared DataSource.
            mapType = DataSource.shareInstance().mapType;
            if (getIntent().getExtras() != null) {
                // This key must match the one AlarmListActivity uses when putting the tapped item.
                bean = (AlarmListApiModel.PageBeanBean.PageDataBean) getIntent()
                        .getExtras().get("AlarmListApiModel.PageBeanBean.PageDataBean");
            }
        }

        if (bean != null) {
            // Both coordinate forms are computed whatever mapType is.
            bDeviceLoc = GPSUtil.getBaiduCoor(bean.getLat(), bean.getLng());
            deviceLoc = GPSUtil.getGoogleCoor(bean.getLat(), bean.getLng());
        }
    }

    private void sendRequest() {
        Retrofits.instance().editAlarmRes(bean.getAlarmId(), STATE_READ)
                .enqueue(new RequestCallBack<>());
    }

    private void getAddressAndInitMap(Bundle bundle) {
        // Geocoding only happens when the alarm has no stored address; otherwise the map is built
        // directly.
        if (this.bean.getAddress() == null) {
            // Coordinates are already converted for the active map.
            Location location = getlocation();

            if (mapType == 0) {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                try {
                    // The platform Geocoder is asked for at most one result and blocks until it
                    // returns.
                    List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address address = list.get(0);
                        String addressLine = address.getAddressLine(0);
                        bean.setAddress(addressLine);
                        // The map has not been built yet, so myMarker is still empty and this call
                        // does nothing; the address shows once the marker exists and the text is
                        // built from bean.
                        showInfoWindow(myMarker);
                        // Stores the resolved address on the server together with the raw
                        // coordinates.
                        upLoadAddress(addressLine);
                    }

                } catch (IOException e) {
                    // Geocoding failure is only logged; bean keeps a null address, so addText
                    // later skips that line.
                    e.printStackTrace();
                } finally {
                    // Inside finally, the map is built whether or not geocoding succeeded.
                    initMap(bundle);
                }
            } else {
                // The Baidu geocoder answers asynchronously through the listener registered below.
                GeoCoder mSearch = GeoCoder.newInstance();
                OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        // Forward-geocode callback; only a reverse lookup is requested below, so
                        // the reverse callback is the one expected to fire.
                        String geoCodeAddress = geoCodeResult.getAddress();
                        bean.setAddress(geoCodeAddress);
                        showInfoWindow(myMarker);
                        upLoadAddress(geoCodeAddress);
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            L.d((result == null ? "result null " : " error code " + result.error + " message "));
                            // On failure the address becomes an empty string, which passes
                            // addText's checks, so the address label appears with no value.
                            bean.setAddress("");
                        } else {
                            L.d("onGetReverseGeoCodeResult  " + result.getAddress());
                            String geoCodeAddress = result.getAddress();
                            // The info window is not refreshed here; the new address appears the
                            // next time its text is built.
                            bean.setAddress(geoCodeAddress);
                            upLoadAddress(geoCodeAddress);
                        }
                    }
                };
                mSearch.setOnGetGeoCodeResultListener(listener);

                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                        .location(new LatLng(location.getLatitude(), location.getLongitude()))
                        .radius(500);
                // The returned flag only says whether the request was sent, not whether an address
                // was found.
                boolean reverseGeoCode = mSearch.reverseGeoCode(reverseGeoCodeOption);
                L.d("reverse result " + reverseGeoCode);
                // The map is built immediately, without waiting for the reverse-geocode answer.
                initMap(bundle);
            }

        } else {
            initMap(bundle);
        }
    }

    private Location getlocation() {
        // The Location object only serves as a latitude/longitude holder here.
        Location location = new Location("");
        // Converts to the coordinate system of the active map, so geocoding uses the same point
        // the marker uses.
        if (mapType == 0) {
            com.google.android.gms.maps.model.LatLng googleCoor = GPSUtil
                    .getGoogleCoor(bean.getLat(), bean.getLng());
            location.setLatitude(googleCoor.latitude);
            location.setLongitude(googleCoor.longitude);
        } else {
            com.baidu.mapapi.model.LatLng baiduCoor = GPSUtil
                    .getBaiduCoor(bean.getLat(), bean.getLng());
            location.setLatitude(baiduCoor.latitude);
            location.setLongitude(baiduCoor.longitude);
        }
        return location;
    }

    private void upLoadAddress(String address) {
        // The upload sends the raw alarm coordinates, not the converted ones, tagged with which
        // map produced the address.
        String strLat = String.valueOf(bean.getLat());
        String strLng = String.valueOf(bean.getLng());
        String mapName = mapType == 0 ? "googleMap" : "baiduMap";
        Retrofits.instance().saveLocalAddressRes(strLat, strLng, mapName, address).enqueue(new RequestCallBack<>());
    }

    private void initMap(Bundle bundle) {
        if (mapType == 0) {
            // Without Google Play services no map view is added and onMapReady never runs.
            if (Utils.isGooglePlayServiceAvailable(this)) {
                Bundle mapViewBundle = null;
                if (bundle != null) {
                    // Restores the MapView's own state saved under MAPVIEW_BUNDLE_KEY in
                    // onSaveInstanceState.
                    mapViewBundle = bundle.getBundle(MAPVIEW_BUNDLE_KEY);
                }
                gMapView = new com.google.android.gms.maps.MapView(this);
                // The MapView needs onCreate before getMapAsync; onMapReady then arrives
                // asynchronously.
                gMapView.onCreate(mapViewBundle);
                gMapView.getMapAsync(this);
                map.addView(gMapView);
            }
        } else {
            // The Baidu view starts with a default status; setUpBaiduMap then moves it onto the
            // device.
            MapStatus.Builder builder = new MapStatus.Builder();
            BaiduMapOptions options = new BaiduMapOptions().mapStatus(builder.build())
                    .compassEnabled(true)
                    .zoomControlsEnabled(false);
            bMapView = new MapView(AlarmInfoActivity.this, options);
            bMap = bMapView.getMap();
            map.addView(bMapView);
            setUpBaiduMap();
        }
    }

    private void setUpBaiduMap() {
        MapStatus.Builder builder = new MapStatus.Builder();
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(builder.target(bDeviceLoc).zoom(bZoomLevel).build());
        bMap.setMapStatus(update);

        // The marker is added only once Glide delivers the device icon, so marker and info window
        // appear after the image loads.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Overlay overlay = bMap.addOverlay(new MarkerOptions().position(bDeviceLoc)
                        .icon(BitmapDescriptorFactory.fromBitmap(resource)));
                // Kept so that later showInfoWindow(myMarker) calls can find the Baidu marker.
                myMarker.baiduMarker = (Marker) overlay;

                // On first load infoWindowIsShown is false, so this hides rather than shows the
                // window.
                showInfoWindow((Marker) overlay);
            }
        };
        Utils.showDeviceIcon(target, bean.getTracker().getTrackerIcon(),
                bean.getTracker().getTrackerIconType(), bean.getTracker().getTrackerIconTime(),
                true);


        bMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the window but leaves infoWindowIsShown true, so later refreshes through
                // myMarker show it again.
                bMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        bMap.setOnMarkerClickListener(marker -> {
            // After the first marker tap, every later refresh keeps the window visible.
            infoWindowIsShown = true;
            showInfoWindow(marker);
            // Returning true consumes the click.
            return true;
        });
    }

    /**
     * Baidu variant: rebuilds the window text each time and either hides the window or shows it
     * above the marker.
     */
    private void showInfoWindow(Marker marker) {
        if (marker == null) return;
        View infoView = setInfoViewContent();
        // Used as a negative y offset so the window sits above the icon; a 64 px tall icon gives
        // an offset of -64.
        int height = marker.getIcon().getBitmap().getHeight();
        if (!infoWindowIsShown) {
            bMap.hideInfoWindow();
        } else {
            InfoWindow window = new InfoWindow(infoView, marker.getPosition(), -height);
            bMap.showInfoWindow(window);
        }
    }

    /**
     * Dispatches to the overload for the active map, and does nothing until a marker exists.
     */
    private void showInfoWindow(MyMarker marker) {
        if (!marker.isNull()) {
            Object object = marker.getMarker();
            if (object != null) {
                if (object instanceof Marker) {
                    showInfoWindow((Marker) object);

                } else {
                    showInfoWindow((com.google.android.gms.maps.model.Marker) object);
                }
            }
        }
    }

    /**
     * Google variant: only updates the snippet that the adapter in onMapReady renders; the window
     * itself opens when the user taps the marker.
     */
    private void showInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        marker.setSnippet(getInfoViewContent());
    }

    private View setInfoViewContent() {
        View infoView = getInfoView();
        TextView textView = infoView.findViewById(R.id.textView);
        textView.setText(getInfoViewContent());
        return infoView;
    }

    private View getInfoView() {
        // Inflated on first use only; later calls reuse the view and just replace its text.
        if (infoView == null) {
            // It is inflated with no parent, so the layout params are set explicitly.
            View view = getLayoutInflater().inflate(R.layout.layout_info_window, null);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            this.infoView = view;
        }
        return infoView;
    }


    /**
     * Builds one "label: value" line per non-null field and removes the last newline.
     */
    private String getInfoViewContent() {
        if (bean == null) {
            return "";
        }
        // dateTime is split on spaces, with the first part used as the date and the second as the
        // time.
        String[] strings = bean.getDateTime().split(" ");
        StringBuilder builder = new StringBuilder();
        addText(builder, R.string.device_name, bean.getTracker().getTrackerName());
        addText(builder, R.string.date, strings[0]);
        addText(builder, R.string.time, strings[1]);
        addText(builder, R.string.lat_and_lng, bean.getLat() + "," + bean.getLng());
        addText(builder, R.string.geofence_name, bean.getGeofenceName());
        addText(builder, R.string.alarm_type_name, bean.getAlarmTypeNames());
        addText(builder, R.string.alarm_name, bean.getAlarmName());
        addText(builder, R.string.address, bean.getAddress());

        // Drops the trailing newline left by the last addText.
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    private StringBuilder addText(StringBuilder builder, int resID, String S) {
        // Skips null values and any value containing the text "null", which also drops pairs built
        // by concatenating null parts.
        if (S != null && !S.contains("null")) {
            builder.append(getString(resID));
            builder.append(": ");
            builder.append(S);
            builder.append("\n");
        }
        return builder;
    }

    private void setUpGoogleMap() {
        // The camera moves to the device before the marker exists.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLoc, zoomLevel));

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                com.google.android.gms.maps.model.Marker marker = gMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(deviceLoc)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(resource)));
                myMarker.googleMarker = marker;

                // Sets only the snippet; Google Maps opens the window when the marker is tapped.
                showInfoWindow(marker);
            }
        };
        Utils.showDeviceIcon(target, bean.getTracker().getTrackerIcon(),
                bean.getTracker().getTrackerIconType(), bean.getTracker().getTrackerIconTime(),
                true);

    }

    // *********************************************************************
    // MapReady

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;

        GoogleMap.InfoWindowAdapter adapter = new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                // Returning null keeps the default window frame and takes its body from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                Context context = getApplicationContext();

                LinearLayout info = new LinearLayout(context);
                LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                info.setLayoutParams(parmas);
                info.setOrientation(LinearLayout.VERTICAL);

                TextView textView = new TextView(context);
                // Width is capped at 600 px so long addresses wrap.
                textView.setMaxWidth(600);
                textView.setTextColor(Color.GRAY);
                // Shows the snippet set by showInfoWindow.
                textView.setText(marker.getSnippet());

                info.addView(textView);
                return info;
            }
        };

        gMap.setInfoWindowAdapter(adapter);
        // setUpGoogleMap needs gMap, so it can only run from here.
        setUpGoogleMap();
    }

    // *********************************************************************
    // Life Circle

    @Override
    public void onStart() {
        super.onStart();
        // Only the Google MapView receives forwarded lifecycle calls; the Baidu view gets none in
        // this class.
        if (gMapView != null) {
            gMapView.onStart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gMapView != null) {
            // Reuses the nested bundle if one is already present.
            Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
            if (mapViewBundle == null) {
                mapViewBundle = new Bundle();
                outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
            }
            gMapView.onSaveInstanceState(mapViewBundle);
        }

        // Written as a nested bundle that initData reads back first.
        if (bean != null) {
            Bundle pageDataBundle = outState.getBundle(PAGEDATABEAN_BUNDLE_KEY);
            if (pageDataBundle == null) {
                pageDataBundle = new Bundle();
                outState.putBundle(PAGEDATABEAN_BUNDLE_KEY, pageDataBundle);
            }
            pageDataBundle.putInt("mapType", mapType);
            pageDataBundle.putSerializable("bean", bean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gMapView != null) {
            gMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Forwarded before super in the teardown callbacks and after super in the setup ones.
        if (gMapView != null) {
            gMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (gMapView != null) {
            gMapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (gMapView != null) {
            gMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (gMapView != null) {
            gMapView.onLowMemory();
        }
    }

    /**
     * Holder for the created marker; which field is read depends on mapType at the time of the
     * call.
     */
    class MyMarker {
        Marker baiduMarker;
        com.google.android.gms.maps.model.Marker googleMarker;

        Object getMarker() {
            // Both methods choose by mapType, so the other map's field is ignored.
            if (mapType == 0) return this.googleMarker;
            return this.baiduMarker;
        }

        boolean isNull() {
            if (mapType == 0) return this.googleMarker == null;
            return this.baiduMarker == null;
        }
    }
}
