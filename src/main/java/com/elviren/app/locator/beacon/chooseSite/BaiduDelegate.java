/*
 * Adapts the Baidu map SDK to the MapDelegate contract. It builds and owns a MapView and turns
 * overlay, camera, click and drag events into base-class calls. It also runs location, suggestion,
 * POI and geocode requests, and every one of their replies is handed to locationGet. Overlays
 * requested before the map has loaded are queued in pendingAdd as option objects; initMap later
 * draws them into alreadyAdd, keyed by the same option, so callers keep the option as their handle
 * in both states. Incoming positions are usually converted with GPSUtil.getBaiduCoor before
 * drawing, and positions handed back go through GPSUtil.mapToGps. Lifecycle calls must be
 * forwarded, and onDestroy releases the view, the location client and the search objects.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BaiduDelegate extends MapDelegate {
    /**
     * Created once by createMapView and reused on later calls, so overlays drawn on it stay
     * attached across re-parenting.
     */
    MapView mapView;
    /**
     * Stays null until the map reports loaded. Most overlay methods test it to choose between
     * editing queued options in pendingAdd and editing live overlays in alreadyAdd.
     */
    BaiduMap baiduMap;

    /**
     * The current-location marker and accuracy circle are kept both as live overlays and as their
     * options. The options are built first, so a fix that arrives before the map loads is drawn
     * later by initMap.
     */
    Marker myLocationMarker;
    Circle myLocationAccurate;
    MarkerOptions myLocationMarkerOption;
    CircleOptions myLocationAccurateOption;
    /**
     * Created lazily by startLocation. The single listener instance below is registered on start
     * and unregistered in onDestroy.
     */
    private LocationClient mLocationClient;
    MyLocationListener myLocationListener;
    /**
     * Last fix accepted by MyLocationListener. It is the first source for getCity and the value
     * each new fix is compared against.
     */
    private BDLocation cityLocation;
    /**
     * City taken from the latest successful reverse geocode. getCity uses it only when no fix has
     * been accepted yet.
     */
    String reverseGeocodeCity;
    private final String keyPosition = "position";
    private final String keyRadius = "radius";
    private SuggestionSearch mSuggestionSearch;
    /**
     * Zero means no mode has been chosen. initMap applies it only when it is nonzero, so a mode
     * picked before the map loads is kept.
     */
    int mapModeType;

    /**
     * One geocoder with one listener serves both searchAddress and findNearbyPlace. Replies
     * therefore do not say which request produced them; forward replies become one GeocodeResult,
     * and reverse replies become a list of PoiInfo.
     */
    GeoCoder mCoder;
    PoiSearch mPoiSearch;


    /**
     * Every geocode reply ends in exactly one locationGet call with a list. Any null or failed
     * reply becomes an empty list, so a waiting caller always hears back.
     */
    public BaiduDelegate() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
                    locationGet(Collections.emptyList());
                } else {
                    if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        locationGet(Collections.emptyList());
                    } else {
                        double lat = geoCodeResult.getLocation().latitude;
                        double lng = geoCodeResult.getLocation().longitude;
                        GeocodeResult result = new GeocodeResult();
                        // The coordinate goes through mapToGps with mode 1 before it is stored.
                        // GeocodeResult therefore holds converted values, and readers such as
                        // updateLocation and showMarkerWithOption pass them through getBaiduCoor
                        // again.
                        com.google.android.gms.maps.model.LatLng google = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(lat, lng), 1);
                        result.lat = google.latitude;
                        result.lng = google.longitude;
                        List<Object> list = new ArrayList<>(1);
                        list.add(result);
                        locationGet(list);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    locationGet(Collections.emptyList());
                } else {
                    reverseGeoCodeResult.getAddress();
                    // The address detail can be absent. Catching the NullPointerException keeps
                    // the previous city and still reports the POIs.
                    try {
                        reverseGeocodeCity = reverseGeoCodeResult.getAddressDetail().city;
                    } catch (NullPointerException e) {
                    }

                    // Only the nearby POIs are reported; the address text is not passed on.
                    List<PoiInfo> infoList = reverseGeoCodeResult.getPoiList();
                    if (infoList == null || infoList.isEmpty()) {
                        locationGet(Collections.emptyList());
                    } else {
                        List<Object> list = new ArrayList<>(infoList.size());
                        list.addAll(infoList);
                        locationGet(list);
                    }
                }
            }
        });
    }

    /**
     * Chooses the city for city-scoped searches: the city of the last accepted fix first, then the
     * city from the latest reverse geocode, and otherwise a fixed city name.
     */
    private String getCity() {
        if (cityLocation != null)
            return cityLocation.getCity();
        if (reverseGeocodeCity != null) {
            return reverseGeocodeCity;
        }
        return "北京";
    }


    @Override
    public View createMapView(ViewGroup parent) {
        // The first call builds the view with compass and zoom controls off and makes it fill the
        // parent. Later calls re-attach the same view at index 0, below the other children. Both
        // branches install the loaded callback, the only place that assigns baiduMap and calls
        // initMap.
        if (mapView == null) {
            final BaiduMapOptions options = new BaiduMapOptions();
            options.compassEnabled(false);
            options.zoomControlsEnabled(false);
            mapView = new MapView(context, options);
            ViewGroup.LayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(mapView, param);
            final BaiduMap baiduMap = mapView.getMap();
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    BaiduDelegate.this.baiduMap = baiduMap;
                    initMap();
                }
            });
        } else {
            parent.addView(mapView, 0);
            final BaiduMap baiduMap = mapView.getMap();
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    BaiduDelegate.this.baiduMap = baiduMap;
                    initMap();
                }
            });
        }

        return mapView;
    }

    /**
     * Runs once the map has loaded. It applies the queued map type, draws the current-location
     * marker and circle from their options, flushes queued markers into alreadyAdd, and wires the
     * click, drag and camera listeners back to this delegate.
     */
    private void initMap() {
        if (mapModeType != 0)
            baiduMap.setMapType(mapModeType);

        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is applied by setMapStatus only after the overlays are added, whereas
        // moveCameraToLocation animates to zoom 17 at a point.
        builder.zoom(18);
        boolean cameraMove = false;


        // The camera centres on the current location when it is known, otherwise on the first
        // queued marker. cameraMove keeps it from centring more than once.
        if (myLocationMarkerOption != null) {
            myLocationMarker = (Marker) baiduMap.addOverlay(myLocationMarkerOption);
            moveCameraToLocation(myLocationMarkerOption.getPosition());
            cameraMove = true;
        }

        if (myLocationAccurateOption != null) {
            myLocationAccurate = (Circle) baiduMap.addOverlay(myLocationAccurateOption);
        }

        if (!pendingAdd.isEmpty()) {
            // Only MarkerOptions entries are drawn here, and the whole queue is cleared afterwards
            // whatever it held.
            for (OverlayOptions options : pendingAdd) {
                if (options instanceof MarkerOptions) {
                    alreadyAdd.put(options, baiduMap.addOverlay((MarkerOptions) options));
                    if (!cameraMove) {
                        moveCameraToLocation(((MarkerOptions) options).getPosition());
                        cameraMove = true;
                    }
                }
            }
            pendingAdd.clear();
        }


        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        if (context instanceof BaiduMap.OnMarkerClickListener) {
            baiduMap.setOnMarkerClickListener((BaiduMap.OnMarkerClickListener) context);
        }

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                BaiduDelegate.this.onMapClick(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // A tap on a POI is handled as a plain map click at that POI's position.
                BaiduDelegate.this.onMapClick(mapPoi.getPosition());
            }
        });

        baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                BaiduDelegate.this.onMarkerDrag(marker);
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                BaiduDelegate.this.onMarkerDragEnd(marker);
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                BaiduDelegate.this.onMarkerDragStart(marker);
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                BaiduDelegate.this.onMarkerClick(marker);
                // Returning true marks the click as consumed by this handler.
                return true;
            }
        });

        // Only gesture-started changes notify cameraMoveListener, while every finished change runs
        // onCameraIdle, whatever started it.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                // 1: change started by a user gesture
                if (i == 1) {
                    L.d("camera move ");
                    if (cameraMoveListener != null) {
                        cameraMoveListener.onCameraMove();
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                BaiduDelegate.this.onCameraIdle();
            }
        });
    }

    /**
     * Camera centre, in map coordinates, at the last point the base class accepted a move.
     */
    LatLng lastFindLocation;

    @Override
    protected void onCameraIdle() {
        super.onCameraIdle();
        if (baiduMap != null) {
            LatLng cameraCenter = baiduMap.getMapStatus().target;
            L.d("target position of baidu09 " + cameraCenter);
            com.google.android.gms.maps.model.LatLng latLng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(cameraCenter.latitude, cameraCenter.longitude), 1);
            if (lastFindLocation == null) {
                lastFindLocation = cameraCenter;
            } else {
                float distance = getDistance(lastFindLocation, cameraCenter);
                boolean success = onCameraMove(distance, latLng);
                if (success)
                    lastFindLocation = cameraCenter;
            }
        }
    }

    @Override
    public boolean markerSame(Object marker, Object option) {
        if (marker instanceof Marker) {
            return (marker == option);
        }
        if (marker instanceof MarkerOptions) {
            if (option instanceof Marker) {
                Marker googleMarker = (Marker) alreadyAdd.get(marker);
                return googleMarker == option;
            }
        }
        return false;
    }

    /**
     * Animates to zoom 17. It needs baiduMap to be set and is called only from initMap.
     */
    protected void moveCameraToLocation(LatLng latLng) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public void prepareSwitch() {
        if (alreadyAdd.size() > 0) {
            for (Overlay overlay : alreadyAdd.values()) {
                overlay.remove();
            }
            alreadyAdd.clear();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // The location client is unregistered and stopped, and each search object is destroyed
        // only if it was ever created.
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mCoder != null) {
            mCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    public void setMarkerLocation(Object object) {
        if (object instanceof LatLng) {
            LatLng google = (LatLng) object;
            setMarkerLocation(GPSUtil.getBaiduCoor(google.latitude, google.longitude));
        } else if (object instanceof Location) {
            Location location = (Location) object;
            setMarkerLocation(GPSUtil.getBaiduCoor(location.getLatitude(), location.getLongitude()));
        }
    }

    public void setMarkerLocation(LatLng baiduLatLng) {
    }

    @Override
    public Object getPositionInMap(Point point) {
        if (baiduMap == null)
            return null;
        Projection projection = baiduMap.getProjection();
        if (projection == null)
            return null;
        LatLng latLng = projection.fromScreenLocation(point);
        com.google.android.gms.maps.model.LatLng position = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), 1);
        return position;
    }

    @Override
    public void setMapViewBounds(Rect bounds) {
        if (mapView != null) {
            ViewGroup.LayoutParams param = mapView.getLayoutParams();
            param.width = bounds.width();
            param.height = bounds.height();
            mapView.setLayoutParams(param);
        }
    }

    @Override
    public void startLocation() {
        if (mLocationClient == null)
            mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(15000);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mLocationClient.setLocOption(option);
        if (myLocationListener == null)
            myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    @Override
    public Rect getBoundsOfMapView() {
        if (mapView != null) {
            Rect rect = new Rect();
            rect.left = mapView.getLeft();
            rect.right = mapView.getRight();
            rect.top = mapView.getTop();
            rect.bottom = mapView.getBottom();
            L.d("rect  " + rect.toString());
            return rect;
        }
        return null;
    }

    @Override
    public void showCurrentMarker(Object object) {
        if (object instanceof BDLocation) {
            showCurrentMarker((BDLocation) object);
        } else if (object instanceof Location) {
            showCurrentMarker((Location) object);
        }
    }

    /**
     * BDLocation coordinates are used as they are, since the client asks for bd09ll, and the
     * radius is truncated to an int. The marker, the circle and the camera are all updated.
     */
    public void showCurrentMarker(BDLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        L.d("showCurrentMarker " + latLng.latitude + " lng " + latLng.longitude + " source " + location.getLatitude() + ", " + location.getLongitude());
        int accurate = (int) location.getRadius();
        showCurrentMarker(latLng);
        showCurrentAccuracy(latLng, accurate);
        moveCameraTo(latLng);
    }

    /**
     * Unlike the BDLocation overload, an android Location is converted with getBaiduCoor, and its
     * accuracy is truncated to an int.
     */
    public void showCurrentMarker(Location location) {
        LatLng latLng = GPSUtil.getBaiduCoor(location.getLatitude(), location.getLongitude());
        int accurate = (int) location.getAccuracy();
        showCurrentMarker(latLng);
        showCurrentAccuracy(latLng, accurate);
        moveCameraTo(latLng);
    }

    /**
     * Three states: before load with an option, move the option; after load with a live marker,
     * move the marker; with no option yet, create one.
     */
    private void showCurrentMarker(LatLng latLng) {
        if ((baiduMap == null && myLocationMarkerOption != null)) {
            myLocationMarkerOption.position(latLng);
        } else if ((baiduMap != null) && (myLocationMarker != null)) {
            myLocationMarker.setPosition(latLng);
        } else if (myLocationMarkerOption == null) {
            addCurrentLocationMarker(latLng);
        }
    }

    @Override
    protected boolean locationSame(Object a, Object b) {
        if (super.locationSame(a, b))
            return true;
        if (a == null || b == null)
            return false;
        LatLng baiduA = baiduLatLng(a);
        LatLng baiduB = baiduLatLng(b);
        if (baiduA == null || baiduB == null)
            return false;
        if (baiduA.equals(baiduB))
            return true;
        float[] disArr = {0};
        Location.distanceBetween(baiduA.latitude, baiduA.longitude, baiduB.latitude, baiduB.longitude, disArr);
        if (disArr[0] < 1) {
            return true;
        }
        return false;
    }

    /**
     * A BDLocation is passed through mapToGps mode 1. A Google LatLng is copied field by field
     * with no conversion, and a Baidu LatLng is returned as it is. Any other type, including null,
     * gives null.
     */
    public static LatLng baiduLatLng(Object object) {
        if (object instanceof BDLocation) {
            BDLocation location = (BDLocation) object;
            com.google.android.gms.maps.model.LatLng position = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), 1);
            return new LatLng(position.latitude, position.longitude);
        } else if (object instanceof com.google.android.gms.maps.model.LatLng) {
            com.google.android.gms.maps.model.LatLng latLng = (com.google.android.gms.maps.model.LatLng) object;
            return new LatLng(latLng.latitude, latLng.longitude);
        } else if (object instanceof LatLng) {
            return (LatLng) object;
        }
        return null;
    }

    /**
     * The marker is not draggable. Its option is kept even before load so that initMap can draw
     * it, and it is drawn at once if the map is ready.
     */
    private void addCurrentLocationMarker(LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.my_location);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor)
                .draggable(false).flat(true).animateType(MarkerOptions.MarkerAnimateType.jump);
        myLocationMarkerOption = option;
        if (baiduMap != null)
            myLocationMarker = (Marker) baiduMap.addOverlay(option);
    }

    @Override
    public void setDraggable(boolean draggable, Object option) {
        Objects.requireNonNull(option,"BaiduDelegate setDraggable markerOption is null");
        if (!(option instanceof MarkerOptions)){
            throw new RuntimeException("BaiduDelegate setDraggable unknown option " + option.getClass().getName());
        }
        if (baiduMap != null) {
            Object obj = alreadyAdd.get(option);
            if (obj != null) {
                if (obj instanceof Marker) {
                    ((Marker) obj).setDraggable(draggable);
                }
            } else {
                throw new RuntimeException("BaiduDelegate setDraggable could not find marker in alreadyAdd");
            }
        } else if (pendingAdd.contains(option)) {
            int index = pendingAdd.indexOf(option);
            OverlayOptions existOption = pendingAdd.get(index);
            ((MarkerOptions) existOption).draggable(draggable);
        } else {
            throw new RuntimeException("BaiduDelegate setDraggable could not find marker in pendingAdd");
        }
    }

    /**
     * Same three-state rule as showCurrentMarker, applied to the accuracy circle's centre and
     * radius.
     */
    private void showCurrentAccuracy(LatLng latLng, int accurate) {
        if ((baiduMap == null && myLocationAccurateOption != null)) {
            myLocationAccurateOption.center(latLng);
            myLocationAccurateOption.radius(accurate);
        } else if ((baiduMap != null) && (myLocationAccurate != null)) {
            myLocationAccurate.setCenter(latLng);
            myLocationAccurate.setRadius(accurate);
        } else if (myLocationAccurateOption == null) {
            addCurrentAccuracy(latLng, accurate);
        }
    }

    /**
     * Stroke width and colours come from resources. The option is stored after the overlay is
     * added.
     */
    private void addCurrentAccuracy(LatLng latLng, int accurate) {
        CircleOptions option = new CircleOptions().center(latLng).radius(accurate)
                .fillColor(UIUtils.getColor(R.color.fill_color))
                .stroke(new Stroke(UIUtils.getDimens(R.dimen.accurate_stroke), UIUtils.getColor(R.color.strooke_color)));
        if (baiduMap != null)
            myLocationAccurate = (Circle) baiduMap.addOverlay(option);
        myLocationAccurateOption = option;
    }

    /**
     * Moves only the centre, with no animation. Before load it does nothing, and the target is not
     * kept for later.
     */
    private void moveCameraTo(LatLng latLng) {
        if (baiduMap != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.setMapStatus(update);
        }

    }

    @Override
    protected Object getOptionPosition(Object options) {
        LatLng latLng = null;
        if (options instanceof MarkerOptions) {
            if (!alreadyAdd.containsKey(options))
                latLng = ((MarkerOptions) options).getPosition();
            else {
                Marker marker = (Marker) alreadyAdd.get(options);
                if (marker != null)
                    latLng = marker.getPosition();
            }
        } else if (options instanceof CircleOptions) {
            if (!alreadyAdd.containsKey(options))
                latLng = ((CircleOptions) options).getCenter();
            else {
                Circle circle = (Circle) alreadyAdd.get(options);
                if (circle != null)
                    latLng = circle.getCenter();
            }
        }

        if (latLng != null) {
            com.google.android.gms.maps.model.LatLng positionGps = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), 1);
            return new LatLng(positionGps.latitude, positionGps.longitude);
        }
        return null;
    }

    /**
     * Both points are converted with mapToGps mode 0 before Location.distanceBetween, and the
     * result is in metres.
     */
    float getDistance(LatLng from, LatLng to) {
        com.google.android.gms.maps.model.LatLng fromLatlng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(from.latitude, from.longitude), 0);
        com.google.android.gms.maps.model.LatLng toLatlng = GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(to.latitude, to.longitude), 0);
        float[] disArr = {0};
        Location.distanceBetween(fromLatlng.latitude, fromLatlng.longitude, toLatlng.latitude, toLatlng.longitude, disArr);
        return disArr[0];
    }

    @Override
    public void searchTip(String content) {
        createSuggestionCallback();
        if (mSuggestionSearch == null) {
            mSuggestionSearch = SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        }
        String city = getCity();
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(content));
    }

    private void createSuggestionCallback() {
        if (suggestionListener == null) {
            suggestionListener = new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                    // Each reply stamps resultTime and stores its list in suggestionInfos before
                    // calling locationGet, so searchSync can return the same list.
                    resultTime = System.currentTimeMillis();
                    if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        List<SuggestionResult.SuggestionInfo> infoList = suggestionResult.getAllSuggestions();
                        List<Object> list = new ArrayList<>(infoList.size());
                        list.addAll(infoList);
                        suggestionInfos = list;
                        locationGet(suggestionInfos);
                    } else {
                        L.e("get suggestion failed " + suggestionResult.error.name());
                        suggestionInfos = Collections.emptyList();
                        locationGet(suggestionInfos);
                    }
                }
            };
        }

    }

    long resultTime;
    List<Object> suggestionInfos;
    OnGetSuggestionResultListener suggestionListener;

    @Override
    public List<Object> searchSync(String content) {
        createSuggestionCallback();
        if (mSuggestionSearch == null) {
            mSuggestionSearch = SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        }
        resultTime = System.currentTimeMillis() - 1000;
        String city = getCity();
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(content));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return suggestionInfos;
    }

    @Override
    public void getTipDetail(Object object) {
        // Only SuggestionInfo values are handled; other objects are ignored.
        if (object instanceof SuggestionResult.SuggestionInfo)
            getTipDetail((SuggestionResult.SuggestionInfo) object);
    }

    /**
     * A suggestion with a point starts a nearby reverse geocode, which replies with PoiInfo
     * values. One without a point starts a city POI search by its key.
     */
    public void getTipDetail(SuggestionResult.SuggestionInfo info) {
        LatLng location = info.getPt();
        if (location != null) {
            findNearbyPlace(location);
        } else {
            findPoi(info.getKey());
        }
    }

    /**
     * The POI search and its listener are created once. City and detail search replies reach
     * locationGet, and an empty or failed reply is sent as an empty list.
     */
    private void findPoi(String key) {
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            // The listener is built and attached only when the search object is first created, so
            // later calls reuse both.
            if (poiSearchListener == null) {
                poiSearchListener = new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult result) {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
                            List<Object> list = new ArrayList<>(result.getAllPoi());
                            locationGet(list);
                        } else {
                            locationGet(Collections.emptyList());
                        }
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult result) {

                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
                        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<PoiDetailInfo> infoList = result.getPoiDetailInfoList();
                            if (infoList == null || infoList.isEmpty()) {
                                L.e("get poi list empty");
                                locationGet(Collections.emptyList());
                            } else {
                                List<Object> list = new ArrayList<>(infoList.size());
                                list.addAll(infoList);
                                locationGet(list);
                            }
                        } else {
                            L.e("get poi failed " + result.error.name());
                            locationGet(Collections.emptyList());
                        }
                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                };
            }
            mPoiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        }
        String city = getCity();
        // Asks for at most 15 results in the city chosen by getCity.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key).pageCapacity(15));
    }

    OnGetPoiSearchResultListener poiSearchListener;

    @Override
    public void searchAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            GeoCodeOption option = new GeoCodeOption();
            option.address(address);
            option.city(getCity());
            mCoder.geocode(option);
        }
    }


    @Override
    public Object showMarker(int icon, Object location) {
        if (location == null)
            throw new RuntimeException("BaiduDelegate showMarker location is null");
        if (location instanceof Location) {
            Location google = (Location) location;
            return showMarker(icon, GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude()));
        } else if (location instanceof BDLocation) {
            BDLocation bdLocation = (BDLocation) location;
            return showMarker(icon, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        } else if (location instanceof LatLng) {
            LatLng google = (LatLng) location;
            return showMarker(icon, GPSUtil.getBaiduCoor(google.latitude, google.longitude));
        }
        throw new RuntimeException("BaiduDelegate showMarker un support location type " + location.getClass().getName());
    }

    @Override
    public void switchMapMode(Boolean isAerial) {
        if (baiduMap != null) {
            int type = isAerial ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL;
            baiduMap.setMapType(type);
            mapModeType = type;
        } else {
            mapModeType = isAerial ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL;
        }
    }

    /**
     * Builds a draggable marker. If an equal option is already queued or drawn, that existing
     * option is returned and nothing new is added. Before load the new option is queued; after
     * load it is drawn and recorded in alreadyAdd.
     */
    private MarkerOptions showMarker(int icon, LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(icon);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor)
                .draggable(true).flat(true).animateType(MarkerOptions.MarkerAnimateType.jump);
        if (baiduMap == null) {
            for (OverlayOptions overlayOptions : pendingAdd) {
                if (overlayOptions.equals(option)) {
                    return (MarkerOptions) overlayOptions;
                }
            }
            if (!pendingAdd.contains(option)) {
                pendingAdd.add(option);
            } else {
                int index = pendingAdd.indexOf(option);
                OverlayOptions existOption = pendingAdd.get(index);
                return (MarkerOptions) existOption;
            }
        } else {
            //检查地图上是否已经存在同一个Marker了
            for (OverlayOptions overlayOptions : alreadyAdd.keySet()) {
                if (overlayOptions.equals(option)) {
                    return (MarkerOptions) overlayOptions;
                }
            }
            Overlay overlay = baiduMap.addOverlay(option);
            alreadyAdd.put(option, overlay);
        }
        return option;
    }

    @Override
    public Object showMarkerWithPoint(int icon, Object point) {
        if (point instanceof Location) {
            Location google = (Location) point;
            showMarker(icon, GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude()));
        } else if (point instanceof BDLocation) {
            BDLocation bdLocation = (BDLocation) point;
            showMarker(icon, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
        } else if (point instanceof LatLng) {
            LatLng google = (LatLng) point;
            showMarker(icon, GPSUtil.getBaiduCoor(google.latitude, google.longitude));
        }
        return null;
    }

    @Override
    public void updateLocation(Object location, Object marker) {
        if (marker instanceof OverlayOptions) {
            if (location instanceof Location) {
                Location google = (Location) location;
                updateLocation(GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude()), (OverlayOptions) marker);
            } else if (location instanceof BDLocation) {
                BDLocation bdLocation = (BDLocation) location;
                updateLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), (OverlayOptions) marker);
            } else if (location instanceof LatLng) {
                LatLng google = (LatLng) location;
                updateLocation(GPSUtil.getBaiduCoor(google.latitude, google.longitude), (OverlayOptions) marker);
            } else if (location instanceof GeocodeResult) {
                GeocodeResult result = (GeocodeResult) location;
                updateLocation(GPSUtil.getBaiduCoor(result.lat, result.lng), (OverlayOptions) marker);
            }
        }
    }

    /**
     * After load it finds the overlay by equals among alreadyAdd keys and throws if there is none.
     * Before load it moves the queued option in place, and an unknown option is ignored.
     */
    private void updateLocation(LatLng baiduLatLng, OverlayOptions option) {
        if (baiduMap != null) {
            Overlay overlay = null;
            for (OverlayOptions existOption : alreadyAdd.keySet()) {
                if (existOption.equals(option)) {
                    overlay = alreadyAdd.get(existOption);
                    break;
                }
            }
            if (overlay == null) {
                throw new RuntimeException("BaiduDelegate updateLocation overlay not find by option " + option);
            }
            if (overlay instanceof Marker)
                ((Marker) overlay).setPosition(baiduLatLng);
            else if (overlay instanceof Circle)
                ((Circle) overlay).setCenter(baiduLatLng);


        } else if (pendingAdd.contains(option)) {
            int index = pendingAdd.indexOf(option);
            OverlayOptions existOption = pendingAdd.get(index);
            if (existOption instanceof MarkerOptions) {
                ((MarkerOptions) existOption).position(baiduLatLng);
            }else if (existOption instanceof CircleOptions){
                ((CircleOptions) existOption).center(baiduLatLng);
            }
        }
    }

    @Override
    protected void moveCameraTo(Object location) {
        if (location instanceof Location) {
            Location google = (Location) location;
            moveCameraTo(GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude()));
        } else if (location instanceof LatLng) {
            LatLng google = (LatLng) location;
            moveCameraTo(GPSUtil.getBaiduCoor(google.latitude, google.longitude));
        } else if (location instanceof GeocodeResult) {
            GeocodeResult result = (GeocodeResult) location;
            LatLng baiduLatlng = new LatLng(result.lat, result.lng);
            moveCameraTo(GPSUtil.getBaiduCoor(baiduLatlng.latitude,baiduLatlng.longitude));
        }
    }

    @Override
    public void findNearbyPlace(Object location) {
        if (location instanceof Location) {
            Location google = (Location) location;
            findNearbyPlace(GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude()));
        } else if (location instanceof LatLng) {
            LatLng google = (LatLng) location;
            findNearbyPlace(GPSUtil.getBaiduCoor(google.latitude, google.longitude));
        } else if (location instanceof BDLocation) {
            BDLocation baidu = (BDLocation) location;
            findNearbyPlace(new LatLng(baidu.getLatitude(), baidu.getLongitude()));
        }
    }

    /**
     * Reverse geocodes within a 1000 radius. The reply reaches the constructor's listener, which
     * updates reverseGeocodeCity and reports the nearby PoiInfo list.
     */
    public void findNearbyPlace(LatLng latLng) {
        L.d("findNearbyPlace " + latLng.toString());
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1).radius(1000));
    }


    @Override
    public void cancelFindNearbyPlaces() {

    }

    @Override
    protected void showMarkerWithOption(Object options) {
        if (options instanceof OverlayOptions) {
            showMarkerWithOption((OverlayOptions) options, null);
        }
    }

    /**
     * The queue is checked before alreadyAdd. The overlay is made visible, and it is also moved
     * when latLng is not null; unknown handles are ignored.
     */
    protected void showMarkerWithOption(OverlayOptions options, LatLng latLng) {
        if (pendingAdd.contains(options)) {
            int index = pendingAdd.indexOf(options);
            OverlayOptions existOption = pendingAdd.get(index);
            if (existOption instanceof MarkerOptions) {
                ((MarkerOptions) existOption).visible(true);
                if (latLng != null)
                    ((MarkerOptions) existOption).position(latLng);
            } else if (existOption instanceof CircleOptions) {
                ((CircleOptions) existOption).visible(true);
                if (latLng != null)
                    ((CircleOptions) existOption).center(latLng);
            }
        } else if (alreadyAdd.containsKey(options)) {
            Overlay overlay = alreadyAdd.get(options);
            if (overlay instanceof Marker) {
                ((Marker) overlay).setVisible(true);
                if (latLng != null)
                    ((Marker) overlay).setPosition(latLng);
            } else if (overlay instanceof Circle) {
                ((Circle) overlay).setVisible(true);
                if (latLng != null) {
                    ((Circle) overlay).setCenter(latLng);
                }
            }
        }
    }

    @Override
    protected void showMarkerWithOption(Object options, Object location) {
        if (options instanceof OverlayOptions) {
            if (location instanceof Location) {
                Location google = (Location) location;
                LatLng baiduLatlng = GPSUtil.getBaiduCoor(google.getLatitude(), google.getLongitude());
                showMarkerWithOption((OverlayOptions) options, baiduLatlng);
            } else if (location instanceof LatLng) {
                LatLng google = (LatLng) location;
                LatLng baiduLatlng = GPSUtil.getBaiduCoor(google.latitude, google.longitude);
                showMarkerWithOption((OverlayOptions) options, baiduLatlng);
            } else if (location instanceof GeocodeResult) {
                GeocodeResult result = (GeocodeResult) location;
                LatLng baiduLatlng = GPSUtil.getBaiduCoor(result.lat, result.lng);
                showMarkerWithOption((OverlayOptions) options, baiduLatlng);
            } else if (location instanceof BDLocation) {
                BDLocation baidu = (BDLocation) location;
                LatLng latLng = new LatLng(baidu.getLatitude(), baidu.getLongitude());
                showMarkerWithOption((OverlayOptions) options, latLng);
            }
        }
    }

    @Override
    protected void hideMarkerWithOption(Object options) {
        if (options instanceof OverlayOptions)
            hideMarkerWidthOption((OverlayOptions) options);
    }

    /**
     * Mirror of showMarkerWithOption: hides a queued option or a drawn overlay, and ignores
     * unknown handles.
     */
    protected void hideMarkerWidthOption(OverlayOptions options) {
        if (pendingAdd.contains(options)) {
            int index = pendingAdd.indexOf(options);
            OverlayOptions existOption = pendingAdd.get(index);
            if (existOption instanceof MarkerOptions)
                ((MarkerOptions) existOption).visible(false);
            else if (existOption instanceof CircleOptions)
                ((CircleOptions) existOption).visible(false);
        } else if (alreadyAdd.containsKey(options)) {
            Overlay overlay = alreadyAdd.get(options);
            if (overlay instanceof Marker)
                ((Marker) overlay).setVisible(false);
            else if (overlay instanceof Circle)
                ((Circle) overlay).setVisible(false);
        }
    }

    /**
     * Maps each option handle to the overlay drawn from it. pendingAdd holds options queued before
     * load until initMap flushes them.
     */
    HashMap<OverlayOptions, Overlay> alreadyAdd = new HashMap<>();
    ArrayList<OverlayOptions> pendingAdd = new ArrayList<>();

    /**
     * The clicked Baidu point is converted with mapToGps mode 1 and passed on as a Google LatLng
     * to the base-class overload.
     */
    public void onMapClick(LatLng latLng) {
        onMapClick(GPSUtil.mapToGps(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), 1));
    }


    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isBaidu() {
        return true;
    }

    @Override
    public boolean isGoogle() {
        return false;
    }


    /**
     * Filled by the forward geocode with mapToGps-converted coordinates; searchAddress is not set
     * there.
     */
    public static class GeocodeResult {
        String searchAddress;
        double lat;
        double lng;
    }


    // location result codes that count as a usable fix
    private boolean isCorrect(int locType) {
        int[] corrects = {161, 66, 61};
        for (int i = 0; i < corrects.length; i++) {
            int code = corrects[i];
            if (code == locType)
                return true;
        }
        return false;
    }

    /**
     * Fixes are dropped until the view exists. A fix is accepted only if its code passes isCorrect
     * and it is not within 1 m of the last accepted fix. The accepted BDLocation becomes
     * cityLocation and is passed unchanged to locationGet.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }
            int code = bdLocation.getLocType();
            L.d("get location baidu09 " + bdLocation.getLatitude() + " , location " + bdLocation.getLongitude() + " error code " + bdLocation.getLocType());
            if (isCorrect(code) && !locationSame(cityLocation, bdLocation)) {
                cityLocation = bdLocation;
                locationGet(cityLocation);
            }
        }

    }
}
