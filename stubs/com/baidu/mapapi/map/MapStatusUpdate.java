/*
 * Stand-in for Baidu's map SDK camera change (com.baidu.mapapi.map.MapStatusUpdate). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. It says how the map status changes: to a whole status, to a point (keeping or setting the zoom), or to fit a box into the map view or into a given width and height.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    /**
     * The size to fit the bounds into; 0 means the map view's own size.
     */
    final int width;
    final int height;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }
}
