/*
 * Bound service that gets the device position from Google's FusedLocationProviderClient and
 * delivers it in two ways. It sends an ACTION_LOCATION_GET broadcast, limited to the app's
 * package, with a MyLocation holding raw GPS, Google-map and Baidu coordinates plus the request
 * identifier. It also calls the MyLocationCallback objects registered per tag. startLocation
 * checks permission, then uses the last known location when available and otherwise requests
 * updates, which locationCallback handles. The identifier field holds the one pending request
 * until locationGet clears it.
 */
package com.elviren.app.locator.beacon;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.model.MyLocation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLocationService extends Service {


    public static final String ACTION_LOCATION_GET = "com.elviren.locator.LOCATION_GET";
    public static final String IDENTIFIER = "identifier";
    public static final String ERROR_CODE = "error";

    /**
     * Extra key for the MyLocation; unlike the other keys it is not final.
     */
    public static String MY_LOCATION = "location";

    public static final int ERROR_NO_PERMISSION = 1;

    public static final String SERVICE_NAME = "description";
    public static final String CALLBACK_TAG = "tag";
    public static final String REQUEST_IMME = "imme";


    private static final String packageName = "com.elviren.locator";


    FusedLocationProviderClient fusedLocationClient;
    LocationCallback locationCallback;
    /**
     * Every client receives this same binder instance.
     */
    Binder binder = new MyBinder();

    /**
     * Maps a client's SERVICE_NAME to its CALLBACK_TAG, recorded at bind, so onUnbind can drop
     * that tag's callback.
     */
    HashMap<String, String> nameTagMap= new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {

        String description = intent.getStringExtra(SERVICE_NAME);
        String tag = intent.getStringExtra(CALLBACK_TAG);
        // Both extras must be non-empty; binding again with the same description replaces its tag.
        if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(tag)) {
            nameTagMap.put(description, tag);
        }
        // REQUEST_IMME defaults to true, so a bind starts a lookup with a null identifier unless
        // the extra is false.
        if (intent.getBooleanExtra(REQUEST_IMME, true))
            startLocation(null);
        return binder;
    }

    /**
     * Last delivered fix; its time is the bar a last-known location must pass to be delivered
     * again.
     */
    Location location;



    @Override
    public void onCreate() {
        super.onCreate();
        // The client and callback are created once per service instance and reused by every
        // request.
        if (fusedLocationClient == null)
            fusedLocationClient = new FusedLocationProviderClient(this);
        if (locationCallback == null){
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    // A last-known fix is delivered only if newer than the previous one: with a
                    // last delivery at time 1000, a fix at 900 is dropped. With no earlier fix the
                    // bar is 0, so any non-null fix passes.
                    if (locationAvailability.isLocationAvailable()) {
                        Task<Location> task = fusedLocationClient.getLastLocation();
                        // A task that is already complete is handled inline; otherwise the same
                        // check runs in a completion listener.
                        if (task.isComplete()) {
                            if (task.isSuccessful()) {
                                Location tempLocation = task.getResult();
                                long lastTime = 0;
                                if (location != null)
                                    lastTime = location.getTime();
                                if (tempLocation != null) {
                                    if (tempLocation.getTime() > lastTime)
                                        locationGet(tempLocation, identifier);
                                }
                            }else {
                                L.d("getLastLocation failed  " + 1 + " " + locationAvailability.toString() );
                            }
                        }else {
                            task.addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(Task<Location> task) {
                                    if (task.isSuccessful()) {
                                        Location tempLocation = task.getResult();
                                        long lastTime = 0;
                                        if (location != null)
                                            lastTime = location.getTime();
                                        if (tempLocation != null) {
                                            if (tempLocation.getTime() > lastTime)
                                                locationGet(tempLocation, identifier);
                                        }
                                    }else {
                                        L.d("getLastLocation failed " + 2 + " " + locationAvailability.toString() );
                                    }
                                }
                            });
                        }
                    }else {
                        L.d("location not available " + 3 + locationAvailability.toString());
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Update results are delivered without the time check.
                    locationGet(locationResult.getLastLocation(), identifier);
                }
            };
        }
    }

    void needPermission(String identifier) {

        // A lookup with an empty or null identifier, such as the one started at bind, reports
        // nothing when permission is missing.
        if (!TextUtils.isEmpty(identifier)) {
            Intent intent = new Intent(ACTION_LOCATION_GET);
            intent.setPackage(getPackageName());
            intent.putExtra(IDENTIFIER, identifier);
            intent.putExtra(ERROR_CODE, ERROR_NO_PERMISSION);
            sendBroadcast(intent);
        }

    }

    String identifier;

    /**
     * Returns true only when no request was pending, in which case the identifier is recorded. The
     * last-known path broadcasts the caller's identifier, while the update path uses the stored
     * one.
     */
    public boolean startLocation(final String identifier) {
        boolean requesting = false;
        if (this.identifier == null) {
            this.identifier = identifier;
            requesting = true;
        }

        // Proceeds when either fine or coarse permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            needPermission(identifier);
            return requesting;
        }
        // If availability fails or shows no location, it falls back to requesting updates.
        fusedLocationClient.getLocationAvailability()
                .addOnSuccessListener(new OnSuccessListener<LocationAvailability>() {
            @Override
            public void onSuccess(LocationAvailability locationAvailability) {
                if (locationAvailability.isLocationAvailable()) {

                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // the last known location may be missing
                            if (location != null)
                                locationGet(location, identifier);
                        }
                    });

                } else requestLocationUpdate();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                requestLocationUpdate();
            }
        });
        return requesting;
    }

    void requestLocationUpdate() {
        // Requests expire 5 seconds after they are made, with a 60-second interval and 5-second
        // maximum wait, and callbacks run on the main looper.
        LocationRequest request = new LocationRequest();
        request.setExpirationDuration(5 * 1000);
        request.setInterval(1000 * 60);
        request.setMaxWaitTime(5 * 1000);
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    /**
     * Converts the raw fix with GPSUtil.gpsToMap, keeping results for the Google and Baidu fields.
     * It broadcasts, then notifies callbacks, then stores the fix.
     */
    private void locationGet(Location location, String identifier) {
        LatLng gpsLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng googleLatLng = GPSUtil.gpsToMap(gpsLatLng, 0);
        LatLng bdLatLng = GPSUtil.gpsToMap(gpsLatLng, 1);
        com.baidu.mapapi.model.LatLng baiduLatLng = new com.baidu.mapapi.model.LatLng(bdLatLng.latitude, bdLatLng.longitude);

        Intent intent = new Intent(ACTION_LOCATION_GET);
        intent.setPackage(getPackageName());

        MyLocation myLocation = new MyLocation.Builder(new double[]{gpsLatLng.latitude, gpsLatLng.longitude}).baidu(baiduLatLng).google(googleLatLng).build();

        intent.putExtra(MY_LOCATION, myLocation);
        intent.putExtra(IDENTIFIER, identifier);
        sendBroadcast(intent);
        myCallback.onGpsGet(gpsLatLng.latitude, gpsLatLng.longitude);
        myCallback.onGoogleGet(googleLatLng);
        myCallback.onBaiduGet(baiduLatLng);
        this.location = location;
        // Clearing the pending identifier lets the next startLocation record a new one and return
        // true.
        this.identifier = null;
    }



    /**
     * Methods do nothing by default, so a subclass overrides only the coordinates it needs.
     */
    public static class MyLocationCallback {

        public void onGpsGet(double latitude, double longitude){}

        public void onGoogleGet(LatLng latLng){}

        public void onBaiduGet(com.baidu.mapapi.model.LatLng latLng){}

    }

    /**
     * Set around the Baidu loop, so an onBaiduGet reached during that loop is skipped.
     */
    boolean listLookingThrough = false;

    /**
     * Single dispatcher through which locationGet reaches every registered callback.
     */
    private MyCallback myCallback = new MyCallback();

    /**
     * callbacks keeps registration order for dispatch, and callbackHashMap keeps at most one
     * callback per tag.
     */
    private ArrayList<MyLocationCallback> callbacks = new ArrayList<>(3);

    private HashMap<Object, MyLocationCallback> callbackHashMap = new HashMap<>(3);


    private class MyCallback extends MyLocationCallback{
        @Override
        public void onGpsGet(double latitude, double longitude) {
            if (!listLookingThrough) {
                // a copy: a callback may remove itself once it has its fix (ble/BeaconBatchAdd)
                for (MyLocationCallback callback: new ArrayList<>(callbacks)) {
                    callback.onGpsGet(latitude, longitude);
                }
                listLookingThrough = false;
            }
        }

        @Override
        public void onGoogleGet(LatLng latLng) {
            if (!listLookingThrough) {
                for (MyLocationCallback callback : new ArrayList<>(callbacks)) {
                    callback.onGoogleGet(latLng);
                }
                listLookingThrough = false;
            }
        }

        @Override
        public void onBaiduGet(com.baidu.mapapi.model.LatLng latLng) {

            if (!listLookingThrough) {
                listLookingThrough = true;
                for (MyLocationCallback callback : new ArrayList<>(callbacks)) {
                    callback.onBaiduGet(latLng);
                }
                listLookingThrough = false;
            }
        }
    }


    /**
     * With a known tag, a null callback removes its entry and a different callback replaces the
     * old one, moving to the end of the order. The same callback changes nothing. With an unknown
     * tag, a null callback is ignored.
     */
    public void setLocationCallback(MyLocationCallback callback, Object tag){
        if (callbackHashMap.containsKey(tag)) {
            if (callback == null) {
                MyLocationCallback lastCallback = callbackHashMap.remove(tag);
                if (lastCallback != null)
                    callbacks.remove(lastCallback);
            }
            else if (callbackHashMap.get(tag) != callback){
                MyLocationCallback lastCallback = callbackHashMap.put(tag, callback);
                if (lastCallback != null)
                    callbacks.remove(lastCallback);
                callbacks.add(callback);
            }
        }else {
            if (callback != null) {
                callbackHashMap.put(tag, callback);
                callbacks.add(callback);
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Only a client that bound with a description and a non-empty tag has its callback removed
        // here.
        String description = intent.getStringExtra(SERVICE_NAME);
        if (!TextUtils.isEmpty(description)) {
            if (nameTagMap.containsKey(description)) {
                Object tag = nameTagMap.get(description);
                if (!TextUtils.isEmpty((String) tag))
                    setLocationCallback( null, tag);
            }
        }

        // The default onUnbind returns false, so onRebind is not requested.
        return super.onUnbind(intent);
    }

    /**
     * Clients in the same process cast the IBinder to this class to start lookups and register
     * callbacks.
     */
    public class MyBinder extends Binder {

        public boolean startLocation(final String identifier) {
            return MyLocationService.this.startLocation(identifier);
        }

        public void setLocationCallback(MyLocationCallback callback, Object tag){
            MyLocationService.this.setLocationCallback(callback, tag);
        }
    }
}
