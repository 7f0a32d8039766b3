/*
 * Stand-in for com.google.android.gms.maps.model.Polygon of the Google Maps SDK (Play services
 * maps), a host that can't be had here. A polygon kept and drawn by the stand-in map (MapState).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final MapState map;
    List<LatLng> points;
    final float strokeWidth;
    final int strokeColor;
    final int fillColor;

    Polygon(MapState map, PolygonOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.changed();
    }

    public void remove() {
        map.remove(this);
    }
}
