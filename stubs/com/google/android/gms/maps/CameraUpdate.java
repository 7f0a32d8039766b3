/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps SDK (Play services maps),
 * a host that can't be had here. A camera change that GoogleMap.moveCamera/animateCamera applies to
 * the stand-in map; made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapState;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /**
     * The camera after the update, or null when it needs the map's size and the map has none yet.
     */
    abstract CameraPosition apply(MapState state);
}
