/*
 * Stand-in for Baidu's search SDK reverse geocode request
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption). Baidu's SDKs are served by no registry
 * and need Baidu's hosts, which no machine here can reach, so this plain stand-in is written from
 * the app's callers. The radius (metres, 1000 unless set, as in the SDK) bounds the places listed
 * around the point; the stand-in's answer has one form, so newVersion changes nothing.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;
    int radius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }
}
