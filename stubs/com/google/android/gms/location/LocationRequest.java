/*
 * Stand-in for com.google.android.gms.location.LocationRequest of Play services location, a host
 * that can't be had here. What FusedLocationProviderClient.requestLocationUpdates asks of Android's
 * LocationManager. Written from the app's callers.
 */
package com.google.android.gms.location;

import android.os.SystemClock;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 60 * 60 * 1000L;
    long fastestInterval = -1;
    long expirationTime = Long.MAX_VALUE;
    long maxWaitTime;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Milliseconds between updates.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /**
     * The shortest spacing of updates, in milliseconds; unset, a sixth of the interval.
     */
    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /**
     * When the request ends, as SystemClock.elapsedRealtime() milliseconds.
     */
    public LocationRequest setExpirationTime(long millis) {
        this.expirationTime = millis;
        return this;
    }

    /**
     * How long from now the request lasts, in milliseconds.
     */
    public LocationRequest setExpirationDuration(long millis) {
        this.expirationTime = SystemClock.elapsedRealtime() + millis;
        return this;
    }

    /**
     * How long updates may be held back to be delivered together; the stand-in delivers each fix at
     * once, which is within any wait.
     */
    public LocationRequest setMaxWaitTime(long millis) {
        this.maxWaitTime = millis;
        return this;
    }

    long getFastestInterval() {
        return fastestInterval >= 0 ? fastestInterval : interval / 6;
    }
}
