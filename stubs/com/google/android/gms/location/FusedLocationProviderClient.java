/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient of Play services
 * location, a host that can't be had here. Hands on to Android's LocationManager (GPS and network
 * providers, which Robolectric's ShadowLocationManager lets the start and the tests feed): the last
 * location is the newest last-known fix of an enabled provider, updates are that manager's updates
 * from both providers, spaced by the request's fastest interval and ended at its expiration time.
 * Answers come as served Tasks (play-services-tasks); without location permission they fail with the
 * SecurityException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, Updates> updates = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Succeeds with null when no enabled provider holds a fix.
     */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestFix());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<LocationAvailability> getLocationAvailability() {
        try {
            return Tasks.forResult(new LocationAvailability(newestFix() != null));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Replaces any updates the callback already had. Each fix comes to onLocationResult on the
     * looper; a provider switched on or off comes to onLocationAvailability.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Updates listener = new Updates(callback, looper);
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        updates.put(callback, listener);
        if (request.expirationTime != Long.MAX_VALUE) {
            listener.handler.postDelayed(listener, Math.max(0, request.expirationTime - SystemClock.elapsedRealtime()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Updates listener = updates.remove(callback);
        if (listener != null) {
            listener.handler.removeCallbacks(listener);
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private Location newestFix() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider) || !locationManager.isProviderEnabled(provider)) {
                continue;
            }
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()
                    || (fix.getElapsedRealtimeNanos() == newest.getElapsedRealtimeNanos() && fix.getTime() > newest.getTime()))) {
                newest = fix;
            }
        }
        return newest;
    }

    /**
     * One callback's updates; run, it is the request's expiry.
     */
    private final class Updates implements LocationListener, Runnable {
        final LocationCallback callback;
        final Handler handler;

        Updates(LocationCallback callback, Looper looper) {
            this.callback = callback;
            this.handler = new Handler(looper);
        }

        @Override
        public void onLocationChanged(Location location) {
            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }

        @Override
        public void onProviderEnabled(String provider) {
            availabilityChanged();
        }

        @Override
        public void onProviderDisabled(String provider) {
            availabilityChanged();
        }

        private void availabilityChanged() {
            boolean available;
            try {
                available = newestFix() != null;
            } catch (SecurityException e) {
                available = false;
            }
            callback.onLocationAvailability(new LocationAvailability(available));
        }

        @Override
        public void run() {
            if (updates.get(callback) == this) {
                removeLocationUpdates(callback);
            }
        }
    }
}
