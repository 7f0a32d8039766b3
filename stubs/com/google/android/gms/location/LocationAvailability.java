/*
 * Stand-in for com.google.android.gms.location.LocationAvailability of Play services location, a
 * host that can't be had here. Whether a fix can be had now: an enabled GPS or network provider of
 * Android's LocationManager holds one.
 */
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + available + "]";
    }
}
