/*
 * Stand-in for Baidu's location SDK client (com.baidu.location.LocationClient). Baidu's SDKs are
 * served by no registry and need Baidu's hosts, which no machine here can reach, so this plain
 * stand-in is written from the app's callers. It hands on to android.location.LocationManager, so
 * that Robolectric's ShadowLocationManager can feed it: start() asks the enabled providers that
 * the options name (network; GPS too in high-accuracy mode when GPS is opened) for updates every
 * scan span, and first hands on their newest last known fix, if any. Each fix goes to the
 * registered listeners on the main thread as a BDLocation (coordinates as given); with a scan span
 * below 1000 ms the client stops after one. No usable provider or no location permission gives
 * one failed fix (type 62). When the options ask for addresses, the fix's city is looked up with
 * android.location.Geocoder first.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    // Fix types, as the SDK numbers them.
    private static final int TYPE_GPS = 61;
    private static final int TYPE_CRITERIA_EXCEPTION = 62;
    private static final int TYPE_NETWORK = 161;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private final LocationListener updates = this::onFix;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Does nothing while the client is already running.
     */
    public void start() {
        if (started) return;
        List<String> providers = new ArrayList<>();
        if (option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy && option.openGps
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Location newest = null;
        started = true;
        try {
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, Math.max(0, option.scanSpan), 0f, updates, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
        } catch (SecurityException e) {
            providers.clear();
        }
        if (providers.isEmpty()) {
            stopUpdates();
            handler.post(() -> notifyListeners(new BDLocation(TYPE_CRITERIA_EXCEPTION)));
        } else if (newest != null) {
            Location fix = newest;
            handler.post(() -> onFix(fix));
        }
    }

    public void stop() {
        stopUpdates();
    }

    private void stopUpdates() {
        started = false;
        manager.removeUpdates(updates);
    }

    private void onFix(Location location) {
        if (!started) return;
        if (option.scanSpan < 1000) stopUpdates();
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TYPE_GPS : TYPE_NETWORK;
        BDLocation bdLocation = new BDLocation(location, type);
        if (!option.needAddress) {
            notifyListeners(bdLocation);
            return;
        }
        try {
            new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                    new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            if (!addresses.isEmpty()) bdLocation.city = addresses.get(0).getLocality();
                            handler.post(() -> notifyListeners(bdLocation));
                        }

                        @Override
                        public void onError(String errorMessage) {
                            handler.post(() -> notifyListeners(bdLocation));
                        }
                    });
        } catch (IllegalArgumentException e) {
            notifyListeners(bdLocation);
        }
    }

    private void notifyListeners(BDLocation location) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDLocationListener) {
                ((BDLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            }
        }
    }
}
