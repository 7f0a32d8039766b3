/*
 * Stand-in for Baidu's map SDK icon (com.baidu.mapapi.map.BitmapDescriptor). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. It holds the bitmap that a marker draws.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
