/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps SDK (Play services
 * maps), a host that can't be had here. Written from the app's callers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapState;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return newCameraPosition(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(MapState state) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(MapState state) {
                return CameraPosition.fromLatLngZoom(state.getCamera().target, zoom);
            }
        };
    }

    /**
     * Fits the bounds inside the map less padding (pixels) on each side. Used before the map view
     * has its size, it waits for the size (where Google's map would throw).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(MapState state) {
                return state.fit(bounds, padding);
            }
        };
    }
}
