/*
 * Stand-in for com.google.android.gms.maps.UiSettings of the Google Maps SDK (Play services maps),
 * a host that can't be had here. The stand-in map draws no buttons; the setting is only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
