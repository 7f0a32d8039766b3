/*
 * Stand-in for Baidu's search SDK geocode answer (com.baidu.mapapi.search.geocode.GeoCodeResult).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. It holds the first address that
 * Android's Geocoder found with coordinates; location and address are null otherwise.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;
    String address;

    GeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
