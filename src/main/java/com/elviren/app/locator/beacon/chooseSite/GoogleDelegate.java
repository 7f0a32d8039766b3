/*
 * Adapts the Google Maps MapView, the fused location provider, Android's Geocoder and the Places
 * SDK to the MapDelegate contract. Markers are tracked by their MarkerOptions, which callers keep
 * as handles. While no GoogleMap is attached, new options wait in pendingAdd and initMap adds them
 * later. Once the map exists, alreadyAdd maps each option to its live Marker or Circle.
 * Coordinates from callers go through GPSUtil.gpsToMap before they touch the map, and map
 * coordinates go through mapToGps before they go back out. Location fixes, geocoder results and
 * Places results all reach the base class through locationGet.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * MapDelegate backend whose isGoogle returns true and getType returns 0. Most methods branch on
 * whether googleMap is set, editing live map objects in one case and queued options in the other.
 */
public class GoogleDelegate extends MapDelegate {

    /**
     * Static, so every instance shares one client. It is built in startLocation from that
     * instance's context. onDestroy only touches it when locationCallback is set, and that is
     * assigned only after the client exists.
     */
    private static FusedLocationProviderClient fusedLocationClient;
    MapView mapView;
    /**
     * Null until a getMapAsync callback arrives, and null again after onStop. A null value means
     * the map is not ready, and callers then fall back to the option queues.
     */
    GoogleMap googleMap;
    LocationCallback locationCallback;
    /**
     * Camera position of the last move the base class accepted in onCameraIdle; it is the
     * reference point for the next distance.
     */
    CameraPosition lastFindLocation;
    Geocoder geocoder;
    /**
     * Created lazily on the calling thread by createGeocoderHandler; it receives both geocoder
     * threads' messages.
     */
    Handler handler;
    /**
     * Reference handed to the most recent reverse-geocode thread; cancelFindNearbyPlaces clears it
     * to drop that result.
     */
    private WeakReference<Handler> handlerWeakReference;
    /**
     * Live accuracy circle and marker for the device position, present only when they were added
     * to a live map.
     */
    Circle myLocationAccurate;
    Marker myLocationMarker;
    /**
     * Options for the device marker and circle; they keep the latest position and radius even
     * without a map, so initMap can re-add them.
     */
    MarkerOptions myLocationMarkerOption;
    CircleOptions myLocationAccurateOption;
    /**
     * Static and shared; created once by createPlaceClient, and getTipDetail needs it to be
     * non-null.
     */
    private static PlacesClient placesClient;
    /**
     * Place fields requested by getTipDetail: name, address and coordinates.
     */
    List<Place.Field> fields;

    /**
     * MarkerOptions queued while googleMap is null; lookups use contains, indexOf and equals on
     * the options.
     */
    ArrayList<Object> pendingAdd = new ArrayList<>();
    /**
     * Key is the option object returned to callers; value is the live Marker, or a Circle as
     * prepareSwitch and updateLocation allow.
     */
    HashMap<Object, Object> alreadyAdd = new HashMap<>();
    /**
     * Read by findNearbyPlace with the caller-side LatLng as key; a hit with a MyLocation value
     * answers without starting a thread.
     */
    private HashMap<Object, Object> geocodeResults = new HashMap<>();
    /**
     * Map type to apply when initMap runs; 0 means none has been stored. switchMapMode sets it
     * only while no map exists.
     */
    int mapModeType;
    /**
     * Builds the three-field list once, so every getTipDetail call asks for the same data.
     */
    public GoogleDelegate() {
        super();
        fields = new ArrayList<>();
        fields.add(Place.Field.NAME);
        fields.add(Place.Field.ADDRESS);
        fields.add(Place.Field.LAT_LNG);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);
    }

    @Override
    protected void init() {

    }

    /**
     * mapView exists only after createMapView, so that must run first or the MapView never sees
     * onCreate; the same holds for the other forwarded lifecycle calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);

        }
    }

    /**
     * Unlike the other lifecycle methods, this one does not call the super method.
     */
    @Override
    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
            // Only re-attaches the map reference and does not run initMap; see onStop for why this
            // matters.
            mapView.getMapAsync(map -> {
                if (googleMap == null) {
                    googleMap = map;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();

        }
        // After this, every call treats the map as not ready, and new markers queue in pendingAdd.
        // The getMapAsync callback in createMapView sets the map again and adds the queue; the one
        // in onStart only sets the map again, so the camera stays where it was.
        googleMap = null;
    }

    /**
     * Removes every live Marker and Circle from the map and empties alreadyAdd. pendingAdd and the
     * device marker and circle are left untouched, so handles from before this call no longer
     * match anything live.
     */
    @Override
    public void prepareSwitch() {
        if (alreadyAdd.size() > 0) {
            for(Object object: alreadyAdd.values()){
                if(object instanceof Marker){
                    Marker marker = (Marker) object;
                    marker.remove();
                }else if(object instanceof Circle){
                    Circle circle = (Circle) object;
                    circle.remove();
                }
            }
            alreadyAdd.clear();
        }


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Projects a screen pixel to a map coordinate, then converts it through mapToGps. For example,
     * the view's centre pixel gives the camera target. Returns null while no map is attached.
     */
    @Override
    public Object getPositionInMap(Point point) {
        if (this.googleMap != null) {
            LatLng latLng = this.googleMap.getProjection().fromScreenLocation(point);
            LatLng gps = GPSUtil.mapToGps(latLng, 0);
            return gps;
        }
        return null;
    }

    /**
     * Adds the inflated view to parent itself, so the caller must not add the returned view again.
     * Its map-ready callback is the only path that runs initMap, which wires listeners and replays
     * queued markers.
     */
    @Override
    public View createMapView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        MapView view = (MapView) layoutInflater.inflate(R.layout.layout_google_map, parent, false);
        parent.addView(view);
        this.mapView = view;
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {
                GoogleDelegate.this.googleMap = googleMap;
                initMap();
            }
        });
        return mapView;
    }


    /**
     * Tries the cheap path first. If the fused provider reports location as available, it takes
     * the last known fix. If location is unavailable, or the availability check fails, it requests
     * live updates. The callback is created once and reused, so the one passed to
     * requestLocationUpdates is the same one that onDestroy removes.
     */
    @Override
    public void startLocation() {
        if (fusedLocationClient == null) {
            fusedLocationClient = new FusedLocationProviderClient(context);
        }
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    // Reached only from requestLocationUpdate. When location becomes available it
                    // reads the last known fix. If that task is already complete, the result is
                    // used at once; otherwise a listener waits for it. Failure or unavailability
                    // shows a toast instead.
                    if (locationAvailability.isLocationAvailable()) {
                        Task l = fusedLocationClient.getLastLocation();
                        if (l.isComplete()) {
                            if (l.isSuccessful()) {
                                Location value = (Location) l.getResult();
                                locationGet(value);
                            } else {
                                L.d("getLastLocation failed 1 ");
                                UIUtils.showToastSafe(R.string.google_location_not_available);
                            }
                        } else {
                            l.addOnCompleteListener((OnCompleteListener<Location>) task -> {
                                if (task.isSuccessful()) {
                                    Location locationValue = task.getResult();
                                    locationGet(locationValue);
                                } else {
                                    L.d("getLastLocation failed 2 ");
                                    UIUtils.showToastSafe(R.string.google_location_not_available);
                                }
                            });
                        }
                    } else {
                        L.d("Location not Available ");
                        UIUtils.showToastSafe(R.string.google_location_not_available);
                    }
                }

                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    // A result can hold several fixes; only the newest is forwarded.
                    super.onLocationResult(locationResult);
                    L.d("onLocationResult ");
                    locationGet(locationResult.getLastLocation());
                }

            };
        }

        // Availability first decides which path runs, and both failure and "unavailable" fall back
        // to live updates.
        fusedLocationClient.getLocationAvailability().addOnSuccessListener(new OnSuccessListener<LocationAvailability>() {
            @Override
            public void onSuccess(LocationAvailability locationAvailability) {
                if (locationAvailability.isLocationAvailable()) {
                    fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            locationGet(location);
                        }
                    });
                } else {
                    requestLocationUpdate();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                requestLocationUpdate();
            }
        });
    }


    /**
     * Only LatLng arguments are acted on. The cast gives a static type of LatLng, so Java picks
     * the LatLng overload rather than recursing into this method.
     */
    @Override
    public void setMarkerLocation(Object latLng) {
        if (latLng instanceof LatLng) {
            LatLng mapLatLng = GPSUtil.gpsToMap((LatLng) latLng, 0);
            setMarkerLocation(mapLatLng);
        }
    }

    public void setMarkerLocation(LatLng latLng) {

    }

    /**
     * The cast to Object sends the call to the base class's locationGet(Object); without it, this
     * method would call itself forever.
     */
    private void locationGet(Location value) {
        locationGet((Object) value);
    }

    /**
     * Result holder passed as the message object for what=0, and the value type of the
     * geocodeResults cache.
     */
    static class MyLocation {
        double latitude, longitude;
        List<Address> addresses;
    }

    /**
     * Runs a reverse geocode on its own thread, because Geocoder blocks. It starts itself from the
     * constructor, so creating the object is enough. On success it posts what=0 with the filled
     * MyLocation. On an exception it posts what=0 with no addresses, so the caller gets an empty result.
     */
    private static class GetAddressThread extends Thread {
        private WeakReference<Handler> handlerWeakReference;
        private Geocoder geocoder;
        private LatLng latLng;
        MyLocation location;

        GetAddressThread(WeakReference<Handler> handlerWeakReference, Geocoder geocoder, LatLng latLng, MyLocation location) {
            this.handlerWeakReference = handlerWeakReference;
            this.geocoder = geocoder;
            this.latLng = latLng;
            this.location = location;
            start();
        }

        @Override
        public void run() {
            try {
                // Asks for at most 10 addresses. Geocoder may return null or an empty list, and
                // the handler turns either into an empty result.
                List<Address> results = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 10);
                location.addresses = results;
                // Coordinates are stored only after the lookup returns, so on the exception path
                // they keep their default of 0.0.
                location.latitude = latLng.latitude;
                location.longitude = latLng.longitude;
                // The reference is read after the blocking lookup, so a cancel made during the
                // lookup still drops the result.
                Handler handler = handlerWeakReference.get();
                if (handler != null) {
                    handler.obtainMessage(0, location).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Handler handler = handlerWeakReference.get();
                if (handler != null) {
                    handler.obtainMessage(0, location).sendToTarget();
                }
            }
        }
    }


    /**
     * Runs a forward geocode, up to 15 matches, on its own thread started from the constructor. It
     * posts what=1 with the raw list, which may be null. An exception posts a null list.
     */
    private static class GetLatLngThread extends Thread {
        private WeakReference<Handler> handlerWeakReference;
        private Geocoder geocoder;
        String searchAddress;
        MyLocation location;

        GetLatLngThread(WeakReference<Handler> handlerWeakReference, Geocoder geocoder, String address) {
            this.handlerWeakReference = handlerWeakReference;
            this.geocoder = geocoder;
            this.searchAddress = address;
            start();
        }

        @Override
        public void run() {
            try {
                // Asks for at most 15 matches; the handler turns a null or empty list into an
                // empty locationGet call.
                List<Address> addresses = geocoder.getFromLocationName(searchAddress, 15);
                Handler handler = handlerWeakReference.get();
                if (handler != null) {
                    handler.obtainMessage(1, addresses).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Handler handler = handlerWeakReference.get();
                if (handler != null) {
                    handler.obtainMessage(1, null).sendToTarget();
                }
            }
        }
    }

    /**
     * Accepts a Location or a LatLng in caller coordinates and converts it before moving the
     * camera; any other type is ignored.
     */
    @Override
    protected void moveCameraTo(Object location) {
        if (location instanceof Location) {
            Location loc = (Location) location;
            LatLng gps = new LatLng(loc.getLatitude(), loc.getLongitude());
            LatLng mapLatLng = GPSUtil.gpsToMap(gps, 0);
            moveCameraToLocation(mapLatLng);
        } else if (location instanceof LatLng) {
            LatLng latLng = (LatLng) location;
            LatLng mapLatLng = GPSUtil.gpsToMap(latLng, 0);
            moveCameraToLocation(mapLatLng);
        }
    }

    /**
     * Updates arrive on the main looper, every 5000 ms, and the request expires 5000 ms after it
     * is made. The callback must already exist, since startLocation creates it before any path can
     * reach here.
     */
    private void requestLocationUpdate() {
        L.d("google connected " + MyApplication.getApplication().googleConnected());
        LocationRequest request = new LocationRequest();
        request.setExpirationDuration(5000);
        request.setInterval(5000);
        request.setMaxWaitTime(5000);
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    /**
     * Runs once per map-ready callback from createMapView. It applies any stored map type and
     * routes the map's camera, click, drag and marker events to this class. Then it re-adds the
     * device marker and circle and replays the queued markers. Each replayed marker moves the
     * camera, so the last queued marker wins over the device location. If nothing was placed, only
     * the zoom is set to 17.
     */
    private void initMap() {
        if(mapModeType != 0){
            googleMap.setMapType(mapModeType);
        }
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                GoogleDelegate.this.onCameraIdle();
            }
        });
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                GoogleDelegate.this.onCameraMove();
            }
        });

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng latLng) {
                GoogleDelegate.this.onMapClick(latLng);
            }
        });
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(@NonNull Marker marker) {
                GoogleDelegate.this.onMarkerDragStart(marker);
            }

            @Override
            public void onMarkerDrag(@NonNull Marker marker) {
                GoogleDelegate.this.onMarkerDrag(marker);
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                GoogleDelegate.this.onMarkerDragEnd(marker);
            }
        });
        // Returning false keeps the map's default behaviour for a marker tap, which shows its info
        // window and centres it.
        googleMap.setOnMarkerClickListener(marker -> {
            onMarkerClick(marker);
            return false;
        });
        UiSettings uiSettings = googleMap.getUiSettings();
        // The device position is drawn with its own marker and circle, so the built-in my-location
        // button is turned off.
        uiSettings.setMyLocationButtonEnabled(false);

        boolean anyLocation = false;
        if (myLocationMarkerOption != null) {
            anyLocation = true;
            myLocationMarker = googleMap.addMarker(myLocationMarkerOption);
            LatLng location = myLocationMarkerOption.getPosition();
            moveCameraToLocation(location);
        }
        if (myLocationAccurateOption != null) {
            myLocationAccurate = googleMap.addCircle(myLocationAccurateOption);
        }
        // Only MarkerOptions entries become markers, and the queue is cleared afterwards in every
        // case. Each added marker is stored in alreadyAdd under the same option object, so handles
        // returned while queued stay valid.
        if (!this.pendingAdd.isEmpty()) {
            for(Object object: pendingAdd){
                if(object instanceof MarkerOptions){
                    this.alreadyAdd.put(object, googleMap.addMarker((MarkerOptions) object));
                    if (!anyLocation) {
                        anyLocation = true;
                    }
                    LatLng location = ((MarkerOptions) object).getPosition();
                    moveCameraToLocation(location);
                }
            }
            this.pendingAdd.clear();
        }
        if (!anyLocation) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17f);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * The first idle only records the reference position. Later idles measure meters from that
     * reference and pass them to the base class, and only a true result moves the reference. Small
     * moves therefore add up: with the reference at A, a 30 m move that is rejected followed by a
     * 40 m move is measured from A again, as about 70 m if both go the same way.
     */
    @Override
    protected void onCameraIdle() {
        super.onCameraIdle();
        if (this.googleMap != null) {
            CameraPosition position = this.googleMap.getCameraPosition();
            if (this.lastFindLocation == null) {
                this.lastFindLocation = position;
            } else {
                float distance = getDistance(lastFindLocation, position);
                boolean result = super.onCameraMove(distance, position);
                if (result) {
                    this.lastFindLocation = position;
                }
            }
        }

    }

    /**
     * Both targets are converted through mapToGps before Location.distanceBetween, which writes
     * the distance in meters into the first array slot. A null target throws.
     */
    float getDistance(CameraPosition old, CameraPosition position) {
        LatLng o = old.target;
        LatLng n = position.target;
        if (o != null && n != null) {
            n = GPSUtil.mapToGps(n, 0);
            o = GPSUtil.mapToGps(o, 0);
            float[] dis = {0};
            Location.distanceBetween(o.latitude, o.longitude, n.latitude, n.longitude, dis);
            return dis[0];
        } else {
            throw new RuntimeException("Could not compare to null Location");
        }
    }

    /**
     * The Location is treated as already in caller coordinates, so only the camera target is
     * converted. A null Location throws.
     */
    float getDistance(Location old, CameraPosition position) {
        LatLng n = position.target;
        n = GPSUtil.mapToGps(n, 0);
        if (old != null) {
            float[] dis = {0};
            Location.distanceBetween(old.getLatitude(), old.getLongitude(),
                    n.latitude, n.longitude, dis);
            return dis[0];
        } else {
            throw new RuntimeException("Could not compare to null Location");
        }
    }

    /**
     * Casting to Object routes the call to the base class handler instead of back into this
     * overload; the same applies to the next two methods.
     */
    public void onMarkerDragStart(Marker marker) {
        onMarkerDragStart((Object) marker);
    }

    public void onMarkerDrag(@NonNull Marker marker) {
        onMarkerDrag((Object) marker);
    }

    /**
     * A tap position is converted to caller coordinates before the base class sees it.
     */
    public void onMapClick(@NonNull LatLng latLng) {
        LatLng gps = GPSUtil.mapToGps(latLng, 0);
        onMapClick((Object) gps);
    }

    /**
     * Stops location updates before the map and view are torn down. A map detached by onStop is
     * not cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if(googleMap != null){
            googleMap.clear();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }

    }

    @Override
    public Object showMarkerWithPoint(int iconRes, Object data) {
        return null;
    }

    /**
     * Accepts a Location or a LatLng in caller coordinates and returns null for any other type. It
     * builds a draggable marker option with the given icon. With a live map, an option equal to
     * one in alreadyAdd reuses that marker: the marker is shown, moved, and its stored key
     * returned. Otherwise a new marker is added. Without a map, an equal queued option is reused,
     * or the new one is queued. The returned object is the handle for updateLocation,
     * setDraggable, show, hide and markerSame.
     */
    @Override
    public Object showMarker(int iconRes, Object data) {
        LatLng location = null;
        if (data instanceof Location) {
            Location loc = (Location) data;
            LatLng gps = new LatLng(loc.getLatitude(), loc.getLongitude());
            location = GPSUtil.gpsToMap(gps, 0);
        } else if (data instanceof LatLng) {
            LatLng gps = (LatLng) data;
            location = GPSUtil.gpsToMap(gps, 0);
        }
        if (location != null) {
            MarkerOptions option = new MarkerOptions();
            option.position(location);
            option.draggable(true);
            option.icon(BitmapDescriptorFactory.fromResource(iconRes));
            Object exist = null;
            if (googleMap == null) {
                for(Object object: pendingAdd){
                    if(object.equals(option)){
                        exist = object;
                        break;
                    }
                }
            } else {
                // There is no break here, so the last equal key found is the one reused.
                for(Object object: alreadyAdd.keySet()){
                    if(object.equals(option)){
                        exist = object;
                    }
                }
                if (exist != null) {
                    Marker marker = (Marker) alreadyAdd.get(exist);
                    marker.setVisible(true);
                    marker.setPosition(location);
                    return exist;
                }
            }
            if (googleMap != null) {
                Marker marker = this.googleMap.addMarker(option);
                this.alreadyAdd.put(option, marker);
            } else {
                if (this.pendingAdd.contains(option)) {
                    int index = this.pendingAdd.indexOf(option);
                    option = (MarkerOptions) this.pendingAdd.get(index);
                } else {
                    this.pendingAdd.add(option);
                }

            }
            return option;
        }
        return null;
    }

    /**
     * location must be a LatLng, or the cast throws. An option found in neither collection is
     * ignored without error. Queued options are edited in place, so initMap picks up the new
     * position when it adds them.
     */
    @Override
    public void updateLocation(Object location, Object option) {
        Objects.requireNonNull(option, "GoogleDelegate " + "updateLocation" + ": option is null");
        location = GPSUtil.gpsToMap((LatLng) location, 0);
        if (this.googleMap == null) {
            if (this.pendingAdd.contains(option)) {
                int index = this.pendingAdd.indexOf(option);
                Object newOption = this.pendingAdd.get(index);
                if (newOption instanceof MarkerOptions) {
                    ((MarkerOptions) newOption).position((LatLng) location);
                } else if (newOption instanceof CircleOptions) {
                    ((CircleOptions) newOption).center((LatLng) location);
                }
            }
        } else {
            if (alreadyAdd.containsKey(option)) {
                Object marker = this.alreadyAdd.get(option);
                if (marker instanceof Marker) {
                    ((Marker) marker).setPosition((LatLng) location);
                } else if (marker instanceof Circle) {
                    ((Circle) marker).setCenter((LatLng) location);
                }
            }
        }
    }

    /**
     * The first call creates the device marker and an accuracy circle whose radius is the fix
     * accuracy in meters. Each is added at once if a map exists. On later calls, the stored
     * options take the new position and radius, which initMap uses when it re-adds them. The
     * camera follows only once, guarded by everMoveCurrent.
     */
    private void addCurrentLocationMarker(Location location) {
        LatLng s = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng latLng = GPSUtil.gpsToMap(s, 0);
        if (this.myLocationMarker == null) {
            MarkerOptions option = new MarkerOptions();
            option.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location));
            option.position(latLng);
            option.draggable(false);
            this.myLocationMarkerOption = option;
            if (googleMap != null) {
                this.myLocationMarker = this.googleMap.addMarker(option);
            }
        } else {
            this.myLocationMarkerOption.position(latLng);
        }
        if (this.myLocationAccurateOption == null) {
            CircleOptions option = new CircleOptions();
            option.fillColor(UIUtils.getColor(R.color.fill_color));
            option.strokeColor(UIUtils.getColor(R.color.strooke_color));
            option.strokeWidth(UIUtils.getDimens(R.dimen.accurate_stroke));
            option.radius(location.getAccuracy());
            option.center(latLng);
            this.myLocationAccurateOption = option;
            if (googleMap != null) {
                this.myLocationAccurate = this.googleMap.addCircle(option);
            }
        } else {
            this.myLocationAccurateOption.radius(location.getAccuracy());
            this.myLocationAccurateOption.center(latLng);
        }
        if (this.googleMap != null) {
            if (!everMoveCurrent) {
                everMoveCurrent = true;
                moveCameraToLocation(latLng);
            }
        }
    }

    /**
     * Accepts only MarkerOptions. It throws if the handle is not in the collection for the current
     * state: pendingAdd without a map, alreadyAdd with one. Without a map, the queued entry equal
     * to the argument is the one edited.
     */
    @Override
    public void setDraggable(boolean draggable, Object markerOption) {
        Objects.requireNonNull(markerOption, "GoogleDelegate " + "setDraggable" + " markerOption is null");
        if(markerOption instanceof MarkerOptions){
            if(googleMap == null){
                if(this.pendingAdd.contains(markerOption)){
                    int index = this.pendingAdd.indexOf(markerOption);
                    MarkerOptions newOption = (MarkerOptions) this.pendingAdd.get(index);
                    newOption.draggable(draggable);
                }else{
                    throw new RuntimeException("GoogleDelegate " + "setDraggable" + " pendingAdd not contain markerOption ");
                }
            }else{
                if(this.alreadyAdd.containsKey(markerOption)){
                    Object marker = this.alreadyAdd.get(markerOption);
                    Objects.requireNonNull(marker);
                    ((Marker) marker).setDraggable(draggable);
                }else{
                    throw new RuntimeException("GoogleDelegate " + "setDraggable" + " alreadyAdd not contain markerOption ");
                }
            }
        }else{
            throw new RuntimeException("GoogleDelegate " + "setDraggable" + " set draggable for " + markerOption.getClass().getName() + " is not supported");
        }
    }

    /**
     * Jumps without animation to a fixed zoom of 17, and does nothing while no map is attached.
     */
    protected void moveCameraToLocation(LatLng location) {
        if (this.googleMap != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, 17)));
        }
    }

    protected void moveCameraToLocation(LatLng location, float zoom) {
        if (this.googleMap != null) {
            this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, zoom)));
        }
    }

    /**
     * Initializes Places once per process, using the key from resources and the default locale. It
     * uses the application context, so the static client does not hold on to an activity.
     */
    private void createPlaceClient() {
        if (placesClient == null) {
            if (!Places.isInitialized()) {
                String apiKey = UIUtils.getString(R.string.google_maps_key);

// Setup Places Client
                Places.initialize(context.getApplicationContext(), apiKey, Locale.getDefault());
            }
            placesClient = Places.createClient(context.getApplicationContext());
        }
    }

    /**
     * Edges come from the view's last layout, relative to its parent; before layout they are all
     * 0. Returns null before createMapView.
     */
    @Override
    public Rect getBoundsOfMapView() {
        if (this.mapView != null) {
            Rect rect = new Rect();

            rect.left = this.mapView.getLeft();
            rect.right = this.mapView.getRight();
            rect.top = this.mapView.getTop();
            rect.bottom = this.mapView.getBottom();
            return rect;
        }
        return null;
    }

    /**
     * Prefers the live marker's position, because dragging moves the Marker but not its options.
     * The result is converted to caller coordinates, and any type other than MarkerOptions gives
     * null.
     */
    @Override
    protected Object getOptionPosition(@NonNull Object options) {
        if (options instanceof MarkerOptions) {
            LatLng value = ((MarkerOptions) options).getPosition();
            if (alreadyAdd.containsKey(options)) {
                value = ((Marker) alreadyAdd.get(options)).getPosition();
            }
            value = GPSUtil.mapToGps(value, 0);
            return value;
        }
        return null;
    }

    /**
     * Falls through to its own check only when the base class says no. Each side may be a Location
     * or a LatLng, and any other type throws. Points equal or under 10 m apart count as the same:
     * 8 m gives true, 12 m gives false. A null on either side gives false.
     */
    @Override
    protected boolean locationSame(Object newLocation, Object oldLocation) {
        if(super.locationSame(newLocation, oldLocation)){
            return true;
        }
        if (newLocation != null && oldLocation != null) {
            LatLng newLatLng, oldLatLng;
            if (newLocation instanceof Location) {
                Location n = (Location) newLocation;
                newLatLng = new LatLng(n.getLatitude(), n.getLongitude());
            } else if (newLocation instanceof LatLng) {
                newLatLng = (LatLng) newLocation;
            } else {
                throw new RuntimeException("Unknown location " + newLocation.getClass().getSimpleName());
            }
            if (oldLocation instanceof Location) {
                Location n = (Location) oldLocation;
                oldLatLng = new LatLng(n.getLatitude(), n.getLongitude());
            } else if (oldLocation instanceof LatLng) {
                oldLatLng = (LatLng) oldLocation;
            } else {
                throw new RuntimeException("Unknown location " + newLocation.getClass().getSimpleName());
            }

            if (newLatLng.equals(oldLatLng)) {
                return true;
            } else {
                float[] distance = new float[1];
                Location.distanceBetween(newLatLng.latitude, newLatLng.longitude, oldLatLng.latitude, oldLatLng.longitude, distance);
                float dis = distance[0];
                Log.d("onCameraIdle", "Distance between my location and sticker " + dis);
                if (dis < 10) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The no-argument Handler binds to the creating thread's looper, so this must first run on a
     * thread with a looper, normally the main thread. what=0 comes from reverse lookups and what=1
     * from forward lookups. Both deliver a list of Address objects, or an empty list when nothing
     * came back.
     */
    private void createGeocoderHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message message) {
                    if (message.what == 0) {
                        MyLocation location = (MyLocation) message.obj;
                        if (location.addresses != null) {
                            List<Object> list = new ArrayList<>(location.addresses.size());
                            for(Address address: location.addresses){
                                list.add(address);
                            }
                            locationGet(list);
                        } else {
                            locationGet(Collections.emptyList());
                        }
                    } else if (message.what == 1) {
                        List<Address> addresses = (List<Address>) message.obj;
                        if (addresses != null && !addresses.isEmpty()) {
                            List<Object> mappedList = new ArrayList<>();
                            mappedList.addAll(addresses);
                            locationGet(mappedList);
                        } else {
                            locationGet(Collections.emptyList());
                        }
                    }
                }
            };
        }
    }

    /**
     * Created once with the default locale; the geocoder threads share this instance.
     */
    private void createGeocoder() {
        if (geocoder == null) {
            geocoder = new Geocoder(context, Locale.getDefault());
        }
    }

    /**
     * A CameraPosition target is converted through mapToGps, while a LatLng or Location is taken
     * as already in caller coordinates; null or any other type throws. A cache hit reports
     * synchronously and returns. A miss starts a background lookup whose result arrives later on
     * the handler.
     */
    @Override
    public void findNearbyPlace(@Nullable Object location) {
        LatLng latLng;
        if (location instanceof CameraPosition) {
            latLng = GPSUtil.mapToGps(((CameraPosition) location).target, 0);
        } else if (location instanceof LatLng) {
            latLng = (LatLng) location;
        } else if (location instanceof Location) {
            Location loc = (Location) location;
            latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        } else {
            throw new RuntimeException("not supported type for find NearbyPlace");
        }
        createGeocoder();
        createGeocoderHandler();
        if (geocodeResults.containsKey(latLng)) {
            MyLocation myLocation = (MyLocation) geocodeResults.get(latLng);
            if (myLocation != null) {
                if (myLocation.addresses != null) {
                    List<Object> list = new ArrayList<>(myLocation.addresses.size());
                    for(Address address: myLocation.addresses){
                        list.add(address);
                    }
                    locationGet(list);
                } else {
                    locationGet(Collections.emptyList());
                }
                return;
            }
        }
        // The thread starts from its own constructor, so creating it is the whole call.
        new GetAddressThread(getAddressHandler(), geocoder, latLng, new MyLocation());
    }

    /**
     * Replaces the stored reference on every call, so cancelFindNearbyPlaces affects only the
     * latest lookup.
     */
    private WeakReference<Handler> getAddressHandler() {
        handlerWeakReference = new WeakReference<Handler>(handler);
        return handlerWeakReference;
    }

    /**
     * Clearing the reference makes the running thread's get() return null, so its result is
     * dropped. searchAddress uses its own reference and is not cancelled here.
     */
    @Override
    public void cancelFindNearbyPlaces() {
        if (handlerWeakReference != null) {
            handlerWeakReference.clear();
            handlerWeakReference = null;
        }
    }

    @Override
    public boolean isBaidu() {
        return false;
    }

    @Override
    public boolean isGoogle() {
        return true;
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Results arrive through locationGet as AutocompletePrediction objects. A failure is
     * logged and gives an empty callback.
     */
    @Override
    public void searchTip(String key) {
        // The client is created lazily here, and searchSync does the same. getTipDetail does not
        // do this, so one of these two must run before it.
        if (placesClient == null) {
            createPlaceClient();
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(key).build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public void onSuccess(FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {
                List<AutocompletePrediction> autocompletePredictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
                List<Object> list = new ArrayList<>(autocompletePredictions.size());
                list.addAll(autocompletePredictions);
                locationGet(list);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();
                locationGet(Collections.emptyList());
            }
        });
    }

    /**
     * Blocks the calling thread until the request has finished; a failure gives an empty list. An
     * interrupt only ends the wait early.
     */
    @Override
    public List<Object> searchSync(String key) {
        // Tasks.await throws if called on the main thread, so callers must use a background
        // thread.
        if (placesClient == null) {
            createPlaceClient();
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(key).build();
        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
        try {
            Tasks.await(task);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // After an interrupt the task is usually not done yet, so isSuccessful is false and the
        // empty list is returned.
        if (task.isSuccessful()) {
            FindAutocompletePredictionsResponse response = task.getResult();
            List<AutocompletePrediction> list = response.getAutocompletePredictions();
            List<Object> objectList = new ArrayList<>(list.size());
            objectList.addAll(list);
            return objectList;
        } else {
            Exception e = task.getException();
            if (e != null) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }

    /**
     * A live marker is made visible and faded in. A queued option only has its visible flag set,
     * which initMap carries over when it adds the marker.
     */
    @Override
    protected void showMarkerWithOption(Object marker) {
        if(marker instanceof MarkerOptions){
            if(this.alreadyAdd.containsKey(marker)){
                Object o = this.alreadyAdd.get(marker);
                if(o != null){
                    Marker m = (Marker) o;
                    m.setVisible(true);
                    showAnimation(m);
                }
            }else if(pendingAdd.contains(marker)){
                ((MarkerOptions) marker).visible(true);
            }
        }
    }
    /**
     * Starts from alpha 0, so the marker blinks out and fades back to fully opaque over 500 ms.
     */
    private void showAnimation(Marker marker){
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.addUpdateListener(animation -> marker.setAlpha((float) animation.getAnimatedValue()));
        animator.setDuration(500);
        animator.start();
    }

    /**
     * For a live marker, a new location within 10 m of its current position, measured by
     * locationSame, only replays the fade; a larger move places it there without animation. An
     * unsupported type throws for live markers only. A queued option just takes the new position,
     * or nothing for other types.
     */
    @Override
    protected void showMarkerWithOption(Object option, Object newLocation) {
        if(option instanceof MarkerOptions){
            if(this.alreadyAdd.containsKey(option)){
                Object o = this.alreadyAdd.get(option);
                if(o != null){
                    Marker m = (Marker) o;
                    LatLng gpsLatLng;
                    LatLng mapLatLng;
                    if (newLocation instanceof LatLng) {
                        gpsLatLng = (LatLng) newLocation;
                        mapLatLng = GPSUtil.gpsToMap((LatLng) newLocation, 0);
                    } else if (newLocation instanceof Location) {
                        Location location = (Location) newLocation;
                        gpsLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        mapLatLng = GPSUtil.gpsToMap(gpsLatLng, 0);
                    } else {
                        throw new RuntimeException("NOT supported location type");
                    }
                    if (locationSame(gpsLatLng, GPSUtil.mapToGps(m.getPosition(), 0))) {
                        showAnimation(m);
                    } else {
                        m.setPosition(mapLatLng);
                    }
                }
            }else if(pendingAdd.contains(option)){
                if(newLocation instanceof Location){
                    Location location = (Location) newLocation;
                    LatLng gpsLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    ((MarkerOptions) option).position(GPSUtil.gpsToMap(gpsLatLng, 0));
                }else if(newLocation instanceof LatLng){
                    ((MarkerOptions) option).position(GPSUtil.gpsToMap((LatLng) newLocation, 0));
                }
            }
        }
    }

    /**
     * A Marker is compared by identity. A MarkerOptions handle is compared by the ID of its live
     * marker. If l is null or the handle has no live marker, the exception is caught inside the
     * try and the result is false.
     */
    @Override
    public boolean markerSame(Object marker, Object l) {
        if (marker instanceof Marker) {
            return marker == l;
        } else if (marker instanceof MarkerOptions) {
            Marker anObject = (Marker) alreadyAdd.get(marker);
            Marker markerL = (Marker) l;
            try {
                String id = markerL.getId();
                return id.equals(anObject.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * true selects satellite and false selects normal; a null Boolean throws on unboxing. Without
     * a map, the choice waits for initMap.
     */
    @Override
    public void switchMapMode(Boolean value) {
    int type = value ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
        if(googleMap != null){
            googleMap.setMapType(type);
        }else{
            this.mapModeType = type;
        }
    }

    /**
     * A live marker is hidden; a queued option is marked invisible, so it is added hidden later.
     */
    @Override
    protected void hideMarkerWithOption(Object marker) {
        if(marker instanceof MarkerOptions){
            if(alreadyAdd.containsKey(marker)){
                Object ob = alreadyAdd.get(marker);
                if(ob != null){
                    Marker m = (Marker) ob;
                    m.setVisible(false);

                }
            }else if(pendingAdd.contains(marker)){
                ((MarkerOptions) marker).visible(false);
            }
        }
    }

    /**
     * Only Location arguments are handled; others are ignored.
     */
    @Override
    public void showCurrentMarker(Object location) {
        if(location instanceof Location){
            showCurrentMarker((Location) location);
        }
    }
    /**
     * With no map, only the stored options are updated. With a map and a live marker, the marker
     * and circle move. When no options exist yet, addCurrentLocationMarker creates them. With a
     * map and stored options but no live marker, none of these branches runs and only the camera
     * moves. With a map, the camera always re-centres at zoom 17.
     */
    public void showCurrentMarker(Location location){
        LatLng s = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng latLng = GPSUtil.gpsToMap(s, 0);
        if (this.googleMap == null && myLocationMarkerOption != null) {
            this.myLocationMarkerOption.position(latLng);
            if (this.myLocationAccurateOption != null) {
                this.myLocationAccurateOption.center(latLng);
                this.myLocationAccurateOption.radius(location.getAccuracy());
            }
        } else if (this.googleMap != null && this.myLocationMarker != null) {
            this.myLocationMarker.setPosition(latLng);
            if (this.myLocationAccurate != null) {
                this.myLocationAccurate.setCenter(latLng);
                this.myLocationAccurate.setRadius(location.getAccuracy());
            }
        } else if (this.myLocationMarkerOption == null) {
            addCurrentLocationMarker(location);
        }
        if (this.googleMap != null) {
            moveCameraToLocation(latLng);
        }
    }
    /**
     * Null until searchTip or searchSync has created the client.
     */
    public static PlacesClient getPlacesClient() {
        return placesClient;
    }

    @Override
    public void getTipDetail(Object location) {
        if(location instanceof AutocompletePrediction){
            getTipDetail(((AutocompletePrediction) location));
        }
    }
    /**
     * Does nothing while the client is null. On success it delivers a one-element list holding the
     * Place; a failure delivers an empty list. A successful task with a null response produces no
     * callback.
     */
    public void getTipDetail(AutocompletePrediction location){
        if(placesClient != null){
            FetchPlaceRequest request = FetchPlaceRequest.newInstance(location.getPlaceId(), fields);
            placesClient.fetchPlace(request).addOnCompleteListener(new OnCompleteListener<FetchPlaceResponse>() {
                @Override
                public void onComplete(@NonNull Task<FetchPlaceResponse> task) {
                    if(task.isSuccessful()){
                        List<Object> list = new ArrayList<>();
                        FetchPlaceResponse response = task.getResult();
                        if(response != null){
                            list.add(response.getPlace());
                            locationGet(list);
                        }
                    }else{
                        locationGet(Collections.emptyList());
                    }
                }
            });
        }
    }

    /**
     * Only the width and height of bounds are applied; its left and top are not used.
     */
    @Override
    public void setMapViewBounds(Rect bounds) {
        if(mapView != null){
            ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
            layoutParams.width = bounds.width();
            layoutParams.height = bounds.height();
            mapView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses a fresh WeakReference rather than handlerWeakReference, so cancelFindNearbyPlaces does
     * not stop it. The result arrives as message what=1.
     */
    @Override
    public void searchAddress(String key) {
        createGeocoder();
        createGeocoderHandler();
        new GetLatLngThread(new WeakReference<Handler>(handler), geocoder, key);
    }
}
