/*
 * Stand-in for Baidu's location SDK fix (com.baidu.location.BDLocation). Baidu's SDKs are served by
 * no registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. LocationClient builds it from an android.location.Location with
 * the coordinates as given (the app's GPSUtil does all datum conversion): radius is the accuracy
 * in metres, the type 61 for a GPS fix or 161 for a network one, as the SDK numbers them. A failed
 * fix has type 62 and both coordinates Double.MIN_VALUE, as in the SDK. city is filled when the
 * client was asked for addresses and Android's Geocoder knew the locality; null otherwise.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final double altitude;
    private final int locType;
    String city;

    BDLocation(Location location, int locType) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.radius = location.getAccuracy();
        this.altitude = location.getAltitude();
        this.locType = locType;
    }

    BDLocation(int failedLocType) {
        this.latitude = Double.MIN_VALUE;
        this.longitude = Double.MIN_VALUE;
        this.radius = 0;
        this.altitude = 0;
        this.locType = failedLocType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
