/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition of the Google Maps SDK (Play
 * services maps), a host that can't be had here. Written from the app's callers: the camera's
 * target and zoom (the stand-in map has no tilt or bearing).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
