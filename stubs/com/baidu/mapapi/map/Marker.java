/*
 * Stand-in for Baidu's map SDK marker (com.baidu.mapapi.map.Marker). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. A marker draws its icon (or a plain dot when it has none) at its anchor, turned by its rotation (counter-clockwise degrees, as the SDK has it); the map view hit-tests it for taps and drags.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private static final float DOT_RADIUS_DP = 7;

    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    float anchorX;
    float anchorY;
    float rotate;

    Marker() {
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * The plain map is never tilted, so flat and upright markers look the same.
     */
    public void setFlat(boolean flat) {
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    /**
     * Screen rectangle of the icon (or the dot), unrotated; null while the marker has no position.
     */
    RectF screenBounds(BaiduMap map) {
        if (position == null) return null;
        PointF p = map.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        if (bitmap == null) {
            float r = DOT_RADIUS_DP * map.density();
            return new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
        }
        float left = p.x - anchorX * bitmap.getWidth();
        float top = p.y - anchorY * bitmap.getHeight();
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Paint paint) {
        if (position == null) return;
        PointF p = map.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        if (bitmap == null) {
            float r = DOT_RADIUS_DP * map.density();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * map.density());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, r, paint);
        } else {
            canvas.drawBitmap(bitmap, p.x - anchorX * bitmap.getWidth(), p.y - anchorY * bitmap.getHeight(), paint);
        }
        canvas.restore();
    }
}
