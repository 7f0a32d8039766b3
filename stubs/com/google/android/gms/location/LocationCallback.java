/*
 * Stand-in for com.google.android.gms.location.LocationCallback of Play services location, a host
 * that can't be had here. The app overrides what it needs.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
