/*
 * Lets the user pick a point on either a Google or a Baidu map and returns its latitude and
 * longitude to the caller as the activity result. All map work goes through the delegate. The
 * activity listens to the delegate's camera, fix and result callbacks and feeds place lists into
 * one of two bottom drawers: nearby places, or search results. Tapping a list item moves the
 * sticker marker, and confirming chooses between the sticker, the current fix and the location
 * passed in. The two TouchHelper instances share isFolded and isMoving flags, which gate both
 * drawer gestures and camera handling. optimizeDrawerHeight must run before resetMap, because the
 * map's visible bounds come from initialTop.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.BaiduLocationConverter;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.GoogleLocationConverter;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.EditorHandler;
import com.elviren.app.locator.adapter.NearbyLocationAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivityChooseLocationBinding;
import com.elviren.app.locator.databinding.LocationButtonBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the click and marker-drag listener for both map SDKs and receives place lists from the
 * delegate through locationGet. Most SDK events are forwarded to the delegate, and the Baidu ones
 * are first converted with GPSUtil.mapToGps.
 */
public class ChooseLocationActivity extends BaseActivity implements GoogleMap.OnMapClickListener,
        BaiduMap.OnMarkerDragListener, 
        BaiduMap.OnMapClickListener,
        GoogleMap.OnMarkerDragListener,
        MapDelegate.GetLocationsCallback {
    /**
     * These extra keys are read from the launching intent in getInitialLocation and written back
     * under the same names in setResult.
     */
    public static final String keyLng = "lng";
    public static final String keyLat = "lat";
    /**
     * Backing list of the autocomplete dropdown, shared with autoCompleteAdapter; publishResults
     * clears and refills it in place, and the item click handler indexes into it.
     */
    ArrayList<TipResult> searchTips;
    /**
     * Pixel centre of the map bounds, filled in by createCenterMarker and later used to read the
     * map position under the centre; it stays (0,0) until the centre marker has been created once.
     */
    Point pointF = new Point();
    ActivityChooseLocationBinding binding;
    ChooseLocationMapDelegate mapDelegate;
    NearbyLocationAdapter nearbyLocationAdapter;
    NearbyLocationAdapter searchLocationAdapter;
    LocationButtonBinding locationButton;
    MyAutoCompleteAdapter autoCompleteAdapter;
    /**
     * One gesture state per drawer; isMoving is set while a drawer animates so that camera
     * callbacks and gestures are ignored during the resize.
     */
    TouchHelper nearbyTouchHelper, searchTouchHelper;
    /**
     * Created lazily by showCenterMarker and never cleared; onLocationConfirm treats null as a
     * sign that the camera was never moved in nearby mode.
     */
    View centerMarkerView;
    int initialTop/*输入的定义初始高度*/, targetTopMargin/*nearbyLayout滑动到底部的margin*/;
    int maxHeight/*nearbyLayout 的高度*/, mapHeight/*map  展开的高度*/;
    private MyDrawerChangeListener changeListener;
    /**
     * Non-null only when the intent carried usable coordinates; onLocationConfirm prefers it when
     * the sticker still sits on it.
     */
    Object initialGpsPosition;
    /**
     * Saved map state, keyed by map type, so that switching back to a type restores the camera it
     * had before.
     */
    SparseArray<Bundle> bundleSparseArray = new SparseArray<>();
    /**
     * Asks unFoldSearch to open the keyboard once its animation ends; the flag is consumed there.
     */
    boolean keyBordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else, because the delegate, the drawers and the
        // buttons all reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_location);
        mapDelegate = new ChooseLocationMapDelegate();
        // The map type comes from the shared DataSource, which setMapType also writes, so the last
        // chosen map is reused on the next launch.
        final int type = DataSource.shareInstance().mapType;
        mapDelegate.setType(type);
        showCurrentMap(type);
        mapDelegate.setContext(this);
        // Registers this activity for place-list results (locationGet); the next call passes a
        // LocationGetCallback, a different interface, for single location fixes.
        mapDelegate.setGetLocationsCallback(this);
        mapDelegate.setGetLocationsCallback(new MapDelegate.LocationGetCallback() {
            @Override
            public void onLocationGet(Object location) {
                //当前位置已经被移动
                if (mapDelegate.isEverMoveCurrent()) {
                    return;
                }
                mapDelegate.findCurrentPlace();
                mapDelegate.showCurrentMarker(location);
                mapDelegate.setEverMoveCurrent(true);
                if (isNearby())
                    mapDelegate.showChooseMarker(location);
                mapDelegate.moveCameraTo(location);
            }
        });
        mapDelegate.setCameraIdleListener(new MapDelegate.CameraIdleListener() {
            @Override
            public void onCameraIdle() {
                ChooseLocationActivity.this.onCameraIdle();
            }
        });

        mapDelegate.setCameraMoveListener(new MapDelegate.CameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Any camera movement marks the button as off the current location; onCameraIdle
                // may set it back to 1 when the centre matches the fix.
                locationButton.setStatus(0);
                if (isNearby()) {//nearby showing
                    // While the drawer animates, the map view is being resized, which moves the
                    // camera; the marker swap is skipped so the resize is not taken for a user
                    // pan.
                    if (nearbyTouchHelper.isMoving) {
                        L.d("layout moving ");
                    } else {
                        mapDelegate.dismissStickMarker();
                        showCenterMarker();
                    }
                }
            }
        });
        mapDelegate.setCameraMoveCallback(new MapDelegate.CameraMoveCallback() {
            @Override
            public boolean onCameraMove(double distance, Object target) {
                Log.d("onCameraMove", " distance " + distance);
                if (isNearby()) {
                    if (nearbyTouchHelper.isMoving) {
                        //Drawer is moving
                        Log.d("onCameraMove", "nearbyTouchHelper.isMoving");
                        return false;
                    }
                    //镜头移动超过500米,重新获取附近的地点
                    if (distance > 500.0) {
                        nearbyLocationAdapter.setNewData(null);
                        mapDelegate.cancelFindNearbyPlaces();
                        mapDelegate.findNearbyPlace(target);
                        return true;
                    }
                }
                return false;
            }
        });

        initMarkerDrag();
        // Clears the container so that resetMap adds a single, fresh map view.
        binding.mapContainer.removeAllViews();
        // Sets initialTop, maxHeight and mapHeight, which resetMap and the drawer layout
        // parameters depend on.
        optimizeDrawerHeight();

        resetMap();
        // The delegate's map lifecycle starts only after createMapView has built the view inside
        // resetMap.
        mapDelegate.onCreate(savedInstanceState);

        initNearbyList();
        setScrollGesture();
        initSearchList();
        initAutoComplete();


        // The location button is added to the root layout with 10-unit margins; its bottom
        // constraint is moved again by MyDrawerChangeListener below.
        View button = createLocationButton();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.m10);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.m10);
        binding.mainView.addView(button, params);

        // Anchors the button above the tools bar at the right edge; onLayoutVisibleChange then
        // re-anchors its bottom to the top of the nearby drawer.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.mainView);
        constraintSet.connect(R.id.layout_location, ConstraintSet.BOTTOM, R.id.tools, ConstraintSet.TOP);
        constraintSet.connect(R.id.layout_location, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.applyTo(binding.mainView);

        initMapSwitch();
        changeListener = new MyDrawerChangeListener();
        // Starts with the nearby drawer as the anchor for the button and the tools bar, matching
        // the initial visibility.
        changeListener.onLayoutVisibleChange(binding.nearbyLayout);


        Object initial = getInitialLocation();
        if (initial == null) {
            // Both branches start locating. With an initial location, setEverMoveCurrent(true) is
            // set after locationCurrent has reset it, so the first fix does not move the camera
            // away from the initial point.
            locationCurrent();
        } else {
            locationCurrent();
            initialGpsPosition = initial;
            showInitialLocation();
            moveStickerTo(initial);
            mapDelegate.setEverMoveCurrent(true);
        }
    }

    /**
     * Runs when the camera stops, in nearby mode only. It replaces the floating centre marker with
     * the choose marker, snapping to the current fix when the centre matches it. When inCamera is
     * null but a fix exists, nothing changes.
     */
    private void onCameraIdle() {
        if (isNearby()) {
            if (nearbyTouchHelper.isMoving) {
                L.d("camera is moving");
                return;
            }
            // pointF is the centre computed in createCenterMarker, so this is the map coordinate
            // under the centre marker.
            Object inCamera = mapDelegate.getPositionInMap(pointF);
            Object current = mapDelegate.getCurrentLocation();
            if (inCamera != null && current != null) {
                //当前位置还在镜头内
                if (mapDelegate.locationSame(inCamera, current)) {
                    mapDelegate.showChooseMarker(current);
                    dismissCenterMarker();
                    locationButton.setStatus(1);
                } else {
                    mapDelegate.showChooseMarker(inCamera);
                    dismissCenterMarker();
                    locationButton.setStatus(0);
                }
            } else if (current == null) {
                //当前位置丢失,使用镜头内位置
                mapDelegate.showChooseMarker(inCamera);
                dismissCenterMarker();
                locationButton.setStatus(0);
            }
        }
    }

    /**
     * Builds the map view and limits its visible bounds to the top initialTop pixels, the area
     * above the folded drawer. A centre marker created earlier is re-added, because setMapType
     * removes all views from the container first.
     */
    private void resetMap() {
        mapDelegate.createMapView(binding.mapContainer);
        //设置可视区域
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = getScreenWidth();
        rect.top = 0;
        rect.bottom = initialTop;
        mapDelegate.setMapViewBounds(rect);
        if (centerMarkerView != null) {
            binding.mapContainer.addView(centerMarkerView);
        }
    }

    /**
     * Places the tools bar to the left of the location button with a 10-unit gap and wires the
     * map-type and satellite toggles.
     */
    void initMapSwitch() {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.mainView);
        set.connect(R.id.tools, ConstraintSet.RIGHT, R.id.layout_location, ConstraintSet.LEFT, getResources().getDimensionPixelSize(R.dimen.m10));
        set.applyTo(binding.mainView);
        binding.tools.mapTypeBtn.setOnClickListener(view -> setMapType());
        binding.tools.mapModelBtn.setOnClickListener(view -> setMapMode());
    }

    /*********** 计算各个相关参数************************************************* Start */


    private void optimizeDrawerHeight() {
        // The dimension value is replaced below by half of the visible screen height, so it only
        // matters if the later steps are removed.
        initialTop = (int) getResources().getDimension(R.dimen.initial_top);
        //获取屏幕高度的兼容方式
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(outPoint);
        } else {
            display.getSize(outPoint);
        }
        int fullScreen = outPoint.y;
        Rect rect = new Rect();
        Window window = getWindow();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // The height of the visible frame excludes the system bars; fullScreen is the raw display
        // height, and the two are compared only for logging.
        int screenHeight = rect.height();

        // Cutout height from the application, added to the drawer height on API 23 and above.
        int startToY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? MyApplication.getApplication().getCutoutTop() : 0;

        boolean withBar = fullScreen == screenHeight;
        if (!withBar) {
            L.d("This phone have navigation bar");
        }
        // Example: a visible height of 2000 px gives initialTop 1000, maxHeight 1400 (plus the
        // cutout on API 23+) and mapHeight 1000. The folded drawer starts at the screen midpoint
        // and is taller than the space below it.
        initialTop = (int) (0.5f * screenHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            maxHeight = (int) (screenHeight * 0.7f) + startToY;
        } else {
            maxHeight = (int) (screenHeight * 0.7f);
        }
        // The map container height equals the space above the folded drawer, because initialTop is
        // exactly half of screenHeight.
        mapHeight = screenHeight - initialTop;

        L.d("The top margin of the drawer is  " + initialTop + " the drawer height is defined " + maxHeight);
        adjustMapContainer();
        adjustDrawerHeight(binding.nearbyLayout);
        adjustDrawerHeight(binding.searchLayout);
    }

    void adjustMapContainer() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.mapContainer.getLayoutParams();
        params.height = mapHeight;
        binding.mapContainer.setLayoutParams(params);
    }

    /**
     * Gives a drawer its full height and places its top at initialTop, which is the folded
     * position; the fold and unfold animations later change only topMargin.
     */
    void adjustDrawerHeight(ViewGroup content) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) content.getLayoutParams();
        params.height = maxHeight;
        params.topMargin = initialTop;
        content.setLayoutParams(params);
    }

    /*********** 计算各个相关参数************************************************* End */

    void initMarkerDrag() {
        mapDelegate.setMarkerDragListener(new MyMarkerDrag());

    }

    /**
     * Status 1 is set right away, even if locationCurrent still has to wait for a fix.
     */
    void requestLocation() {
        locationCurrent();
        locationButton.setStatus(1);
    }

    /**
     * The initial point gets its own non-draggable marker, so the user can drag the sticker away
     * and still see the original spot. A nearby search around it is started at once.
     */
    private void showInitialLocation() {
        Object marker = mapDelegate.showMarker(R.drawable.location_initial, initialGpsPosition);
        mapDelegate.setDraggable(false, marker);
        mapDelegate.findNearbyPlace(initialGpsPosition);
    }

    private Object getInitialLocation() {
        Intent intent = getIntent();
        // Double.MIN_VALUE is the smallest positive double, used as a default that no real
        // coordinate would take; a missing extra therefore yields null here.
        double lat = intent.getDoubleExtra(keyLat, Double.MIN_VALUE);
        double lng = intent.getDoubleExtra(keyLng, Double.MIN_VALUE);
        if (lat == Double.MIN_VALUE || lng == Double.MIN_VALUE) {
            //Location not set
            return null;
        }
        if (LocationChooseHelper.isEmpty(lat, lng)) {
            return null;
        }
        // The raw numbers are wrapped, without conversion, in the LatLng type of the active map;
        // any other map type gives null.
        if (mapDelegate.isGoogle()) {
            return new LatLng(lat, lng);
        } else if (mapDelegate.isBaidu()) {
            return new com.baidu.mapapi.model.LatLng(lat, lng);
        }
        return null;
    }


    private void setScrollGesture() {
        nearbyTouchHelper = new TouchHelper();
        searchTouchHelper = new TouchHelper();
        // The nearby gesture listens on the whole drawer, while the search gesture listens only on
        // its list.
        binding.nearbyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return nearbyTouchHelper.onTouch(v, event);
            }
        });
        binding.searchList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return searchTouchHelper.onTouch(v, event);
            }
        });
    }

    /**
     * Configures the search-results drawer. Its item click resolves each result type to a point
     * and moves the sticker there. Google prediction items are the exception: they need a detail
     * fetch through getTipDetail.
     */
    void initSearchList() {
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        NearbyLocationAdapter adapter = new NearbyLocationAdapter(R.layout.layout_nearby_site, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearbySiteItem item = (NearbySiteItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Object source = item.getSource();
                if (source instanceof FetchPlaceResponse) {
                    moveStickerTo(((FetchPlaceResponse) source).getPlace().getLatLng());
                } else if (source instanceof PlaceLikelihood) {
                    moveStickerTo(((PlaceLikelihood) source).getPlace().getLatLng());
                } else if (source instanceof Address) {
                    Address address = ((Address) source);
                    LatLng item1 = new LatLng(address.getLatitude(), address.getLongitude());
                    moveStickerTo(item1);
                } else if (source instanceof Place) {
                    // A Place can lack coordinates; such items are ignored instead of moving the
                    // camera.
                    LatLng item1 = ((Place) source).getLatLng();
                    if (item1 != null) {
                        moveStickerTo(item1);
                    }
                } else if (source instanceof AutocompletePrediction) {
                    AutocompletePrediction place = (AutocompletePrediction) source;
                    mapDelegate.getTipDetail(place);
                } else if (source instanceof PoiInfo) {
                    PoiInfo result = (PoiInfo) source;
                    LatLng item1 = new LatLng(result.location.latitude, result.location.longitude);
                    // Baidu POI and suggestion points go through GPSUtil.mapToGps with mode 1, the
                    // same conversion used for Baidu map clicks, before they are used as a LatLng.
                    item1 = GPSUtil.mapToGps(item1, 1);
                    moveStickerTo(item1);
                } else if (source instanceof SuggestionResult.SuggestionInfo) {
                    SuggestionResult.SuggestionInfo result = (SuggestionResult.SuggestionInfo) source;

                    LatLng gpsPoint = new LatLng(result.pt.latitude, result.pt.longitude);
                    gpsPoint = GPSUtil.mapToGps(gpsPoint, 1);
                    moveStickerTo(gpsPoint);
                }
            }
        });
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_nearby_empty, binding.searchList, false);
        // The empty view shows while the adapter holds no data, for example right after
        // setNewData(null).
        adapter.setEmptyView(emptyView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(UIUtils.getDrawable(R.drawable.item_divider));
        binding.searchList.addItemDecoration(itemDecoration);
        searchLocationAdapter = adapter;
    }

    /**
     * Re-anchors the location button and the tools bar to the top of whichever drawer is now
     * shown, so both ride above it as it slides. It is called before the visibility changes in
     * onSearchClick and cancelSearch.
     */
    class MyDrawerChangeListener {
        void onLayoutVisibleChange(View layout) {
            if (layout == binding.nearbyLayout) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(binding.mainView);
                constraintSet.connect(R.id.layout_location, ConstraintSet.BOTTOM, R.id.nearby_layout, ConstraintSet.TOP);
                constraintSet.connect(R.id.tools, ConstraintSet.BOTTOM, R.id.nearby_layout, ConstraintSet.TOP);
                constraintSet.applyTo(binding.mainView);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(binding.mainView);
                constraintSet.connect(R.id.layout_location, ConstraintSet.BOTTOM, R.id.search_layout, ConstraintSet.TOP);
                constraintSet.connect(R.id.tools, ConstraintSet.BOTTOM, R.id.search_layout, ConstraintSet.TOP);
                constraintSet.applyTo(binding.mainView);
            }

        }
    }

    //进入搜索页面的UI与逻辑
    void initAutoComplete() {
        // Sets up the search box: focusing it unfolds the search drawer, choosing a dropdown tip
        // resolves it, and the IME search action runs a full address search.
        searchTips = new ArrayList<>();
        binding.autoCompleteSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //当前获得焦点,但是键盘没有弹出
                if (hasFocus && !SoftKeyboardUtils.isSoftShowing(ChooseLocationActivity.this)) {
                    if (searchTouchHelper.isFolded) {
                        keyBordVisible = true;
                        searchTouchHelper.isFolded = false;
                        unFoldSearch();
                    }
                }
            }
        });

        autoCompleteAdapter = new MyAutoCompleteAdapter(this, R.layout.layout_search_tip, R.id.tvTip, searchTips);
        binding.autoCompleteSearch.setAdapter(autoCompleteAdapter);
        binding.autoCompleteSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("onItemSelected", "position " + position);
                //点击搜索提示
                if (position >= 0 && position < searchTips.size()) {
                    TipResult result = searchTips.get(position);
                    Object source = result.getSource();
                    if (source instanceof AutocompletePrediction) {
                        AutocompletePrediction prediction = (AutocompletePrediction) result.getSource();
                        if (prediction != null) {
                            mapDelegate.getTipDetail(prediction);
                        }
                    } else if (source instanceof ArrayList) {
                        ArrayList<SuggestionResult.SuggestionInfo> info = (ArrayList<SuggestionResult.SuggestionInfo>) result.getSource();
                        if (info == null) {
                            return;
                        }
                        List<NearbySiteItem> item = BaiduLocationConverter.getInstance().fromSuggestion(info);
                        showLocationList(item);
                    }
                }
            }
        });
        binding.setEditorHandler(new EditorHandler() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action is consumed even when the text is empty, so the keyboard
                // does not run its default action; an empty query only skips the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText() != null) {
                    String key = v.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        mapDelegate.searchAddress(key);
                    }
                    return true;
                }
                return super.onEditorAction(v, actionId, event);
            }
        });
    }

    /**
     * event of confirmation the chosen location
     *
     * @param view
     */
    public void onLocationConfirm(View view) {
        Object currentLocation = mapDelegate.getCurrentLocation();
        // centerMarkerView is created the first time the camera moves in nearby mode, so null
        // means the camera never left its start position.
        if (centerMarkerView == null) {//center marker does not exist, choose nearby location,going to use one of them
            mapDelegate.getStickLocation();
            if (initialGpsPosition != null) {
                onLocationChosen(initialGpsPosition);
                L.d("use initial 1");
            } else if (currentLocation != null) {
                L.d("use current location 1 ");
                onLocationChosen(currentLocation);
            } else {
                UIUtils.showToastSafe(R.string.no_chosen_location);
            }
            return;
        }
        //center marker exists
        Object sticker = mapDelegate.getStickLocation();
        if (currentLocation == null) {//current location missing
            onLocationChosen(sticker);
            L.d("use current sticker 2");
        } else {//current location exist
            // Example: the sticker lies on the fix, so the exact fix object is returned instead of
            // the sticker's rounded copy; otherwise a sticker on the initial point returns
            // initialGpsPosition.
            if (mapDelegate.locationSame(sticker, currentLocation)) {
                onLocationChosen(currentLocation);
                L.d("use current location 2 ");
            } else {
                if (initialGpsPosition != null) {//initial gps location exist
                    if (mapDelegate.locationSame(sticker, initialGpsPosition)) {//Sticker is same as initial location
                        onLocationChosen(initialGpsPosition);
                        L.d("use initial 2");
                    } else {
                        onLocationChosen(sticker);
                        L.d("use current sticker 3");
                    }
                } else {
                    onLocationChosen(sticker);
                    L.d("use current sticker 4");
                }
            }
        }
    }

    /**
     * user want to fold the search fragment
     *
     * @param view
     */
    public void onFoldSearch(View view) {
        // isFolded is set before foldSearch so that gestures arriving during the animation already
        // read the folded state.
        searchTouchHelper.isFolded = true;
        foldSearch();
    }

    /**
     * user click on search button, going to show search fragment
     *
     * @param view
     */
    public void onSearchClick(View view) {
        // Constraints are reconnected before the visibility swap, so the button and tools bar
        // never point at a hidden drawer.
        if (changeListener != null) {
            changeListener.onLayoutVisibleChange(binding.searchLayout);
        }
        binding.nearbyLayout.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        searchTouchHelper.isFolded = false;
        unFoldSearch();
        // Set after the animation has been started; the flag is only read when the animation ends,
        // so the keyboard still opens.
        keyBordVisible = true;
    }

    /**
     * user click on cancel button,finish this activity
     *
     * @param view
     */
    public void onCancel(View view) {
        finish();
    }

    public void cancelSearch(View view) {
        if (changeListener != null) {
            changeListener.onLayoutVisibleChange(binding.nearbyLayout);
        }
        binding.nearbyLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.setVisibility(View.GONE);
        // The nearby drawer reappears in its folded position.
        foldNearby();
        keyBordVisible = false;
    }

    protected void showCenterMarker() {
        if (centerMarkerView == null) {
            createCenterMarker();
        }
        centerMarkerView.setVisibility(View.VISIBLE);
    }

    /**
     * used to validate the bounding of the MapView, currently does nothing
     */
    private void validateCenterMarker() {
    }

    /**
     * Places an image with its bottom-centre on the centre of the map bounds and stores that
     * centre in pointF. Example: bounds of 1080x1000 and a 60x90 drawable give the centre
     * (540,500), topMargin 410 and leftMargin 510.
     */
    private void createCenterMarker() {
        // Uses the bounds that apply when the marker is created; the later bound changes in the
        // fold and unfold animations do not move it.
        Rect rect = mapDelegate.getBoundsOfMapView();
        float x = (rect.left + rect.right) / 2f;
        float y = (rect.top + rect.bottom) / 2f;
        pointF.x = (int) x;
        pointF.y = (int) y;
        ImageView view = new ImageView(this);
        Drawable drawable = getDrawable(R.drawable.mark);
        Rect bounds = new Rect();
        bounds.left = 0;
        bounds.right = drawable.getIntrinsicWidth();
        bounds.top = 0;
        bounds.bottom = drawable.getIntrinsicHeight();

        drawable.setBounds(bounds);
        view.setImageDrawable(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (y - bounds.bottom);
        params.leftMargin = (int) (x - bounds.right / 2f);
        binding.mapContainer.addView(view, params);
        centerMarkerView = view;
    }

    protected void dismissCenterMarker() {
        if (centerMarkerView != null)
            centerMarkerView.setVisibility(View.GONE);
    }

    /**************************** 地图的生命周期 Start *******************************/

    @Override
    protected void onStart() {
        super.onStart();
        mapDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapDelegate.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapDelegate.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapDelegate.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapDelegate.onLowMemory();
    }

    /**************************** 地图的生命周期End *******************************/

    private void initNearbyList() {
        // Configures the nearby drawer. Its click handler covers fewer source types than the
        // search list: Google places, likelihoods, geocoder addresses and Baidu POIs.
        nearbyLocationAdapter = new NearbyLocationAdapter(R.layout.layout_nearby_site, null);
        nearbyLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NearbySiteItem item = (NearbySiteItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Object source = item.getSource();
                if (source instanceof FetchPlaceResponse) {
                    moveStickerTo(((FetchPlaceResponse) source).getPlace().getLatLng());
                } else if (source instanceof PlaceLikelihood) {
                    moveStickerTo(((PlaceLikelihood) source).getPlace().getLatLng());
                } else if (source instanceof Address) {
                    Address address = ((Address) source);
                    LatLng item1 = new LatLng(address.getLatitude(), address.getLongitude());
                    moveStickerTo(item1);
                } else if (source instanceof PoiInfo) {
                    PoiInfo result = (PoiInfo) source;
                    LatLng item1 = new LatLng(result.location.latitude, result.location.longitude);
                    item1 = GPSUtil.mapToGps(item1, 1);
                    moveStickerTo(item1);

                }

            }
        });


        // NearbyLayoutManager blocks list scrolling while the drawer is folded, so a drag there
        // reaches TouchHelper instead of scrolling.
        binding.addressList.setLayoutManager(new NearbyLayoutManager(this));
        binding.addressList.setAdapter(nearbyLocationAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_nearby_empty, binding.addressList, false);
        nearbyLocationAdapter.setEmptyView(emptyView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(UIUtils.getDrawable(R.drawable.item_divider));
        binding.addressList.addItemDecoration(itemDecoration);
    }

    /**
     * Slides the nearby drawer up until its bottom meets the bottom of the root. Example: root
     * 2000 px and drawer 1400 px give topMargin 600. The map shrinks to 600 px only at the end, so
     * it is never cropped before the drawer covers it.
     */
    void unfoldNearby() {
        int top = binding.nearbyLayout.getTop();
        int parentHeight = binding.mainView.getHeight();
        MyApplication.getApplication().getCutoutTop();
        int needDisplayHeight = binding.nearbyLayout.getHeight();
        targetTopMargin = parentHeight - needDisplayHeight;
        L.d("parent height " + parentHeight + " nearbyLayout " + needDisplayHeight);
        ValueAnimator animator = ValueAnimator.ofInt(top, targetTopMargin);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.nearbyLayout.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                binding.nearbyLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                nearbyTouchHelper.isMoving = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //设置可视区域
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = getScreenWidth();
                rect.top = 0;
                rect.bottom = parentHeight - needDisplayHeight;
                mapDelegate.setMapViewBounds(rect);
                ViewGroup.LayoutParams mapparams = binding.mapContainer.getLayoutParams();
                mapparams.width = getScreenWidth();
                mapparams.height = parentHeight - needDisplayHeight;
                binding.mapContainer.setLayoutParams(mapparams);
                validateCenterMarker();
                // isMoving is cleared 200 ms after the end, so the camera move and idle events
                // caused by resizing the map are still ignored.
                MyApplication.getAppMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nearbyTouchHelper.isMoving = false;
                    }
                }, 200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                nearbyTouchHelper.isMoving = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Called by TouchHelper; the drawer that is visible decides which fold runs.
     */
    void foldList() {
        if (binding.nearbyLayout.getVisibility() == View.VISIBLE) {
            foldNearby();
        } else {
            foldSearch();
        }
    }

    void unfoldList() {
        if (binding.nearbyLayout.getVisibility() == View.VISIBLE) {
            unfoldNearby();
        } else {
            unFoldSearch();
        }
    }

    /**
     * Slides the nearby drawer back to initialTop. The map bounds and height are restored at the
     * start, so the larger map is uncovered as the drawer moves down.
     */
    void foldNearby() {
        binding.addressList.setEnabled(false);
        int top = binding.nearbyLayout.getTop();
        targetTopMargin = initialTop;
        ValueAnimator animator = ValueAnimator.ofInt(top, targetTopMargin);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.nearbyLayout.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                binding.nearbyLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                nearbyTouchHelper.isMoving = true;
                //设置可视区域
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = getScreenWidth();
                rect.top = 0;
                rect.bottom = initialTop;
                mapDelegate.setMapViewBounds(rect);
                ViewGroup.LayoutParams mapparams = binding.mapContainer.getLayoutParams();
                mapparams.width = getScreenWidth();
                mapparams.height = initialTop;
                binding.mapContainer.setLayoutParams(mapparams);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                nearbyTouchHelper.isMoving = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                nearbyTouchHelper.isMoving = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    void foldSearch() {
        // Moving focus off the search box and hiding the keyboard first keeps the focus listener
        // from unfolding the drawer again.
        binding.autoCompleteSearch.focusSearch(View.FOCUS_DOWN).requestFocus();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        int top = binding.searchLayout.getTop();
        targetTopMargin = initialTop;
        binding.searchDownArrow.setVisibility(View.GONE);
        ValueAnimator animator = ValueAnimator.ofInt(top, targetTopMargin);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.searchLayout.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                binding.searchLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchTouchHelper.isMoving = true;
                //设置可视区域
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = getScreenWidth();
                rect.top = 0;
                rect.bottom = initialTop;
                mapDelegate.setMapViewBounds(rect);
                ViewGroup.LayoutParams mapparams = binding.mapContainer.getLayoutParams();
                mapparams.width = getScreenWidth();
                mapparams.height = initialTop;
                binding.mapContainer.setLayoutParams(mapparams);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchTouchHelper.isMoving = false;

                //设置可视区域
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = getScreenWidth();
                rect.top = 0;
                rect.bottom = initialTop;
                // Applies the bounds again once the slide ends, repeating what was set at the
                // start.
                mapDelegate.setMapViewBounds(rect);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                searchTouchHelper.isMoving = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Mirrors unfoldNearby for the search drawer. It also shows the down arrow and, if
     * keyBordVisible was set, opens the keyboard on the search box once the slide ends.
     */
    void unFoldSearch() {
        int top = binding.searchLayout.getTop();
        int parentHeight = binding.mainView.getHeight();
        int needDisplayHeight = binding.searchLayout.getHeight();
        binding.searchDownArrow.setVisibility(View.VISIBLE);
        targetTopMargin = parentHeight - needDisplayHeight;
        ValueAnimator animator = ValueAnimator.ofInt(top, targetTopMargin);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.searchLayout.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                binding.searchLayout.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchTouchHelper.isMoving = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchTouchHelper.isMoving = false;
                //设置可视区域
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = getScreenWidth();
                rect.top = 0;
                rect.bottom = parentHeight - needDisplayHeight;
                mapDelegate.setMapViewBounds(rect);
                ViewGroup.LayoutParams mapparams = binding.mapContainer.getLayoutParams();
                mapparams.width = getScreenWidth();
                mapparams.height = parentHeight - needDisplayHeight;
                binding.mapContainer.setLayoutParams(mapparams);
                validateCenterMarker();
                if (keyBordVisible) {
                    keyBordVisible = false;
                    SoftKeyboardUtils.showSoftKeyboard(ChooseLocationActivity.this);
                    binding.autoCompleteSearch.requestFocus();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                searchTouchHelper.isMoving = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Each coordinate type the delegate understands moves the sticker; the camera moves for every
     * value, including types that do not match any branch.
     */
    protected void moveStickerTo(Object location) {
        if (location instanceof LatLng) {
            LatLng latlng = (LatLng) location;
            mapDelegate.moveStickMarker(latlng);
        } else if (location instanceof Location) {
            mapDelegate.moveStickMarker(location);
        } else if (location instanceof BaiduDelegate.GeocodeResult) {
            mapDelegate.moveStickMarker(location);
        } else if (location instanceof com.baidu.mapapi.model.LatLng) {
            mapDelegate.moveStickMarker(location);
        } else if (location instanceof BDLocation) {
            mapDelegate.moveStickMarker(location);
        }

        mapDelegate.moveCameraTo(location);
    }

    /**
     * Ends the screen with the point as the result. The keyboard is hidden first. BDLocation
     * values go through GPSUtil.mapToGps with mode 1, while both LatLng types and Location are
     * returned unchanged.
     */
    protected void onLocationChosen(Object location) {
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
        if (location instanceof LatLng) {
            LatLng latlng = (LatLng) location;
            setResult(latlng.latitude, latlng.longitude);
            finish();
        } else if (location instanceof Location) {
            Location latlng = (Location) location;
            setResult(latlng.getLatitude(), latlng.getLongitude());
            finish();
        } else if (location instanceof com.baidu.mapapi.model.LatLng) {
            com.baidu.mapapi.model.LatLng latlng = (com.baidu.mapapi.model.LatLng) location;
            setResult(latlng.latitude, latlng.longitude);
            finish();
        } else if (location instanceof BDLocation) {
            BDLocation bdLocation = (BDLocation) location;
            LatLng gps = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            gps = GPSUtil.mapToGps(gps, 1);
            setResult(gps.latitude, gps.longitude);
            finish();
        }

    }

    /**
     * Packs the coordinates under the same keys that getInitialLocation reads, with RESULT_OK.
     */
    public void setResult(double lat, double lng) {
        Intent intent = new Intent();
        intent.putExtra(ChooseLocationActivity.keyLat, lat);
        intent.putExtra(ChooseLocationActivity.keyLng, lng);
        setResult(RESULT_OK, intent);
    }


    /**
     * The binding is inflated once and reused; the root is detached from any earlier parent
     * because Android throws when a view with a parent is added again.
     */
    private View createLocationButton() {
        if (locationButton == null) {
            locationButton = DataBindingUtil.inflate(getLayoutInflater(), R.layout.location_button, binding.mapContainer, false);
        }
        View root = locationButton.getRoot();
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }

        return root;
    }

    /**
     * Move the camera to current location
     */
    private void locationCurrent() {
        // Clearing the flag lets the next fix callback re-centre the camera. With a cached fix,
        // both markers are shown and the current place is looked up at once; otherwise locating
        // starts and the fix arrives through the LocationGetCallback.
        mapDelegate.setEverMoveCurrent(false);
        Object currentLocation = mapDelegate.getCurrentLocation();
        if (currentLocation != null) {
            mapDelegate.showCurrentMarker(currentLocation);
            mapDelegate.showChooseMarker(currentLocation);
            mapDelegate.findCurrentPlace();
        } else {
            mapDelegate.startLocation();
        }
    }

    /**
     * Shows the not-at-location status and stops the button from taking clicks.
     */
    public void disableLocation() {//设置未定位成功状态的UI
        locationButton.setStatus(0);
        locationButton.getRoot().setEnabled(false);

    }

    /**************************** 地图点击事件监听 Start *******************************/

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        //手动取消键盘
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
        }
    }

    @Override
    public void onMapClick(com.baidu.mapapi.model.LatLng baiduLatLng) {
        // With the keyboard open, the first tap only dismisses it; a later tap is converted with
        // GPSUtil.mapToGps in mode 1 and handed to the delegate.
        if (SoftKeyboardUtils.isSoftShowing(this)) {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            return;
        }
        LatLng gpsPoint = new LatLng(baiduLatLng.latitude, baiduLatLng.longitude);
        gpsPoint = GPSUtil.mapToGps(gpsPoint, 1);

        mapDelegate.onMapClick(gpsPoint);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        mapDelegate.onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        mapDelegate.onMarkerDragStart(marker);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        mapDelegate.onMarkerDragEnd(marker);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // A POI tap is handled like a plain map tap at the POI position, without the keyboard
        // check.
        com.baidu.mapapi.model.LatLng baiduLatLng = mapPoi.getPosition();
        LatLng gpsPoint = new LatLng(baiduLatLng.latitude, baiduLatLng.longitude);
        gpsPoint = GPSUtil.mapToGps(gpsPoint, 1);

        mapDelegate.onMapClick(gpsPoint);
    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
        mapDelegate.onMarkerDragStart(marker);
    }

    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
        mapDelegate.onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
        mapDelegate.onMarkerDragEnd(marker);
    }


    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
    }

    @Override
    public void locationGet(List<Object> results) {
        //获取附近的地点
        if (results == null || results.isEmpty()) {
            showLocationList(Collections.emptyList());
            return;
        }

        GoogleLocationConverter converter = GoogleLocationConverter.getInstance();
        Object currentLocation = mapDelegate.getCurrentLocation();
        BaiduLocationConverter baiduConverter = BaiduLocationConverter.getInstance();
        // Both converter singletons receive the current GPS position before converting; when there
        // is no fix, setLocation is not called.
        if (currentLocation != null) {
            double[] gps = mapDelegate.getGpsLocation(currentLocation);
            converter.setLocation(gps);
            baiduConverter.setLocation(gps);
        }

        Object singleItem = results.get(0);
        if (singleItem instanceof PlaceLikelihood) {
            List<PlaceLikelihood> likelihoodList = new ArrayList<>(results.size());
            for (Object object : results) {
                likelihoodList.add((PlaceLikelihood) object);
            }
            List<NearbySiteItem> items = converter.convert(likelihoodList);
            showLocationList(items);
        } else if (singleItem instanceof AutocompletePrediction) {
            //tip
            List<AutocompletePrediction> predictions = new ArrayList<>(results.size());
            for (Object object : results) {
                predictions.add((AutocompletePrediction) object);
            }
            List<NearbySiteItem> items = converter.convertToAuto(predictions);
            showLocationList(items);
        } else if (singleItem instanceof Address) {//geocoder google
            List<Address> addressList = new ArrayList<>();
            for (Object object : results) {
                addressList.add((Address) object);
            }
            List<NearbySiteItem> geocoder = converter.convertFromAddress(addressList);
            showLocationList(geocoder);
        } else if (singleItem instanceof Place) {
            //google search result
            List<Place> predictions = new ArrayList<>();
            for (Object object : results) {
                predictions.add((Place) object);
            }
            List<NearbySiteItem> items = converter.convertFromPlace(predictions);
            showLocationList(items);
        } else if (singleItem instanceof BaiduDelegate.GeocodeResult) {
            Object address = results.get(0);
            //baidu geocode result
            moveStickerTo(address);

        } else if (singleItem instanceof PoiInfo) {
            //baidu nearby  result
            List<PoiInfo> predictions = new ArrayList<>(results.size());
            for (Object object : results) {
                predictions.add((PoiInfo) object);
            }
            List<NearbySiteItem> items = baiduConverter.fromPoi(predictions);
            showLocationList(items);
        } else if (singleItem instanceof SuggestionResult.SuggestionInfo) {
            //baidu suggestion result

        } else if (singleItem instanceof PoiDetailInfo) {
            //baidu search result
            List<PoiDetailInfo> predictions = new ArrayList<>(results.size());
            for (Object object : results) {
                predictions.add((PoiDetailInfo) object);
            }
            List<NearbySiteItem> items = baiduConverter.fromPoiDetail(predictions);
            showLocationList(items);
        }
    }

    /**
     * Results go to whichever drawer is visible, so a search that finishes after the user switched
     * drawers lands in the new one.
     */
    private void showLocationList(List<NearbySiteItem> items) {
        if (binding.nearbyLayout.getVisibility() == View.VISIBLE) {
            nearbyLocationAdapter.setNewData(items);
        } else {
            searchLocationAdapter.setNewData(items);
        }
    }

    /**
     * Autocomplete adapter whose filter queries the delegate instead of filtering local data; it
     * writes into the shared searchTips list.
     */
    private class MyAutoCompleteAdapter extends ArrayAdapter<TipResult> implements Filterable {

        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint == null) {
                    return null;
                }
                List<Object> results = mapDelegate.searchSync(constraint.toString());
                List<TipResult> converted = GoogleLocationConverter.getInstance().convertToString(results);
                FilterResults filterResults = new FilterResults();
                if (results != null && !results.isEmpty()) {
                    // The count is taken from the raw results, not the converted list;
                    // publishResults adds tips only when the count is above zero.
                    filterResults.count = results.size();
                    filterResults.values = converted;
                } else {
                    filterResults.count = 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results == null) {
                    return;
                }
                searchTips.clear();
                if (results.count > 0) {
                    List<TipResult> tips = (List<TipResult>) results.values;
                    searchTips.addAll(tips);
                }
                autoCompleteAdapter.notifyDataSetChanged();
            }
        };

        public MyAutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<TipResult> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // A fresh listener is attached on every bind; it returns false, so row clicks still
            // reach the dropdown.
            view.setOnTouchListener(new TouchHelper());
            return view;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        private class TouchHelper implements View.OnTouchListener {
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (downY == event.getY()) {
                            downY = -1;
                        }
                        break;
                }

                return false;
            }
        }
    }

    /**
     * judge current state of the root is  in searching
     *
     * @return
     */
    boolean isSearching() {
        return !(binding.nearbyLayout.getVisibility() == View.VISIBLE);
    }

    boolean isNearby() {
        return (binding.nearbyLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Per-drawer swipe detector. Folded, an upward drag of more than 20 px unfolds; unfolded, a
     * downward drag of more than 20 px folds, but only when the list is scrolled to the top.
     * Events are ignored while isMoving.
     */
    class TouchHelper {
        boolean isFolded = true, isMoving = false;
        float touchDown = -1;

        boolean onTouch(View v, MotionEvent event) {
            if (isMoving) {
                return false;
            }

            int action = event.getAction();

            if (isFolded) {
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // The reference y is taken on the first MOVE, not on DOWN; returning false
                        // lets that event continue to the view.
                        if (touchDown == -1) {
                            touchDown = event.getY();
                            return false;
                        }
                        // Example: reference y 500, a move to 470 gives -30, below -20, so the
                        // drawer unfolds and the event is consumed.
                        if (event.getY() - touchDown < -20) {
                            isFolded = false;
                            unfoldList();
                            touchDown = -1;
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchDown = -1;

                }
            } else {
                // Folding only starts with the list at its top, so a downward drag inside a
                // scrolled list scrolls it instead.
                if (getScollYDistance() == 0) {
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            if (touchDown == -1) {
                                touchDown = event.getY();
                                return false;
                            }
                            if (event.getY() - touchDown > 20) {
                                isFolded = true;
                                foldList();
                                touchDown = -1;
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            touchDown = -1;

                    }
                }
            }
            return false;
        }
    }

    /**
     * Estimates the vertical scroll offset of the visible drawer's list as position times
     * first-item height minus the item's top. Example: position 2, height 120, top -30 give 270.
     * It is zero only when item 0 sits flush at the top, and it assumes equal item heights.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager;
        if (binding.nearbyLayout.getVisibility() == View.VISIBLE) {
            layoutManager = (LinearLayoutManager) (binding.addressList.getLayoutManager());
        } else {
            layoutManager = (LinearLayoutManager) (binding.searchList.getLayoutManager());
        }
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    class NearbyLayoutManager extends LinearLayoutManager {


        public NearbyLayoutManager(Context context) {
            super(context);
        }

        public NearbyLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public NearbyLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Vertical scrolling is allowed only when the nearby drawer is unfolded.
         */
        @Override
        public boolean canScrollVertically() {
            if (super.canScrollVertically()) {
                return !nearbyTouchHelper.isFolded;
            }
            return false;
        }
    }

    class MyMarkerDrag extends MapDelegate.MarkerActionListener {
        @Override
        public void onMarkerDragStart(Object marker) {
            super.onMarkerDragStart(marker);
        }

        /**
         * Refreshes the nearby list around the sticker after it is dropped, clearing the old items
         * first so the empty view shows during the search; other markers are ignored.
         */
        @Override
        public void onMarkerDragEnd(Object marker) {
            super.onMarkerDragEnd(marker);
            if (mapDelegate.isSticker(marker)) {
                Object sticker = mapDelegate.getStickLocation();
                if (sticker instanceof com.baidu.mapapi.model.LatLng) {
                    com.baidu.mapapi.model.LatLng latLng = (com.baidu.mapapi.model.LatLng) sticker;
                    L.d(" sticker dragged " + latLng.latitude + " , " + latLng.longitude);
                }
                if (sticker != null && isNearby()) {
                    nearbyLocationAdapter.setNewData(null);
                    mapDelegate.findNearbyPlace(sticker);
                }
            }
        }

        /**
         * Tapping the sticker refreshes the nearby list in the same way as a drag end.
         */
        @Override
        public void onMarkerClick(Object marker) {
            super.onMarkerClick(marker);
            if (mapDelegate.isSticker(marker)) {
                Object sticker = mapDelegate.getStickLocation();
                if (sticker != null && isNearby()) {
                    nearbyLocationAdapter.setNewData(null);
                    mapDelegate.findNearbyPlace(sticker);
                }
            }
        }
    }

    private void showCurrentMap(int type) {
        // Type 0 shows the Google icon; any other value shows the Baidu icon.
        int resId = (type == 0 ? R.drawable.google : R.drawable.baidu);
        binding.tools.mapTypeBtn.setImageResource(resId);

    }

    /**
     * Toggles the map type (0 to 1, 1 to 0) and saves it in DataSource. The centre position is
     * read before the old map is torn down, and the old map's state is saved under its type. The
     * new map view is then rebuilt and restored from its own bundle, null on its first use. In
     * nearby mode the sticker is placed at the old centre.
     */
    public void setMapType() {
        int mapType = mapDelegate.getType();
        int top = (mapType + 1) % 2;
        DataSource.shareInstance().mapType = top;
        showCurrentMap(top);
        Object inCamera = mapDelegate.getPositionInMap(pointF);
        Bundle bundle = bundleSparseArray.get(mapType);
        if (bundle == null) {
            bundle = new Bundle();
            bundleSparseArray.put(mapType, bundle);
        }
        // The order here matters: the old map saves its state and is paused and stopped before its
        // view is removed, and the type changes before resetMap builds the new view.
        mapDelegate.prepareSwitch();
        mapDelegate.onSaveInstanceState(bundle);
        mapDelegate.onPause();
        mapDelegate.onStop();
        binding.mapContainer.removeAllViews();
        mapDelegate.setType(top);

        resetMap();
        bundle = bundleSparseArray.get(top);
        mapDelegate.onCreate(bundle);
        mapDelegate.onStart();
        mapDelegate.onResume();
        if (isNearby()) {
            mapDelegate.moveStickMarker(inCamera);
        }
    }

    public void setMapMode() {
        // The button's selected state is the single source of the satellite toggle; the same
        // boolean picks the icon and is passed to the delegate.
        binding.tools.mapModelBtn.setSelected(!binding.tools.mapModelBtn.isSelected());
        int icon = (binding.tools.mapModelBtn.isSelected() ? R.drawable.satellite_map_selected : R.drawable.satellite_map);
        binding.tools.mapModelBtn.setImageResource(icon);
        mapDelegate.switchMapMode(binding.tools.mapModelBtn.isSelected());
    }
}
