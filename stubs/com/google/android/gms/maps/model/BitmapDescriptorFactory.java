/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory of the Google Maps SDK
 * (Play services maps), a host that can't be had here. Written from the app's callers.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
