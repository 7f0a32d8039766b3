/*
 * Stand-in for Baidu's map SDK info window (com.baidu.mapapi.map.InfoWindow). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. It names the view to show, the point it belongs to and the vertical offset in pixels (negative lifts it); BaiduMap.showInfoWindow puts the view on the map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
