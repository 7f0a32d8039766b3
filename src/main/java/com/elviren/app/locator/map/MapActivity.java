/*
 * Shows one tracker's latest reported position on either a Google or a Baidu map, chosen from a
 * shared setting and toggled by a button, with a marker, an accuracy circle and an info window
 * listing the report's fields. The first report comes from the launching intent; later ones arrive
 * from STOMP topics through the shared WebSocketManager and from local broadcasts, and each passes
 * through MyDeviceBean.setRealTimeData, so only a reported change replaces realTimeDataBean and
 * redraws via setUpMap. Online state lives in the onLine LiveData: a true value subscribes once to
 * activeDataInit, whose first message publishes an init key that starts the continuous
 * activeDataUpdate stream. onPause drops every subscription and clears that key, and onResume
 * rebuilds them from onLine. Missing addresses are filled by reverse geocoding, shown in the info
 * window and uploaded to the server.
 */
package com.elviren.app.locator.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.bluetooth.EV07BHelper;
import com.elviren.app.locator.bluetooth.genera.GeofencesActivity;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.OnlineTrackerListModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.tracker.DeviceBean;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class MapActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until that call; initData
     * already writes mapTypeBtn, which is why binding must come first.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.map)
    FrameLayout map;
    @BindView(R.id.locBtn)
    CircleImageView locBtn;
    @BindView(R.id.mapTypeBtn)
    ImageButton mapTypeBtn;
    @BindView(R.id.mapModelBtn)
    ImageButton mapModelBtn;
    @BindView(R.id.tools)
    LinearLayout tools;

    @BindView(R.id.btnView)
    LinearLayout btnView;

    /**
     * The two icons for the map-type button, picked by getMapTypeDrawable from mapType.
     */
    @BindDrawable(R.drawable.google)
    Drawable googleBitmap;
    @BindDrawable(R.drawable.baidu)
    Drawable baiduBitmap;

    /**
     * Latest accepted report. It is set from the intent extra, then replaced only when
     * item.setRealTimeData reports a change; initWidgets and the drawing code read it
     * unconditionally, so the launching intent is expected to carry it.
     */
    private LastReportDataApiModel.RealTimeDataBean realTimeDataBean;
    /**
     * Tracker list entry from the intent; supplies the IMEI for the topic paths, the icon
     * parameters passed to Utils.showDeviceIcon, and the type name checked against "EV07B".
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    private GoogleMap gMap;
    private BaiduMap bMap;
    private com.google.android.gms.maps.SupportMapFragment gFragment;
    private SupportMapFragment bFragment;
    /**
     * 0 selects Google and 1 selects Baidu; read from DataSource in initData and flipped by
     * setMapType.
     */
    private int mapType = 0;
    /**
     * Map overlays are created lazily by the first setUpMap icon callback for each map and then
     * moved in place; a circle is set back to null when it is removed.
     */
    private Marker bDeviceMarker;
    private com.google.android.gms.maps.model.Circle gCircle;
    private Circle bCirlce;
    /**
     * Single inflated info-window view, shared by both maps and refilled by setInfoViewContent on
     * each show.
     */
    private View infoView;

    /**
     * Baidu reverse geocoder; each Baidu lookup in getAddress destroys the previous instance
     * before creating a new one, and onDestroy destroys the last.
     */
    GeoCoder mSearch;
    /**
     * Last value computed by setOnline; passed to the icon loader so the marker reflects online
     * state.
     */
    private boolean isOnline = false;
    /**
     * Only the Baidu path reads this: a map click clears it and a marker click sets it, and
     * showInfoWindow hides the Baidu info window while it is false.
     */
    private boolean infoWindowIsShown = true;    // 设备显示光标上状态
    /**
     * Set in initWidgets; controls locBtn visibility and which geofence screen the geo button
     * opens.
     */
    private boolean is07B;

    // Receivers for the real-time data and online status broadcasts
    private BroadcastReceiver realDataReceiver;
    private BroadcastReceiver realStatusReceiver;

    /**
     * Subscription to the per-user activeStatusInit topic; disposed before each resubscription and
     * in onPause.
     */
    Disposable initStatusDisposable;

    /**
     * Created only when the intent has extras; holds the change-check state and the init-key
     * LiveData that links activeDataInit to updateData.
     */
    private MyDeviceBean item;
    /**
     * Starts false. observeOnline reacts to each true value, and it is written by setOnline, by
     * the status-init subscription and by observeConnect on connection loss.
     */
    private MutableLiveData<Boolean> onLine = new MutableLiveData<>(false);
    /**
     * One-shot activeDataInit subscription, disposed from its own callback after the first
     * message.
     */
    private Disposable initDataDispose;
    /**
     * Continuous activeDataUpdate subscription opened by updateData.
     */
    private Disposable activeDataDispose;
    private com.google.android.gms.maps.model.Marker deviceMarker;

    /**
     * Marks the tracker online when the list contains its IMEI, e.g. list ["A","B"] with IMEI "B"
     * gives true. LiveData dispatches every setValue even for an equal value, so the comparison
     * keeps observeOnline from restarting initActiveData for a repeated state. A null list throws
     * inside the try, is logged, and leaves isOnline unchanged, but the icon is still refreshed.
     */
    public void setOnline(ArrayList list) {
        try {
            isOnline = list.contains(realTimeDataBean.getTrackerIMEI());
            if (!Boolean.valueOf(isOnline).equals(onLine.getValue())) {
                onLine.setValue(isOnline);
            }
        } catch (Exception e) {
            L.d(e.toString());
        }
        updateOnlineTracker(isOnline);
    }

    /**
     * Loads the icon for the given online state and applies it only to the marker of the map
     * currently shown. If that marker does not exist yet nothing changes; setUpMap later loads the
     * icon itself using isOnline.
     */
    private void updateOnlineTracker(boolean isOnline) {
        Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (mapType == 0 && gMap != null && deviceMarker != null) {
                    deviceMarker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                }
                if (mapType == 1 && bMap != null && bDeviceMarker != null) {
                    bDeviceMarker.setIcon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(resource));
                }
            }
        }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), isOnline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binds the views that initData and initWidgets write to, so it has to run before them.
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        // initData supplies realTimeDataBean, pageDataBean, item and mapType, which every later
        // step reads, so it has to run first. observeInitActiveData registers nothing when the
        // intent had no extras.
        initData();
        initWidgets();
        switchMap();
        registerBroadCast();
        observeConnect();
        observeOnline();
        observeInitActiveData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause dropped the subscriptions. An online device gets them back through
        // initActiveData, and an offline one asks the server for its status again.
        Boolean value = onLine.getValue();
        if (value != null && value) {
            initActiveData();
        }

        // The icon is refreshed in either state so it matches isOnline after returning to the
        // screen.
        if (value != null) {
            updateOnlineTracker(isOnline);
        }

        if (value != null && !value) {
            initDeviceStatus();
        }

    }

    /**
     * Asks the server for the online state of the user's trackers through the activeStatusInit
     * topic. It does nothing without a user name. Each message maps IMEIs to online flags, and
     * only this tracker's entry is read; JSON parsing runs on the io scheduler and handling on the
     * main thread.
     */
    private void initDeviceStatus() {
        String userName = DataSource.shareInstance().getUserName();
        if (userName == null) return;
        Log.d("MyDevicesActivity", "initStatus ");
        L.d("main thread id " + android.os.Process.myPid());
        //订阅设备状态
        if (initStatusDisposable != null) initStatusDisposable.dispose();
        try {
            initStatusDisposable = WebSocketManager.getInstance()
                    .topic("/app/" + userName + "/activeStatusInit")
                    .map(new Function<StompMessage, ApiModel>() {
                        @Override
                        public ApiModel apply(@NonNull StompMessage stompMessage) throws Exception {
                            return new Gson().fromJson(stompMessage.getPayload(), new TypeToken<ApiModel<OnlineTrackerListModel>>() {
                            }.getType());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiModel>() {
                        @Override
                        public void accept(@NonNull ApiModel listApiModel) {
                            // The cast matches the TypeToken used in the map step above.
                            HashMap<String, Boolean> activeStatusList = ((OnlineTrackerListModel) listApiModel.getData()).getActiveStatusList();
                            String trackerIMEI = pageDataBean != null ? pageDataBean.getTrackerIMEI() : null;
                            if (TextUtils.isEmpty(trackerIMEI)) return;
                            // isInit avoids calling initActiveData twice. If onLine was false and
                            // the message says true, setValue(true) makes observeOnline start
                            // initActiveData. If onLine was already true, the flag stays false and
                            // the call is made directly below. A false or missing entry starts
                            // nothing.
                            boolean isInit = false;
                            Boolean online = activeStatusList.get(trackerIMEI);
                            if (online != null) {
                                updateOnlineTracker(online);
                                if (onLine.getValue() == null || onLine.getValue() != online) {
                                    isInit = true;
                                    onLine.setValue(online);
                                }
                            }
                            if (!isInit && online != null && online) {
                                initActiveData();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            L.e("websocketError:" + throwable.getMessage() + " ");
                            throwable.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A non-empty init key starts the activeDataUpdate stream for that IMEI. onPause sets the key
     * to null, which this observer ignores, so the stream only restarts after initActiveData
     * publishes a key again.
     */
    private void observeInitActiveData() {
        if (item != null) {
            item.getInitImeiKey().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String initImei) {
                    if (!TextUtils.isEmpty(initImei)) {
                        updateData(initImei);
                    }
                }
            });
        }
    }

    /**
     * Each true value starts the activeDataInit handshake. A false value does nothing here;
     * observeConnect performs the teardown on connection loss.
     */
    private void observeOnline() {
        onLine.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean online) {
                if (online != null && online) {
                    initActiveData();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Drops all three subscriptions while the screen is hidden; onResume rebuilds them from
        // onLine.
        if (initDataDispose != null && !initDataDispose.isDisposed()) {
            initDataDispose.dispose();
        }

        if (activeDataDispose != null && !activeDataDispose.isDisposed()) {
            activeDataDispose.dispose();
        }

        if (initStatusDisposable != null) initStatusDisposable.dispose();

        // Clearing the key forces the next resume through activeDataInit before activeDataUpdate
        // is subscribed again.
        if (item != null) item.updateInitImeiKey(null);

        super.onPause();
    }

    /**
     * True only when the map object for the current mapType exists; setUpMap dereferences that
     * map, so every data path checks this before redrawing.
     */
    boolean mapLoaded() {
        return (mapType == 1 && bMap != null) ||
                (mapType == 0 && gMap != null);
    }

    /**
     * Requests the tracker's latest report on activeDataInit. The first message is handled, then
     * the subscription disposes itself and publishes the payload's IMEI as the init key, which
     * observeInitActiveData turns into an updateData subscription. Any earlier init subscription
     * is disposed first, so repeated calls from onResume and observeOnline leave only one open.
     */
    private void initActiveData() {
        if (pageDataBean == null) return;
        final String trackerIMEI = pageDataBean.getTrackerIMEI();
        L.d("initActiveData " + trackerIMEI);
        removeInitDispose();

        try {
            initDataDispose = WebSocketManager.getInstance()
                    .topic("/app/" + trackerIMEI + "/activeDataInit")
                    .map(new Function<StompMessage, ApiModel>() {
                        @Override
                        public ApiModel apply(@NonNull StompMessage stompMessage) throws Exception {
                            return new Gson().fromJson(stompMessage.getPayload(), new TypeToken<ApiModel<LastReportDataApiModel>>() {
                            }.getType());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ApiModel>() {
                        @Override
                        public void accept(@NonNull ApiModel apiModel) {
                            LastReportDataApiModel.RealTimeDataBean realTimeData =
                                    ((LastReportDataApiModel) apiModel.getData()).getRealTimeData();
                            // Without item the message is dropped, and no init key is published,
                            // so updates never start.
                            if (item == null) return;
                            boolean update = item.setRealTimeData(realTimeData);
                            LastReportDataApiModel data = new LastReportDataApiModel();
                            data.setImei(item.getImei().getValue());
                            data.setRealTimeData(realTimeData);

                            // Redraws only when the change check reports new content and the
                            // current map is ready; an unready map draws the stored bean once its
                            // ready callback runs setUpMap.
                            if (update) {
                                realTimeDataBean = realTimeData;
                                if (mapLoaded()) setUpMap();
                            }

                            // Disposing inside its own callback makes this a one-shot request.
                            if (initDataDispose != null) initDataDispose.dispose();
                            item.updateInitImeiKey(((LastReportDataApiModel) apiModel.getData()).getImei());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            L.e("websocketError:" + throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams live reports for the IMEI from the init key. item is non-null here, because this is
     * only reached through observeInitActiveData, which registers only when item exists. Any
     * previous stream is disposed first.
     */
    private void updateData(String initImei) {
        removeActiveDataDispose();
        try {
            activeDataDispose = WebSocketManager.getInstance()
                    .topic("/user/" + initImei + "/activeDataUpdate")
                    .map(new Function<StompMessage, LastReportDataApiModel.RealTimeDataBean>() {
                        @Override
                        public LastReportDataApiModel.RealTimeDataBean apply(@NonNull StompMessage stompMessage) throws Exception {
                            return new Gson().fromJson(stompMessage.getPayload(), new TypeToken<LastReportDataApiModel.RealTimeDataBean>() {
                            }.getType());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LastReportDataApiModel.RealTimeDataBean>() {
                        @Override
                        public void accept(@NonNull LastReportDataApiModel.RealTimeDataBean result) {
                            // The local broadcast also reaches this activity's realDataReceiver,
                            // where the same bean goes through the change check again.
                            sendNotification(result);
                            boolean update = item.setRealTimeData(result);
                            if (update) {
                                realTimeDataBean = result;
                                if (mapLoaded()) setUpMap();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            L.e("websocketError:" + throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action string matches realDataReceiver's filter, and the bean travels as a Serializable
     * under "realTimeData".
     */
    private void sendNotification(LastReportDataApiModel.RealTimeDataBean result) {
        Intent intent = new Intent("com.elviren.app.locator.RealTimeDataService");
        Bundle bundle = new Bundle();
        bundle.putSerializable("realTimeData", result);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * On ERROR or CLOSED the tracker is treated as offline and both data subscriptions are
     * dropped. OPENED does nothing here; data resumes only once onLine turns true again through a
     * status broadcast or a status-init message.
     */
    private void observeConnect() {
        WebSocketManager.getInstance().getStatus().observe(this, new Observer<LifecycleEvent.Type>() {
            @Override
            public void onChanged(LifecycleEvent.Type type) {
                if (type == null) return;
                switch (type) {
                    case ERROR:
                    case CLOSED:
                        onLine.setValue(false);
                        removeInitDispose();
                        removeActiveDataDispose();
                        break;
                    case OPENED:
                        break;
                }
            }
        });
    }

    /**
     * Disposes without clearing the field; a second dispose of an already disposed RxJava
     * Disposable does nothing.
     */
    private void removeInitDispose() {
        if (initDataDispose != null) {
            initDataDispose.dispose();
        }
    }


    private void removeActiveDataDispose() {
        if (activeDataDispose != null) {
            activeDataDispose.dispose();
        }
    }

    /**
     * The EV07B check tolerates a null type name and only then shows the Bluetooth locate button.
     */
    private void initWidgets() {
        navigationBar.setText(R.id.title, realTimeDataBean.getTrackerName());
        is07B = pageDataBean.getTrackerTypeName() != null
                && pageDataBean.getTrackerTypeName().equals("EV07B");
        locBtn.setVisibility(is07B ? View.VISIBLE : View.GONE);
    }


    /**
     * Created lazily in getAddress on the main thread, so its no-argument constructor binds it to
     * the main looper; onDestroy clears its queue and the field.
     */
    private MyHandler handler;

    /**
     * Receives Google geocoding results. An address is applied only when the coordinates in the
     * message exactly equal the bean's current raw lat and lng, so a reply for a position that has
     * since changed is dropped. A match stores the address, refreshes the open info window and
     * uploads it.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;

            if (obj instanceof MyLocation) {
                MyLocation location = ((MyLocation) obj);
                L.d("get my location " + location.address);
                if (realTimeDataBean.getLat() == location.latitude
                        && realTimeDataBean.getLng() == location.longitude) {
                    L.d("google regeocode address " + location.address);
                    realTimeDataBean.setAddress(location.address);
                    if (deviceMarker != null) deviceMarker.showInfoWindow();
                    upLoadAddress(location.address);
                }
            }

        }
    }

    /**
     * Runs only while the bean has no address, so a stored address, even an empty one, stops
     * further lookups. The lookup uses coordinates converted for the current map. Google work goes
     * to GetAddressThread with the raw coordinates attached for the stale check. Baidu captures
     * reqLat and reqLng to discard answers for an older position.
     */
    private void getAddress() {

        if (handler == null) handler = new MyHandler();
        if (realTimeDataBean.getAddress() == null) {
            Location location = getLocation();
            //google
            if (mapType == 0) {
                L.d(String.format("谷歌解析:%s", location.toString()));
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                MyLocation defaultLocation = new MyLocation();
                defaultLocation.latitude = realTimeDataBean.getLat();
                defaultLocation.longitude = realTimeDataBean.getLng();
                new GetAddressThread(new WeakReference<Handler>(handler), geocoder, location, defaultLocation);

            } else {
                //百度
                L.d(String.format("百度解析:%f,%f", location.getLatitude(), location.getLongitude()));
                if (mSearch != null) mSearch.destroy();
                mSearch = GeoCoder.newInstance();
                final double reqLat = realTimeDataBean.getLat();
                final double reqLng = realTimeDataBean.getLng();
                LatLng gps = new LatLng(location.getLatitude(), location.getLongitude());
                ReverseGeoCodeOption desc_gps = new ReverseGeoCodeOption()
                        .location(gps).radius(500);
                mSearch.reverseGeoCode(desc_gps);
                mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        // A reply is ignored if a newer report moved the device while the lookup
                        // was running.
                        if (realTimeDataBean.getLat() != reqLat || realTimeDataBean.getLng() != reqLng) return;
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            L.d("onGetReverseGeoCodeResult  " + result.getAddress());
                            String address = result.getAddress();
                            // The address is stored before showInfoWindow runs, so its getAddress
                            // call finds one and does not start another lookup.
                            realTimeDataBean.setAddress(address);
                            showInfoWindow(bDeviceMarker);
                            upLoadAddress(address);
                        } else {
                            L.d(result == null ? "result null " : " error code " + result.error + " message ");
                            // A failed lookup stores an empty address, which ends retries for this
                            // report; upLoadAddress skips empty strings.
                            realTimeDataBean.setAddress("");
                            showInfoWindow(bDeviceMarker);
                            upLoadAddress("");
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts the bean's raw coordinates with GPSUtil into the current map's coordinate system.
     * The Location object only carries the result for the geocoders.
     */
    private Location getLocation() {
        Location location = new Location("");
        if (mapType == 0) {
            com.google.android.gms.maps.model.LatLng gps = GPSUtil.getGoogleCoor(realTimeDataBean.getLat(), realTimeDataBean.getLng());
            location.setLatitude(gps.latitude);
            location.setLongitude(gps.longitude);
        } else {
            LatLng gps = GPSUtil.getBaiduCoor(realTimeDataBean.getLat(), realTimeDataBean.getLng());
            location.setLatitude(gps.latitude);
            location.setLongitude(gps.longitude);
        }
        return location;
    }

    /**
     * Uploads the raw, unconverted coordinates with a tag for the map whose geocoder produced the
     * address. The call is queued asynchronously with a generic callback, and empty results are
     * never sent.
     */
    private void upLoadAddress(String address) {
        if (address == null || address.isEmpty()) return;
        String lat = String.valueOf(realTimeDataBean.getLat());
        String lng = String.valueOf(realTimeDataBean.getLng());
        String type = mapType == 0 ? "googlemap" : "baidumap";

        Retrofits.instance().saveLocalAddressRes(lat, lng, type, address).enqueue(new RequestCallBack<>());
    }

    /**
     * Registers two local receivers, which onDestroy unregisters. Real-time data is applied only
     * for this tracker's IMEI and only when the change check reports new content. The
     * realTimeDataBean check also covers item, because realTimeDataBean can only be non-null once
     * initData has created item.
     */
    private void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elviren.app.locator.RealTimeDataService");

        this.realDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle bundle = intent.getExtras();
                LastReportDataApiModel.RealTimeDataBean result = (LastReportDataApiModel.RealTimeDataBean) bundle.get("realTimeData");
                if (result != null && realTimeDataBean != null
                        && result.getTrackerIMEI().equals(realTimeDataBean.getTrackerIMEI())) {
                    Log.d("MapActivity", "receive real time data imei " + result.getTrackerIMEI());
                    if (item.setRealTimeData(result)) {
                        realTimeDataBean = result;
                        if (mapLoaded()) setUpMap();
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(realDataReceiver, filter);


        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.elviren.app.locator.RealStatusService");
        //receiver
        this.realStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ArrayList<String> onlineTrackers = intent.getStringArrayListExtra("onlineTrackers");
                // Online-tracker lists broadcast elsewhere are handled the same way as the list
                // from the intent.
                setOnline(onlineTrackers);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(realStatusReceiver, statusFilter);

    }

    /**
     * On the first visit to a map it is created asynchronously and drawn from its ready callback;
     * later visits redraw at once. Either way the map's fragment is placed in the map container.
     */
    private void switchMap() {
        if (mapType == 0) {  // google
            if (gMap == null) initGoogleMap();
            else setUpMap();
            addFragment(R.id.map, gFragment);

        } else {  // baidu
            if (bMap == null) initBaiduMap();
            else setUpMap();
            addFragment(R.id.map, bFragment);
        }
    }

    /**
     * Satellite is used while mapModelBtn is selected. Both existing maps are updated, and each
     * map's ready callback calls this again, so a map created later starts in the chosen mode.
     */
    private void switchMapMode() {
        boolean animation = mapModelBtn.isSelected();
        if (gMap != null) gMap.setMapType(animation ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        if (bMap != null) bMap.setMapType(animation ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
    }

    @Override
    public void onDestroy() {
        // Unregisters both receivers and disposes both data streams.
        if (realDataReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(realDataReceiver);
        if (realStatusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(realStatusReceiver);
        removeActiveDataDispose();
        removeInitDispose();
        if (mSearch != null) mSearch.destroy();
        if (handler != null) {
            // Removing queued messages keeps a late geocoding result from reaching the activity
            // after destroy; with the field null, a later getAddress would create a fresh handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Starts an address lookup, moves the camera (zoom 15 on Google, 19 on Baidu) and loads the
     * device icon. The marker and circle are created or updated only in the icon callback.
     * mapLoaded must be true for the current map before this runs.
     */
    private void setUpMap() {
        getAddress();
        if (mapType == 0) {
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(realTimeDataBean.getGoogleCoor(), 15));
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (deviceMarker == null) {
                        deviceMarker = gMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(realTimeDataBean.getGoogleCoor()).icon(BitmapDescriptorFactory.fromBitmap(resource)));
                        deviceMarker.showInfoWindow();
                    }

                    deviceMarker.setPosition(realTimeDataBean.getGoogleCoor());
                    // Keeps the window's open or closed state across position updates; showing it
                    // again rebuilds the contents through the adapter's getInfoWindow.
                    if (deviceMarker.isInfoWindowShown()) {
                        deviceMarker.showInfoWindow();
                    } else {
                        deviceMarker.hideInfoWindow();
                    }

                    if (gCircle == null) {
                        gCircle = gMap.addCircle(new com.google.android.gms.maps.model.CircleOptions()
                                .center(realTimeDataBean.getGoogleCoor())
                                .radius(realTimeDataBean.getRadius())
                                .strokeWidth(1)
                                .strokeColor(UIUtils.getColor(R.color.colorAccentLight))
                                .fillColor(UIUtils.getColor(R.color.colorAccentLight))
                        );

                    }
                    // A radius of 0 or less means no accuracy circle is shown. The circle is
                    // created again after a removal and otherwise updated in place.
                    if (realTimeDataBean.getRadius() > 0) {
                        gCircle.setCenter(realTimeDataBean.getGoogleCoor());
                        gCircle.setRadius(realTimeDataBean.getRadius());
                    } else {
                        gCircle.remove();
                        gCircle = null;
                    }

                }


            }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), isOnline);


        }

        if (mapType == 1) {
            bMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(realTimeDataBean.getBaiduCoor()).zoom(19).build()));
            Utils.showDeviceIcon(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    // The Baidu marker is created once and then only moved, just as the Google one
                    // is.
                    if (bDeviceMarker == null)
                        bDeviceMarker = (Marker) bMap.addOverlay(new com.baidu.mapapi.map.MarkerOptions()
                                .position(realTimeDataBean.getBaiduCoor())
                                .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(resource)));

                    bDeviceMarker.setPosition(realTimeDataBean.getBaiduCoor());
                    showInfoWindow(bDeviceMarker);

                    // Returning true consumes the click, and the flag is set so showInfoWindow
                    // actually shows the window.
                    bMap.setOnMarkerClickListener(marker -> {
                        infoWindowIsShown = true;
                        showInfoWindow(marker);
                        return true;
                    });

                    // The circle is always built and then removed when the radius is not positive;
                    // the int cast truncates, e.g. 25.7 becomes 25.
                    if (bCirlce == null) {
                        bCirlce = (Circle) bMap.addOverlay(new com.baidu.mapapi.map.CircleOptions()
                                .center(realTimeDataBean.getBaiduCoor())
                                .radius((int) realTimeDataBean.getRadius())
                                .stroke(new Stroke(1, UIUtils.getColor(R.color.colorAccentLight)))
                                .fillColor(UIUtils.getColor(R.color.colorAccentLight))
                        );

                    }
                    if (realTimeDataBean.getRadius() > 0) {
                        bCirlce.setCenter(realTimeDataBean.getBaiduCoor());
                        bCirlce.setRadius((int) realTimeDataBean.getRadius());
                    } else {
                        bCirlce.remove();
                        bCirlce = null;
                    }

                }
            }, pageDataBean.getTrackerIcon(), pageDataBean.getTrackerIconType(), pageDataBean.getTrackerIconTime(), isOnline);


        } else {
            L.e("bMap is null");
        }
    }

    /**
     * Inflated once and cached, so both maps reuse the same view.
     */
    private View getInfoView() {
        if (infoView == null) {
            View infoView = getLayoutInflater().inflate(R.layout.layout_info_window, null);
            infoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.infoView = infoView;
        }
        return infoView;
    }

    /**
     * 百度弹窗
     */
    private void showInfoWindow(Marker marker) {
        // getAddress runs first, so a marker shown without an address starts a lookup. The window
        // is offset upward by the icon bitmap height, e.g. a 60-pixel icon gives -60, so it sits
        // above the marker rather than over it.
        getAddress();
        if (marker == null) return;
        View content = setInfoViewContent();
        int offset = marker.getIcon().getBitmap().getHeight();
        if (!infoWindowIsShown) {
            bMap.hideInfoWindow();
        } else {
            bMap.showInfoWindow(new InfoWindow(content, marker.getPosition(), -offset));

        }
    }

    private String getInfoViewContent(int type) {
        // The last data time is split on spaces, so the first part becomes the date line and the
        // second the time line.
        String[] datetime = realTimeDataBean.getLastDataTime().split(" ");
        StringBuilder builder = new StringBuilder();
        addText(builder, R.string.device_name, realTimeDataBean.getTrackerName());
        addText(builder, R.string.date, datetime[0]);
        addText(builder, R.string.time, datetime[1]);
        addText(builder, R.string.lat_and_lng, realTimeDataBean.getLat() + "," + realTimeDataBean.getLng());
        addText(builder, R.string.battery, realTimeDataBean.getBattery() + "%");
        // The describe text is appended in parentheses when present; for example data type "GPS"
        // with describe "x" gives "GPS(x)".
        addText(builder, R.string.signal_type, realTimeDataBean.getDataType() + (!TextUtils.isEmpty(realTimeDataBean.getDescribe()) ? ("(" + realTimeDataBean.getDescribe() + ")") : ""));
        addText(builder, R.string.signal_quality, realTimeDataBean.getSignalSize());
        addText(builder, R.string.gps_status, realTimeDataBean.getGpsStatus());
        addText(builder, R.string.working_mode, "Mode" + realTimeDataBean.getWorkMode());
        // Until geocoding answers, the address line shows the "parsing" placeholder string.
        addText(builder, R.string.address, realTimeDataBean.getAddress() != null ?
                realTimeDataBean.getAddress() : getString(R.string.parsing));
        // For a non-zero type the trailing newline of the last line is removed; type 0 returns
        // only the my-location string.
        return type != 0 ? builder.toString().substring(0, builder.toString().length() - 1) :
                getString(R.string.my_location);
    }

    /**
     * Appends "label: value" plus a newline. A value that is null or contains "null" is skipped,
     * which also drops concatenations such as "Mode" with a null work mode, giving "Modenull".
     */
    private StringBuilder addText(StringBuilder builder, int stringResId, String value) {
        if (value != null && !value.contains("null")) {
            builder.append(getString(stringResId)).append(": ").append(value).append("\n");
        }
        return builder;
    }

    /**
     * 设置弹窗View
     */
    final View setInfoViewContent() {
        // Used by the Google adapter as the whole info window and by the Baidu showInfoWindow, so
        // both show the same text.
        View infoView = getInfoView();
        TextView textView = infoView.findViewById(R.id.textView);
        textView.setText(getInfoViewContent(1));
        return infoView;
    }


    /**
     * Reads the Serializable extras, seeds item with both beans, then computes online state from
     * the list in the intent. mapType comes from DataSource whether or not extras were present.
     */
    private void initData() {
        if (getIntent().getExtras() != null) {
            realTimeDataBean = (LastReportDataApiModel.RealTimeDataBean) getIntent().getExtras().get("RealTimeDataBean");
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
            item = new MyDeviceBean();
            item.setPageDataBean(pageDataBean);
            item.setRealTimeData(realTimeDataBean);
            ArrayList onlineTrackers = (ArrayList) getIntent().getExtras().get("onlineTrackers");
            setOnline(onlineTrackers);
        }
        mapType = DataSource.shareInstance().mapType;
        mapTypeBtn.setImageDrawable(getMapTypeDrawable());
    }

    private Drawable getMapTypeDrawable() {
        return mapType == 0 ? googleBitmap : baiduBitmap;
    }

    /**
     * 初始化谷歌地图
     */
    private void initGoogleMap() {
        // Without Play Services the method returns, gMap stays null and mapLoaded stays false for
        // Google. The loading HUD closes either when the map is ready or after the 2-second timer,
        // whichever comes first.
        if (!Utils.isGooglePlayServiceAvailable(this)) {
            return;
        }
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.loading_map));
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (hud.isShowing())
                        hud.dismiss();
                });
        gFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
        // The map is stored, configured and drawn in this callback, which is why switchMap does
        // not call setUpMap on the first visit.
        gFragment.getMapAsync(googleMap -> {
            hud.dismiss();
            gMap = googleMap;
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                    return setInfoViewContent();
                }

                @Override
                public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                    return null;
                }
            });
            // Returning false keeps the default Google marker behaviour of opening the info
            // window; the tools bar is hidden while it shows, and a map click brings it back.
            googleMap.setOnMarkerClickListener(marker -> {
                tools.setVisibility(View.INVISIBLE);
                return false;
            });

            googleMap.setOnMapClickListener(latLng -> tools.setVisibility(View.VISIBLE));
            switchMapMode();
            setUpMap();
        });
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        // The fragment starts centred on the device at zoom 19. The map object is fetched each
        // time the fragment reaches ON_RESUME, so onBMapReady may run more than once, reinstalling
        // its listener and redrawing.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(realTimeDataBean.getBaiduCoor()).zoom(19);
        bFragment = SupportMapFragment.newInstance(new BaiduMapOptions().mapStatus(builder.build())
                .compassEnabled(false)
                .zoomControlsEnabled(false));

        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.loading_map));
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (hud.isShowing())
                        hud.dismiss();
                });

        bFragment.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void onResume() {
                onBMapReady();
            }
        });
    }

    private void onBMapReady() {
        // Fetched here rather than at fragment creation; the map object is read once the fragment
        // has resumed.
        bMap = bFragment.getBaiduMap();
        bMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map click closes the Baidu window and clears the flag so later redraws keep it
                // closed until a marker click.
                bMap.hideInfoWindow();
                infoWindowIsShown = false;
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        switchMapMode();
        setUpMap();
    }


    /**
     * Every screen opened here receives the tracker's PageDataBean. Settings choose their screen
     * by the EV07B type name, and the geofence screen by is07B, together with the raw coordinates,
     * type 1 and the IMEI.
     */
    @OnClick({R.id.locBtn, R.id.mapTypeBtn, R.id.mapModelBtn, R.id.settingBtn, R.id.trackBtn, R.id.geoBtn, R.id.alarmBtn})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.locBtn:
                show();
                break;
            case R.id.mapTypeBtn:
                setMapType();
                break;
            case R.id.mapModelBtn:
                setMapMode();
                break;
            case R.id.settingBtn:
                Class<? extends Activity> cls = "EV07B"
                        .equals(pageDataBean.getTrackerTypeName()) ? DeviceSetting2Activity.class : DeviceSettingActivity.class;
                Intent settingIntent = new Intent(this, cls);
                bundle = new Bundle();
                bundle.putSerializable("PageDataBean", pageDataBean);
                settingIntent.putExtras(bundle);
                startActivity(settingIntent);
                break;
            case R.id.trackBtn:
                Intent intent = new Intent(this, TrackHistorySearchActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("PageDataBean", pageDataBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.geoBtn:
                Intent pointIntent = is07B ? new Intent(this, GeofencesActivity.class) : new Intent(this, GeoListActivity.class);

                bundle = new Bundle();
                bundle.putSerializable("PageDataBean", pageDataBean);
                pointIntent.putExtras(bundle);
                pointIntent.putExtra("lat", realTimeDataBean.getLat());
                pointIntent.putExtra("lng", realTimeDataBean.getLng());

                pointIntent.putExtra("type", 1);
                pointIntent.putExtra("imei", realTimeDataBean.getTrackerIMEI());
                startActivity(pointIntent);
                break;
            case R.id.alarmBtn:
                Intent alarmIntent = new Intent(this, AlarmSearchActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("PageDataBean", pageDataBean);
                alarmIntent.putExtras(bundle);
                startActivity(alarmIntent);
                break;
        }
    }

    public void show() {
        // Opens a bottom action sheet with single and continuous locate commands, each sent
        // through the Bluetooth helper for this IMEI and followed by closing the sheet. The width
        // is set to the full screen width and the gravity to bottom.
        EV07BHelper helper = new EV07BHelper(1, realTimeDataBean.getTrackerIMEI());
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_action_sheet, null);
        TextView singleBtn = contentView.findViewById(R.id.item1);
        singleBtn.setText(getString(R.string.single_locate));
        singleBtn.setOnClickListener(v -> {
            byte[] data = DataHelper.getInstance().dataCommand(Constant.BTDataCommand.SingleLocate);
            helper.sendDataWithToast(data, getString(R.string.operation_success));
            dialog.dismiss();
        });

        TextView continueBtn = contentView.findViewById(R.id.item2);
        continueBtn.setText(getString(R.string.continue_loc));
        continueBtn.setOnClickListener(v -> {
            byte[] data1 = DataHelper.getInstance().dataCommand(Constant.BTDataCommand.ContinueLocate);
            helper.sendDataWithToast(data1, getString(R.string.operation_success));
            dialog.dismiss();
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void setMapType() {
        // Flips 0 to 1 and 1 to 0 ((0+1)%2 = 1, (1+1)%2 = 0). The choice is stored in DataSource
        // so other screens open the same map, and switchMap creates or redraws the new map.
        locBtn.setSelected(false);
        mapType = (++mapType) % 2;
        DataSource.shareInstance().mapType = mapType;
        int mapTypeImage = mapType == 0 ? R.drawable.google : R.drawable.baidu;
        mapTypeBtn.setImageResource(mapTypeImage);
        switchMap();
    }

    private void setMapMode() {
        // The selection state is flipped before switchMapMode reads it to pick satellite or
        // normal.
        mapModelBtn.setSelected(!mapModelBtn.isSelected());
        int mapModeImage = Boolean.valueOf(mapModelBtn.isSelected()) ? R.drawable.satellite_map_selected : R.drawable.satellite_map;
        mapModelBtn.setImageResource(mapModeImage);
        switchMapMode();
    }

    /**
     * Widens DeviceBean's change check so that redraws happen only when a displayed field changes.
     */
    private static class MyDeviceBean extends DeviceBean {

        /**
         * Stores the new data and reports whether any shown field has changed.
         */
        @Override
        protected boolean setRealTimeData(LastReportDataApiModel.RealTimeDataBean bean) {
            // The first report defers entirely to the superclass. After that it returns true if
            // the superclass reports a change or any listed field differs; fields left null in the
            // new bean do not count, and lat and lng are compared exactly. For example, the same
            // position with a new last data time returns true, while a report that differs only in
            // address returns the superclass result.
            if (bean == null) return false;
            LastReportDataApiModel.RealTimeDataBean current = getRealTimeData();
            if (current == null) return super.setRealTimeData(bean);
            boolean update = super.setRealTimeData(bean);
            if (update) return true;
            if (bean.getLastDataTime() != null && !bean.getLastDataTime().equals(current.getLastDataTime()))
                return true;
            if (bean.getLat() != current.getLat()) return true;
            if (bean.getLng() != current.getLng()) return true;
            if (bean.getTrackerName() != null && !bean.getTrackerName().equals(current.getTrackerName()))
                return true;
            if (bean.getDataType() != null && !bean.getDataType().equals(current.getDataType()))
                return true;
            if (bean.getSignalSize() != null && !bean.getSignalSize().equals(current.getSignalSize()))
                return true;
            if (bean.getGpsStatus() != null && !bean.getGpsStatus().equals(current.getGpsStatus()))
                return true;
            if (bean.getWorkMode() != null && !bean.getWorkMode().equals(current.getWorkMode()))
                return true;
            return update;
        }

        @Override
        protected LiveData<String> getInitImeiKey() {
            // Redeclared in this package so MapActivity can call the protected method on item; the
            // behaviour is the superclass's.
            return super.getInitImeiKey();
        }

        @Override
        protected void updateInitImeiKey(String initImei) {
            // Redeclared for the same package-access reason; MapActivity publishes or clears the
            // init key through it.
            super.updateInitImeiKey(initImei);
        }
    }
}
