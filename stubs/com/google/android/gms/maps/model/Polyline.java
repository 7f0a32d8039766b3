/*
 * Stand-in for com.google.android.gms.maps.model.Polyline of the Google Maps SDK (Play services
 * maps), a host that can't be had here. A line kept and drawn by the stand-in map (MapState); the
 * app only adds lines.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    final List<LatLng> points;
    final float width;
    final int color;

    Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
    }
}
