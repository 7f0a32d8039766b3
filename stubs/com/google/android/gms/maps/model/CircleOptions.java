/*
 * Stand-in for com.google.android.gms.maps.model.CircleOptions of the Google Maps SDK (Play services
 * maps), a host that can't be had here. Written from the app's callers; GoogleMap.addCircle turns it
 * into a Circle of the stand-in map.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class CircleOptions {
    LatLng center;
    double radius;
    float strokeWidth = 10;
    int strokeColor = Color.BLACK;
    int fillColor = Color.TRANSPARENT;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * Metres.
     */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Screen pixels.
     */
    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
