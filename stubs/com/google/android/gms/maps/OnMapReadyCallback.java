/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of the Google Maps SDK (Play services
 * maps), a host that can't be had here.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
