/*
 * Stand-in for com.google.android.gms.maps.Projection of the Google Maps SDK (Play services maps),
 * a host that can't be had here. Screen points to coordinates on the stand-in map's simple
 * equirectangular projection around the camera target.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapState;

public final class Projection {
    private final MapState state;

    Projection(MapState state) {
        this.state = state;
    }

    public LatLng fromScreenLocation(Point point) {
        return state.fromScreenLocation(point.x, point.y);
    }
}
