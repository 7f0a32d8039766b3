/*
 * Stand-in for Baidu's search SDK place (com.baidu.mapapi.search.core.PoiInfo). Baidu's SDKs are
 * served by no registry and need Baidu's hosts, which no machine here can reach, so this plain
 * stand-in is written from the app's callers. The search stand-ins fill it from an
 * android.location.Address; location is null when the address has no coordinates.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
