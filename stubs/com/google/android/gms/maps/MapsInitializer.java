/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer of the Google Maps SDK (Play services
 * maps), a host that can't be had here. The stand-in map needs no set-up, so it always succeeds.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
