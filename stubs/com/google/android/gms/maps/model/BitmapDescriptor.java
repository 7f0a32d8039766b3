/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of the Google Maps SDK (Play
 * services maps), a host that can't be had here. Holds a bitmap, or a drawable resource that the
 * stand-in map turns into a bitmap with its own context when it draws the marker.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The bitmap to draw: the given one, or the resource drawn at its intrinsic size (24dp square
     * for a drawable without one). Null when the resource can't be read.
     */
    Bitmap getBitmap(Context context) {
        if (bitmap == null && resourceId != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable == null) {
                return null;
            }
            int fallback = Math.round(24 * context.getResources().getDisplayMetrics().density);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(b));
            bitmap = b;
        }
        return bitmap;
    }
}
