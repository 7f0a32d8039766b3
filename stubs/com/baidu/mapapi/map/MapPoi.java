/*
 * Stand-in for Baidu's map SDK map point of interest (com.baidu.mapapi.map.MapPoi). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. The plain stand-in map draws no points of interest, so the map never reports one; the class is here for the listeners' signatures.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private LatLng position;

    MapPoi() {
    }

    public LatLng getPosition() {
        return position;
    }
}
