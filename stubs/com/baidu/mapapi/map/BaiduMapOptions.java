/*
 * Stand-in for Baidu's map SDK map options (com.baidu.mapapi.map.BaiduMapOptions). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. They carry the starting map status and whether the zoom buttons show (shown unless turned off, as in the SDK); the compass shows only on a rotated map, which the plain stand-in never is, so that option changes nothing.
 */
package com.baidu.mapapi.map;

public final class BaiduMapOptions {

    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }
}
