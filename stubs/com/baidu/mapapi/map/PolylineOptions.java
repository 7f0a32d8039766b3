/*
 * Stand-in for Baidu's map SDK polyline options (com.baidu.mapapi.map.PolylineOptions). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. Width in pixels (5 unless set) and an ARGB colour (opaque black unless set); the points are copied when the line is added.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Polyline polyline = new Polyline();
        polyline.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        polyline.width = width;
        polyline.color = color;
        return polyline;
    }
}
