/*
 * Shows one tracker's recorded positions between two times on either a Google or a Baidu map,
 * chosen by the shared map type, and replays them point by point. Once the chosen map reports
 * ready, the track request is sent. Its points are filtered by the selected data types into
 * filterBeans, whose coordinates fill latLngs, and both map paths draw from latLngs after
 * converting each point to their own coordinate form. Playback runs on a worker thread that posts
 * one drawing step per point to the UI thread, and a generation counter lets stop, pause and
 * refilter cancel older runs. Tapping a marker highlights it through ClickedMarker, shows that
 * point's time and type, and starts a reverse geocode whose answer is shown only if it still
 * matches the highlighted marker.
 */
package com.elviren.app.locator.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.HistoryTracksApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Expects the extras "PageDataBean", "startTime" and "endTime"; the views are bound by ButterKnife
 * in onCreate before any other setup runs.
 */
public class TrackHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_play)
    ImageButton tvPlay;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tvLocationTime)
    TextView tvLocationTime;
    @BindView(R.id.tvLocationType)
    TextView tvLocationType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Playback speed in points per second; the bar itself holds seek_min less than the shown
     * value, so every read adds seek_min and every write subtracts it.
     */
    private static final int seek_default = 3;
    private static final int seek_max = 100;
    private static final int seek_min = 1;

    /**
     * 0 selects Google Maps and 1 selects Baidu; any other value sets up no map and so never sends
     * the request.
     */
    private int mapType;
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    private String startTime;
    private String endTime;
    /**
     * Every point returned by the request, kept unfiltered so a new filter choice can be applied
     * without asking the server again.
     */
    private List<HistoryTracksApiModel.HistoryTracksBean> beans;
    private GoogleMap gMap;
    /**
     * Holds the currently highlighted marker; it is created on the first marker tap and reused
     * afterwards.
     */
    ClickedMarker clickedMarker;
    /**
     * Points whose data type is in the current filter; index i here matches index i in latLngs,
     * since both come from the same filter in the same order.
     */
    private List<HistoryTracksApiModel.HistoryTracksBean> filterBeans;
    /**
     * Receives geocoded addresses for the Google path; it is created inside the map-ready
     * callback, so its messages are handled on the main thread.
     */
    MyHandler getAddressHandler;
    /**
     * Raw track coordinates in filterBeans order; each map path converts them with GPSUtil before
     * drawing.
     */
    private ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * Index of the next point playback will draw; changed only on the UI thread, and left in place
     * on pause so the next press continues from there.
     */
    private int startIndex = 0;
    /**
     * Bumped by every play press and every stop; a worker or a queued step whose captured value no
     * longer matches stops, so only the newest run draws.
     */
    private volatile int playGeneration = 0;

    /**
     * Positions in Constant.DATA_TYPES that the filter keeps; starts as 0, 2 and 3 and is replaced
     * by the filter screen's result.
     */
    private ArrayList<Integer> selectedIndexes;

    /**
     * Baidu arrow markers between the start and end points; their stored heading is re-applied
     * with the map rotation whenever the map stops moving.
     */
    private ArrayList<Marker> bMarkers = new ArrayList<>();
    BaiduMap bMap;
    SupportMapFragment bFragment;
    GeoCoder baiduGeocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_history);
        ButterKnife.bind(this);

        initData();
        // Without a tracker there is nothing to request, so neither widgets nor map are set up.
        if (pageDataBean == null) {
            return;
        }
        initWidgets();
        if (mapType == 0) {
            initGoogleMap();
        }
        if (mapType == 1) {
            initBaiduMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Invalidates any running playback so the worker and its queued steps stop drawing once
        // the screen is gone.
        stopPlay();
    }

    private void initData() {
        mapType = DataSource.shareInstance().mapType;
        // When the intent has no extras at all, no toast is shown and pageDataBean stays null,
        // which makes onCreate return early.
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            if (pageDataBean == null) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }
        }
        Integer[] integers = new Integer[]{0, 2, 3};
        selectedIndexes = new ArrayList<>();
        selectedIndexes.addAll(Arrays.asList(integers));
    }

    /**
     * Turns the selected positions into data type names; a bean is kept when its getDataType()
     * equals one of them.
     */
    private ArrayList<String> getFilters() {
        ArrayList<String> strings = new ArrayList<>();
        for (int index : selectedIndexes) {
            strings.add(Constant.DATA_TYPES[index]);
        }
        return strings;
    }

    /**
     * Requires beans to be loaded and keeps the original order: for beans of types A, B, A with
     * only A selected, the result is the first and third.
     */
    private ArrayList<HistoryTracksApiModel.HistoryTracksBean> getFilterBeans() {
        ArrayList<HistoryTracksApiModel.HistoryTracksBean> filterBeans1 = new ArrayList<>();
        for (HistoryTracksApiModel.HistoryTracksBean filterBean : beans) {
            if (getFilters().contains(filterBean.getDataType())) {
                filterBeans1.add(filterBean);
            }
        }
        return filterBeans1;
    }

    /**
     * Called only from the map-ready callbacks, because the success path draws onto the map right
     * away.
     */
    private void sendRequest() {
        Retrofits.instance().getHistoryTracksRes(pageDataBean.getTrackerIMEI(), startTime, endTime).enqueue(new RequestCallBack<ApiModel<HistoryTracksApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<HistoryTracksApiModel>> call, ApiModel<HistoryTracksApiModel> response) {
                super.onSuc(call, response);
                beans = response.getData().getHistoryTracks();
                filterBeans = getFilterBeans();
                showMap();
            }
        });
    }

    /**
     * Resetting startIndex makes the next press start from the first point, which updateMark(0)
     * handles by clearing and redrawing the map.
     */
    private void stopPlay() {
        playGeneration++;
        startIndex = 0;
        tvPlay.setSelected(false);
    }

    private void clearMap() {
        if (mapType == 0) {
            gMap.clear();
        }
        if (mapType == 1) {
            bMap.clear();
        }
    }

    /**
     * Rebuilds latLngs from filterBeans; with no points it only shows a toast and leaves the map
     * as it is.
     */
    private void showMap() {
        latLngs.clear();
        if (filterBeans.size() == 0) {
            UIUtils.showToastSafe(getString(R.string.no_history));
            return;
        }
        for (HistoryTracksApiModel.HistoryTracksBean filterBean : filterBeans) {
            if (getFilters().contains(filterBean.getDataType())) {
                latLngs.add(new LatLng(filterBean.getLat(), filterBean.getLng()));
            }
        }
        setUpMap();
    }

    /**
     * Draws only the start marker and frames the camera; the rest of the track appears during
     * playback.
     */
    private void setUpMap() {
        if (mapType == 0) {
            google_setUpMap();
        }
        if (mapType == 1) {
            baidu_setUpMap();
        }
    }

    protected void initWidgets() {
        initNavigationItem();

        // With seek_min 1 and seek_max 100 the bar runs 0 to 99, shown as 1 to 100 fps; the
        // default 3 is stored as progress 2.
        seekBar.setMax(seek_max - seek_min);
        setSeekBarProgress(seek_default);
        setSeekBarProgressText();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setSeekBarProgressText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setSeekBarProgressText() {
        String text = String.format("%d fps", seekBar.getProgress() + seek_min);
        textView.setText(text);
    }

    private void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress - seek_min);
    }

    private int getSeekBarProgress() {
        return seekBar.getProgress() + seek_min;
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, pageDataBean.getTrackerName());

        // The filter button exists only for trackers whose type name equals Constant.EV07B.
        boolean isFilterVisible = pageDataBean.getTrackerTypeName() != null && pageDataBean.getTrackerTypeName().equals(Constant.EV07B);

        if (isFilterVisible) {
            navigationBar.setText(R.id.right_item, R.string.filter);
            navigationBar.setOnClickListener(R.id.right_item, view -> {
                Intent intent = new Intent(this, HisDataFilterActivity.class);
                intent.putIntegerArrayListExtra("selectedIndexes", selectedIndexes);
                // Request code 101 is matched in onActivityResult, which reads back the edited
                // "selectedIndexes".
                startActivityForResult(intent, 101);
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            selectedIndexes = data.getIntegerArrayListExtra("selectedIndexes");
            // If the track has not arrived yet, the new filter is just kept and is applied when
            // the response comes in.
            if (beans == null) {
                return;
            }
            filterBeans = getFilterBeans();
            // Playback is stopped before clearing, so no queued step draws onto the refiltered map
            // with old indexes.
            stopPlay();
            clearMap();
            showMap();
        }
    }

    private void initGoogleMap() {
        // Without Play services no map fragment is added and the track is never requested.
        if (!Utils.isGooglePlayServiceAvailable(this)) {
            return;
        }
        com.google.android.gms.maps.SupportMapFragment mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
        replaceFragment(R.id.map, mapFragment);
        // The request waits for the map so that showMap always finds gMap set.
        mapFragment.getMapAsync(googleMap -> {
            gMap = googleMap;
            listenToGoogleMapMarkerClick();
            sendRequest();
        });
    }

    private void listenToGoogleMapMarkerClick() {
        if (getAddressHandler == null) {
            getAddressHandler = new MyHandler();
        }
        gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                // The first tap creates the selection; tapping the already highlighted marker
                // returns false, leaving the tap to the map's default handling, while any other
                // marker first restores the previous one.
                if (clickedMarker == null) {
                    clickedMarker = new ClickedMarker();
                    clickedMarker.setClickedMarker(marker);
                } else {
                    if (clickedMarker.isSameMarker(marker)) {
                        return false;
                    } else {
                        clickedMarker.resetLastMarker();
                        clickedMarker.setClickedMarker(marker);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Hands the position to GetAddressThread with a weak reference to getAddressHandler; the
     * coordinates are copied into MyLocation so MyHandler can tell whether the answer still
     * belongs to the highlighted marker.
     */
    private void geocodePosition(LatLng pos) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Location location = new Location("");
        location.setLatitude(pos.latitude);
        location.setLongitude(pos.longitude);
        MyLocation myLocation = new MyLocation();
        myLocation.latitude = pos.latitude;
        myLocation.longitude = pos.longitude;
        new GetAddressThread(new WeakReference<>(getAddressHandler), geocoder, location, myLocation);
    }

    private void initBaiduMap() {
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        MapStatus.Builder builder = new MapStatus.Builder();
        baiduMapOptions.mapStatus(builder.build());
        baiduMapOptions.compassEnabled(true);
        baiduMapOptions.zoomControlsEnabled(true);
        bFragment = SupportMapFragment.newInstance(baiduMapOptions);

        replaceFragment(R.id.map, bFragment);
        // The Baidu map is fetched on the fragment's first resume; the null check keeps later
        // resumes from re-registering listeners and re-sending the request.
        bFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                if (bMap == null) {
                    onBMapReady();
                }
            }
        });

        // Reverse geocoding for the Baidu path; answers come back to the listener registered
        // below.
        baiduGeocoder = GeoCoder.newInstance();
        baiduGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (clickedMarker == null) {
                    return;
                }
                com.baidu.mapapi.model.LatLng search = reverseGeoCodeResult.getLocation();
                com.baidu.mapapi.model.LatLng position = clickedMarker.getBaiduMarker().getPosition();
                Log.d("TrackHistoryActivity", "position " + position + " search " + search);
                // The answer is used only when its location matches the highlighted marker within
                // a very small tolerance; otherwise the current highlight is removed.
                if (Math.abs(search.latitude - position.latitude) <= 0.00000001f && Math.abs(search.longitude - position.longitude) <= 0.00000001f) {
                    if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        String address = reverseGeoCodeResult.getAddress();
                        clickedMarker.noticeAddressGet(address);
                    } else {
                        Log.w("TrackHistoryActivity", "failed get address code " + reverseGeoCodeResult.error);
                        clickedMarker.noticeAddressGet(getString(R.string.failed_get_address));
                    }
                } else {
                    clickedMarker.resetLastMarker();
                }
            }
        });
    }

    private void onBMapReady() {
        bMap = bFragment.getBaiduMap();
        bMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Each arrow's on-screen heading is its stored track angle plus the map's current
                // rotation; start and end markers are not in bMarkers and keep their drawn state.
                for (Marker bMarker : bMarkers) {
                    bMarker.setRotate(bMarker.getExtraInfo().getFloat("rotate") + mapStatus.rotate);
                }
            }
        });
        // Same selection rules as the Google marker listener.
        bMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (clickedMarker == null) {
                    clickedMarker = new ClickedMarker();
                    clickedMarker.setClickedMarker(marker);
                } else {
                    if (clickedMarker.isSameMarker(marker)) {
                        return false;
                    } else {
                        clickedMarker.resetLastMarker();
                        clickedMarker.setClickedMarker(marker);
                    }
                }
                return true;
            }
        });
        // The request goes out only after both listeners are set.
        sendRequest();
    }

    private void google_setUpMap() {
        // Needs at least one point, which showMap checks before calling.
        LatLng first = latLngs.get(0);

        first = GPSUtil.getGoogleCoor(first);

        com.google.android.gms.maps.model.Marker start = gMap.addMarker(new MarkerOptions()
                .flat(false)
                .anchor(0.5f, 0.5f)
                .position(first)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        // The tag is the point's index in latLngs; ClickedMarker reads it back to pick icons and
        // look up the bean.
        start.setTag(0);

        // A single point gets a fixed zoom, since bounds around one point have no extent; two or
        // more are fitted with 100 pixels of padding.
        if (latLngs.size() < 2) {
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(first, Constant.zoomLevel));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng item : latLngs) {
                builder.include(GPSUtil.getGoogleCoor(item));
            }
            LatLngBounds latLngBounds = builder.build();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
            gMap.animateCamera(cameraUpdate);
        }
    }

    private void baidu_setUpMap() {
        LatLng first = latLngs.get(0);

        com.baidu.mapapi.model.LatLng baiduFirst = GPSUtil.getBaiduCoor(first);

        Marker marker1 = (Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions().flat(false)
                .position(baiduFirst)
                .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.start)));
        // Baidu markers keep their icons and index in extra info, the counterpart of the Google
        // tag.
        marker1.setExtraInfo(BaiduFormater.createBundle(R.drawable.start, R.drawable.start_selected, 0));

        if (latLngs.size() < 2) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(baiduFirst, Constant.bZoomLevel);
            bMap.setMapStatus(mapStatusUpdate);
        } else {
            com.baidu.mapapi.model.LatLngBounds.Builder builder = new com.baidu.mapapi.model.LatLngBounds.Builder();
            for (LatLng item : latLngs) {
                builder.include(GPSUtil.getBaiduCoor(item));
            }
            com.baidu.mapapi.model.LatLngBounds latLngBounds = builder.build();
            MapStatusUpdate cameraUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
            bMap.animateMapStatus(cameraUpdate, 100);
        }
    }

    /**
     * The same button plays and pauses: each press flips its selected state and starts a new
     * worker under a new generation, so a pause press starts a worker that sees the button
     * unselected and stops at once, while the older worker sees the generation change and exits.
     */
    @OnClick(R.id.tv_play)
    public void onViewClicked() {
        if (filterBeans == null || filterBeans.size() == 0) {
            return;
        }
        tvPlay.setSelected(!tvPlay.isSelected());
        final int generation = ++playGeneration;
        new Thread(() -> {
            // size is taken once; a refilter bumps the generation, so the worker stops rather than
            // stepping through a changed list.
            int size = filterBeans.size();
            // the field is advanced on the UI thread, so the loop keeps its own counter
            for (int i = startIndex; i < size; i++) {
                System.out.println("walking");
                // Checked before each step, so a pause or stop takes effect within one step
                // interval.
                if (!tvPlay.isSelected() || generation != playGeneration) {
                    break;
                }
                runOnUiThread(() -> {
                    if (generation != playGeneration) {
                        return;
                    }
                    // Uses the field rather than i, so a resumed run continues from the last point
                    // actually drawn.
                    updateMark(startIndex);
                    startIndex++;
                });
                try {
                    // The delay per point is 1000 ms divided by fps, so 4 fps gives 250 ms; it is
                    // read each step, so dragging the bar changes speed mid-play.
                    Thread.sleep((long) (1000f / getSeekBarProgress()));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Only a run that reached the last point resets; a paused run leaves startIndex where
            // it stopped. Checked on the UI thread, after the steps posted before it.
            runOnUiThread(() -> {
                if (startIndex >= size) {
                    reset();
                }
            });
        }).start();
    }

    /**
     * Returns a heading in degrees, counterclockwise from north, in the plane of latitude against
     * longitude: north 0, south 180, east -90, west 90. For a north-east step with equal deltas
     * the slope is 1, atan gives 45, and 45 - 90 = -45. Identical points take the vertical branch
     * and return 180.
     */
    private double getAngle(LatLng from, LatLng to) {
        double slope = getSlope(from, to);
        if (slope == Double.MAX_VALUE) {
            if (to.latitude > from.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // atan only covers -90 to 90 degrees, so when the step goes west the result is turned by
        // half a circle.
        if (to.longitude - from.longitude < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return deltAngle + 180 * (radio / Math.PI) - 90;
    }

    /**
     * Equal longitudes would divide by zero, so Double.MAX_VALUE marks a due north or south step
     * for getAngle.
     */
    private double getSlope(LatLng from, LatLng to) {
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE;
        }
        return (to.latitude - from.latitude) / (to.longitude - from.longitude);
    }

    /**
     * Draws point index and the line back to point index - 1; index 0 is skipped because setUpMap
     * draws the start marker, so callers need 1 <= index < latLngs.size().
     */
    private void moveToIndex(final int index) {

        if (mapType == 0 && index != 0) {
            int endIndex = latLngs.size() - 1;
            LatLng latLng = latLngs.get(index);
            latLng = GPSUtil.getGoogleCoor(latLng);
            int icon = R.drawable.fangxiang;
            // The last point gets the end icon and no rotation, since there is no next point to
            // face.
            if (index == endIndex) {
                icon = R.drawable.end;
            }
            com.google.android.gms.maps.model.Marker object = gMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(icon)));
            object.setTag(index);

            if (index != endIndex) {
                object.setFlat(true);
                LatLng nextLatLng = latLngs.get(index + 1);
                nextLatLng = GPSUtil.getGoogleCoor(nextLatLng);
                // Negated because Google marker rotation turns clockwise while getAngle counts
                // counterclockwise.
                object.setRotation(-(float) getAngle(latLng, nextLatLng));
            }

            //draw line
            LatLng lastMarkerPosition = latLngs.get(index - 1);
            lastMarkerPosition = GPSUtil.getGoogleCoor(lastMarkerPosition);
            int width = UIUtils.dip2px(3);
            int color = ContextCompat.getColor(this, R.color.colorPrimary);
            gMap.addPolyline(new PolylineOptions().add(lastMarkerPosition, latLng).width(width).color(color));
        }

        if (mapType == 1 && index != 0) {
            int endIndex = latLngs.size() - 1;
            com.baidu.mapapi.model.LatLng latLng = GPSUtil.getBaiduCoor(latLngs.get(index));
            int icon = R.drawable.fangxiang;
            if (index == endIndex) {
                icon = R.drawable.end;
            }
            int iconSelected = R.drawable.fangxiang_selected;
            if (index == endIndex) {
                iconSelected = R.drawable.end_selected;
            }

            Marker marker = (Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(icon)));

            // Later points get higher z-indexes, so where markers overlap the newer one is on top.
            marker.setZIndex(index);
            Bundle bundle = BaiduFormater.createBundle(icon, iconSelected, index);
            if (index != endIndex) {
                marker.setFlat(true);
                com.baidu.mapapi.model.LatLng nextLatLng = GPSUtil.getBaiduCoor(latLngs.get(index + 1));
                // Both points are converted only because getAngle takes the Google LatLng type.
                float angle = (float) getAngle(Utils.convertToGg(latLng), Utils.convertToGg(nextLatLng));
                marker.setRotate(angle);
                // Stored so onMapStatusChangeFinish can add the map rotation to it later.
                bundle.putFloat("rotate", angle);
                marker.setExtraInfo(bundle);
                bMarkers.add(marker);
            } else {
                marker.setExtraInfo(bundle);
            }

            //draw line
            com.baidu.mapapi.model.LatLng lastMarkerPosition = GPSUtil.getBaiduCoor(latLngs.get(index - 1));
            int width = UIUtils.dip2px(3);
            int color = ContextCompat.getColor(this, R.color.colorPrimary);
            ArrayList<com.baidu.mapapi.model.LatLng> trackPoints = new ArrayList<>();
            trackPoints.add(latLng);
            trackPoints.add(lastMarkerPosition);
            com.baidu.mapapi.map.PolylineOptions polylineOptions = new com.baidu.mapapi.map.PolylineOptions().points(trackPoints).width(width).color(color);
            bMap.addOverlay(polylineOptions);
        }
    }

    /**
     * Index 0 wipes the map and redraws the start marker, which is how a run from the beginning
     * removes the previous run's arrows and lines; indexes past the end are ignored.
     */
    private void updateMark(int index) {
        if (index >= latLngs.size()) {
            L.d("end");
            return;
        }

        if (index == 0) {
            bMarkers.clear();
            clearMap();
            setUpMap();
        } else {
            moveToIndex(index);
        }
    }

    /**
     * Runs once a run has drawn the last point: stops playback so the next press replays from the
     * start, then tells the user.
     */
    private void reset() {
        stopPlay();
        UIUtils.showToastSafe(getString(R.string.play_finished));
    }


    /**
     * One selection shared by both map paths; it remembers the highlighted marker's normal icon
     * and z-index so resetLastMarker can put them back.
     */
    class ClickedMarker {
        com.google.android.gms.maps.model.BitmapDescriptor beforeGoogleDescriptor;
        com.google.android.gms.maps.model.BitmapDescriptor selectedGoogleDescriptor;
        float beforeGoogleZIndex;
        com.google.android.gms.maps.model.Marker googleClickedMarker;
        /**
         * -1 means no tag was found on the Google marker.
         */
        int googleIndex = -1;
        int baiduIndex;
        BitmapDescriptor beforeBaiduDescriptor;
        BitmapDescriptor baiduBitmapDescriptorelected;
        Marker baiduMarker;
        int beforeBaiduZIndex;

        /**
         * Saves the marker's z-index, picks normal and selected icons from its index (0 start,
         * last end, otherwise arrow), lifts it to z-index 10000 and shows a parsing placeholder
         * until the address arrives through MyHandler.
         */
        void setClickedMarker(com.google.android.gms.maps.model.Marker marker) {
            googleClickedMarker = marker;
            beforeGoogleZIndex = marker.getZIndex();
            LatLng position = marker.getPosition();
            geocodePosition(position);
            googleIndex = getMarkerIndex(marker);
            if (googleIndex == 0) {
                beforeGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.start);
                selectedGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.start_selected);
            } else if (googleIndex == (latLngs.size() - 1)) {
                beforeGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.end);
                selectedGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.end_selected);
            } else {
                beforeGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.fangxiang);
                selectedGoogleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.fangxiang_selected);
            }

            tvAddress.setText(R.string.parsing);
            googleClickedMarker.setIcon(selectedGoogleDescriptor);
            marker.setZIndex(10000);

            // Finds the bean by exact coordinate match; when several points share coordinates, the
            // first one's time and type are shown.
            LatLng latLng = latLngs.get(googleIndex);
            for (int i = 0; i < filterBeans.size(); i++) {
                HistoryTracksApiModel.HistoryTracksBean bean = filterBeans.get(i);
                if (bean.getLat() == latLng.latitude && bean.getLng() == latLng.longitude) {
                    tvLocationTime.setText(bean.getDateTime());
                    tvLocationType.setText(bean.getDataType());
                    break;
                }
            }
        }

        private int getMarkerIndex(com.google.android.gms.maps.model.Marker marker) {
            if (marker.getTag() != null) {
                return (int) marker.getTag();
            }
            return -1;
        }

        boolean isSameMarker(com.google.android.gms.maps.model.Marker marker) {
            return marker.equals(googleClickedMarker);
        }

        /**
         * Restores whichever markers are held; failures while restoring the Google marker are
         * printed and ignored.
         */
        void resetLastMarker() {
            if (googleClickedMarker != null) {
                try {
                    if (beforeGoogleDescriptor != null) {
                        googleClickedMarker.setIcon(beforeGoogleDescriptor);
                    }

                    googleClickedMarker.setZIndex(beforeGoogleZIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (baiduMarker != null) {
                if (beforeBaiduDescriptor != null) {
                    baiduMarker.setIcon(beforeBaiduDescriptor);
                }
                baiduMarker.setZIndex(beforeBaiduZIndex);
            }
        }

        public com.google.android.gms.maps.model.Marker getGoogleMarker() {
            return googleClickedMarker;
        }

        /**
         * Updates the address only while a marker is held.
         */
        public void noticeAddressGet(String address) {
            if (googleClickedMarker != null || baiduMarker != null) {
                tvAddress.setText(address);
            }
        }


        /**
         * An icon id of 0 means none was stored; a missing index parses as -1 and leaves the
         * marker unselected, although the icon fields are already replaced by then.
         */
        public void setClickedMarker(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            int[] res = BaiduFormater.parseBundle(extraInfo);
            if (res[0] != 0) {
                beforeBaiduDescriptor = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(res[0]);
            } else {
                beforeBaiduDescriptor = null;
            }
            if (res[1] != 0) {
                baiduBitmapDescriptorelected = com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(res[1]);
                Log.d("setClickedMarker", "selected res " + res[1]);
            } else {
                baiduBitmapDescriptorelected = null;
            }
            // The assignment stores the index before the sign test.
            if ((baiduIndex = res[2]) < 0) {
                return;
            } else {
                baiduMarker = marker;
            }

            beforeBaiduZIndex = marker.getZIndex();
            marker.setZIndex(10000);
            marker.setIcon(baiduBitmapDescriptorelected);
            L.d("setClickedMarker", "setClickedMarker baiduIndex " + baiduIndex);
            LatLng latLng = latLngs.get(baiduIndex);
            for (int i = 0; i < filterBeans.size(); i++) {
                HistoryTracksApiModel.HistoryTracksBean bean = filterBeans.get(i);
                if (bean.getLat() == latLng.latitude && bean.getLng() == latLng.longitude) {
                    tvLocationTime.setText(bean.getDateTime());
                    tvLocationType.setText(bean.getDataType());
                    break;
                }
            }

            // The answer arrives in onGetReverseGeoCodeResult, which checks it against this
            // marker's position.
            if (baiduGeocoder != null) {
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(marker.getPosition());
                baiduGeocoder.reverseGeoCode(reverseGeoCodeOption);
            } else {
                L.e("geocoder is not init");
            }
        }

        public boolean isSameMarker(Marker marker) {
            return marker.equals(baiduMarker);
        }

        public Marker getBaiduMarker() {
            return baiduMarker;
        }
    }

    /**
     * Packs and unpacks the extra info on each Baidu marker; parseBundle returns icon, selected
     * icon and index in that order, with 0 for a missing icon and -1 for a missing index.
     */
    static class BaiduFormater {
        static Bundle createBundle(int icon, int iconSelected, int index) {
            Bundle bundle = new Bundle();
            bundle.putInt("icon", icon);
            bundle.putInt("iconSelected", iconSelected);
            bundle.putInt("index", index);
            return bundle;
        }

        static int[] parseBundle(Bundle bundle) {
            int icon = bundle.getInt("icon");
            int iconSelected = bundle.getInt("iconSelected");
            int index = bundle.getInt("index", -1);
            return new int[]{icon, iconSelected, index};
        }
    }

    /**
     * Shows an address from GetAddressThread only when its coordinates still equal the highlighted
     * Google marker's position, so an answer for an earlier tap is dropped.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof MyLocation) {
                MyLocation myLocation = (MyLocation) obj;
                L.d("get my location " + myLocation.address);
                com.google.android.gms.maps.model.Marker marker = clickedMarker.getGoogleMarker();
                if (marker != null) {
                    LatLng position = marker.getPosition();
                    if (position.latitude == myLocation.latitude && position.longitude == myLocation.longitude) {
                        clickedMarker.noticeAddressGet(myLocation.address);
                    }
                }
            }
        }
    }
}
