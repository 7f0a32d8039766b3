/*
 * Stand-in for Baidu's map SDK circle (com.baidu.mapapi.map.Circle). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. A circle of a radius in metres, drawn filled and stroked.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    LatLng center;
    int radius;
    Stroke stroke;
    int fillColor;

    Circle() {
    }

    public void setCenter(LatLng center) {
        this.center = center;
        changed();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        changed();
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Paint paint) {
        if (center == null) return;
        PointF p = map.toScreen(center);
        float r = map.metersToPixels(radius, center.latitude);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
