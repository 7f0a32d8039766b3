/*
 * Part of the stand-in for the Google Maps SDK (Play services maps), a host that can't be had here.
 * Not a class of the SDK and never named by the app: what the stand-in map holds (camera, markers,
 * circles, polygons, lines, the open info window) and how it draws them on a Canvas, with a simple
 * equirectangular projection around the camera target. GoogleMap and MapView (package
 * com.google.android.gms.maps) work through it; it is public only for them.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapState {
    public static final float MIN_ZOOM = 2f;
    public static final float MAX_ZOOM = 21f;
    private static final double METRES_PER_DEGREE = 6371009.0 * Math.PI / 180.0;
    private static final int DEFAULT_MARKER_COLOR = 0xFFEA4335;

    /**
     * Told by the map of every change to redraw, and asked to open (marker) or close (null) the info
     * window; it answers whether a window is open.
     */
    public interface Listener {
        void onChanged();

        boolean onShowInfoWindow(Marker marker);
    }

    private final Context context;
    private final float density;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int width;
    private int height;
    private int nextMarkerId;
    private Marker infoWindowMarker;

    public MapState(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean hasSize() {
        return width > 0 && height > 0;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    /**
     * Zoom is held within [MIN_ZOOM, MAX_ZOOM].
     */
    public void setCamera(LatLng target, float zoom) {
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        changed();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        shapes.add(circle);
        changed();
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        shapes.add(polygon);
        changed();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        shapes.add(polyline);
        changed();
        return polyline;
    }

    /**
     * Removes every marker and shape, closing the info window.
     */
    public void clear() {
        showInfoWindow(null);
        markers.clear();
        shapes.clear();
        changed();
    }

    void remove(Object overlay) {
        if (overlay == infoWindowMarker) {
            showInfoWindow(null);
        }
        markers.remove(overlay);
        shapes.remove(overlay);
        changed();
    }

    void changed() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    void showInfoWindow(Marker marker) {
        if (marker != null && (!marker.visible || !markers.contains(marker))) {
            return;
        }
        boolean shown = listener != null && listener.onShowInfoWindow(marker);
        infoWindowMarker = shown ? marker : null;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public boolean isDraggable(Marker marker) {
        return marker.draggable;
    }

    // ---- projection: x grows east by cos(target latitude) per degree, y grows south ----

    private double pixelsPerDegree() {
        return 256.0 * density * Math.pow(2, camera.zoom) / 360.0;
    }

    private double lngScale() {
        return Math.max(0.01, Math.cos(Math.toRadians(camera.target.latitude)));
    }

    public PointF toScreen(LatLng latLng) {
        double ppd = pixelsPerDegree();
        double dLng = latLng.longitude - camera.target.longitude;
        dLng = ((dLng + 180) % 360 + 360) % 360 - 180;
        float x = (float) (width / 2.0 + dLng * lngScale() * ppd);
        float y = (float) (height / 2.0 - (latLng.latitude - camera.target.latitude) * ppd);
        return new PointF(x, y);
    }

    public LatLng fromScreenLocation(float x, float y) {
        double ppd = pixelsPerDegree();
        double lat = camera.target.latitude - (y - height / 2.0) / ppd;
        double lng = camera.target.longitude + (x - width / 2.0) / (lngScale() * ppd);
        return new LatLng(lat, lng);
    }

    /**
     * The camera that shows the bounds inside the map less padding on each side; null while the map
     * has no size yet.
     */
    public CameraPosition fit(LatLngBounds bounds, int padding) {
        if (!hasSize()) {
            return null;
        }
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        double centerLat = (sw.latitude + ne.latitude) / 2;
        double lngSpan = ne.longitude - sw.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        LatLng center = new LatLng(centerLat, sw.longitude + lngSpan / 2);
        double latSpan = ne.latitude - sw.latitude;
        double scale = Math.max(0.01, Math.cos(Math.toRadians(centerLat)));
        double availW = Math.max(1, width - 2.0 * padding);
        double availH = Math.max(1, height - 2.0 * padding);
        double ppd = Double.MAX_VALUE;
        if (lngSpan > 0) {
            ppd = Math.min(ppd, availW / (lngSpan * scale));
        }
        if (latSpan > 0) {
            ppd = Math.min(ppd, availH / latSpan);
        }
        float zoom = MAX_ZOOM;
        if (ppd != Double.MAX_VALUE) {
            zoom = (float) (Math.log(ppd * 360.0 / (256.0 * density)) / Math.log(2));
        }
        return new CameraPosition(center, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    // ---- markers on screen ----

    private float defaultMarkerSize() {
        return 16 * density;
    }

    /**
     * Where the marker's icon lies on screen, before rotation.
     */
    public RectF iconBounds(Marker marker) {
        Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap(context);
        float w = bitmap == null ? defaultMarkerSize() : bitmap.getWidth();
        float h = bitmap == null ? defaultMarkerSize() : bitmap.getHeight();
        PointF p = toScreen(marker.position);
        float left = p.x - marker.anchorU * w;
        float top = p.y - marker.anchorV * h;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * The top visible marker whose icon (widened to at least 32dp square) holds the point, or null.
     */
    public Marker markerAt(float x, float y) {
        List<Marker> ordered = drawOrder();
        float min = 32 * density;
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Marker marker = ordered.get(i);
            if (!marker.visible || marker.position == null) {
                continue;
            }
            RectF r = iconBounds(marker);
            if (r.width() < min) {
                r.inset((r.width() - min) / 2, 0);
            }
            if (r.height() < min) {
                r.inset(0, (r.height() - min) / 2);
            }
            if (r.contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    private List<Marker> drawOrder() {
        List<Marker> ordered = new ArrayList<>(markers);
        Collections.sort(ordered, (a, b) -> Float.compare(a.zIndex, b.zIndex));
        return ordered;
    }

    // ---- drawing: shapes in the order added, then markers by z-index ----

    public void draw(Canvas canvas) {
        double metresToPixels = pixelsPerDegree() / METRES_PER_DEGREE;
        for (Object shape : shapes) {
            if (shape instanceof Circle) {
                Circle circle = (Circle) shape;
                if (circle.center == null) {
                    continue;
                }
                PointF c = toScreen(circle.center);
                float r = (float) (circle.radius * metresToPixels);
                fill(circle.fillColor);
                canvas.drawCircle(c.x, c.y, r, paint);
                stroke(circle.strokeColor, circle.strokeWidth);
                canvas.drawCircle(c.x, c.y, r, paint);
            } else if (shape instanceof Polygon) {
                Polygon polygon = (Polygon) shape;
                Path path = path(polygon.points, true);
                fill(polygon.fillColor);
                canvas.drawPath(path, paint);
                stroke(polygon.strokeColor, polygon.strokeWidth);
                canvas.drawPath(path, paint);
            } else if (shape instanceof Polyline) {
                Polyline polyline = (Polyline) shape;
                stroke(polyline.color, polyline.width);
                canvas.drawPath(path(polyline.points, false), paint);
            }
        }
        for (Marker marker : drawOrder()) {
            if (!marker.visible || marker.position == null) {
                continue;
            }
            PointF p = toScreen(marker.position);
            RectF r = iconBounds(marker);
            int alpha = Math.round(Math.max(0f, Math.min(1f, marker.alpha)) * 255);
            canvas.save();
            canvas.rotate(marker.rotation, p.x, p.y);
            Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap(context);
            if (bitmap != null) {
                paint.reset();
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, r.left, r.top, paint);
            } else {
                // Without an icon the SDK draws its pin, but this stub draws a 16dp red circle
                // with a white 2dp ring centred in the icon box. With the default bottom-centre
                // anchor, the circle's centre therefore sits half its size (8dp) above the
                // position.
                float radius = r.width() / 2;
                fill(DEFAULT_MARKER_COLOR);
                paint.setAlpha(alpha);
                canvas.drawCircle(r.centerX(), r.centerY(), radius, paint);
                stroke(Color.WHITE, 2 * density);
                paint.setAlpha(alpha);
                canvas.drawCircle(r.centerX(), r.centerY(), radius, paint);
            }
            canvas.restore();
        }
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close && points.size() > 2) {
            path.close();
        }
        return path;
    }

    private void fill(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private void stroke(int color, float width) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
