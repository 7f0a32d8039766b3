/*
 * Stand-in for com.google.android.gms.maps.model.Circle of the Google Maps SDK (Play services maps),
 * a host that can't be had here. A circle kept and drawn by the stand-in map (MapState).
 */
package com.google.android.gms.maps.model;

public final class Circle {
    private final MapState map;
    LatLng center;
    double radius;
    final float strokeWidth;
    final int strokeColor;
    final int fillColor;

    Circle(MapState map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        map.changed();
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Metres.
     */
    public void setRadius(double radius) {
        this.radius = radius;
        map.changed();
    }

    public void remove() {
        map.remove(this);
    }
}
