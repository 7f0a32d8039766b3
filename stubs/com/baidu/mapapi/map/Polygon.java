/*
 * Stand-in for Baidu's map SDK polygon (com.baidu.mapapi.map.Polygon). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. A closed, filled and stroked outline through its points.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {

    List<LatLng> points;
    Stroke stroke;
    int fillColor;

    Polygon() {
    }

    @Override
    void draw(Canvas canvas, BaiduMap map, Paint paint) {
        if (points == null || points.isEmpty()) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
