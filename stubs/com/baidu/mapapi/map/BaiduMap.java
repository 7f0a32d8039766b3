/*
 * Stand-in for Baidu's map SDK map controller (com.baidu.mapapi.map.BaiduMap). Baidu's SDKs are
 * served by no registry and need Baidu's hosts, which no machine here can reach, so this plain
 * stand-in is written from the app's callers. It keeps the map status (target, zoom), the map
 * type, the overlays the app adds, the info window and the app's listeners; its MapView draws
 * them and turns gestures into the listeners' calls.
 *
 * Projection: a simple equirectangular one around the status target, scaled as web maps are
 * (256 * 2^zoom pixels per 360 degrees of longitude, times the screen density), with latitude
 * stretched by 1 / cos(target latitude) so that lengths in metres look the same both ways.
 */
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    // Reasons given to onMapStatusChangeStart, as the SDK numbers them.
    static final int REASON_GESTURE = 1;
    static final int REASON_API_ANIMATION = 2;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    // Where the SDK opens a map that is given no status: central Beijing at zoom 12.
    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = DEFAULT_TARGET;
    private float zoom = DEFAULT_ZOOM;
    int mapType = MAP_TYPE_NORMAL;
    InfoWindow infoWindow;
    /**
     * A fit to the map view's own size asked for before the view had one.
     */
    private LatLngBounds pendingBounds;
    private boolean loaded;

    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view, MapStatus start) {
        this.view = view;
        if (start != null) {
            if (start.target != null) target = start.target;
            if (!Float.isNaN(start.zoom)) zoom = clampZoom(start.zoom);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        redraw();
    }

    /**
     * Takes every overlay and the info window off the map.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * The plain map moves at once; the change is reported like the SDK's, after the call returns.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, 0f);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /**
     * One info window at a time: a new one replaces the one shown.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        if (this.infoWindow != null && this.infoWindow.view != infoWindow.view) {
            view.removeInfoView(this.infoWindow.view);
        }
        this.infoWindow = infoWindow;
        view.showInfoView(infoWindow.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeInfoView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * Called once, after the map view's first layout; a callback set after that is not called.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    // ---- for MapView and the overlays ----

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
    }

    void onSizeKnown() {
        if (pendingBounds != null && view.getWidth() > 0 && view.getHeight() > 0) {
            LatLngBounds bounds = pendingBounds;
            pendingBounds = null;
            fit(bounds, view.getWidth(), view.getHeight());
            statusChanged(REASON_DEVELOPER_ANIMATION);
        }
        redraw();
    }

    void redraw() {
        view.invalidate();
        if (infoWindow != null) view.requestLayout();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /**
     * Screen pixels per degree of longitude at the current zoom.
     */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, zoom) / 360.0 * density();
    }

    private double cosTarget() {
        return Math.max(0.01, Math.cos(Math.toRadians(target.latitude)));
    }

    PointF toScreen(LatLng latLng) {
        double scale = pixelsPerDegree();
        float x = (float) (view.getWidth() / 2.0 + (latLng.longitude - target.longitude) * scale);
        float y = (float) (view.getHeight() / 2.0 - (latLng.latitude - target.latitude) * scale / cosTarget());
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double scale = pixelsPerDegree();
        double lng = target.longitude + (x - view.getWidth() / 2.0) / scale;
        double lat = target.latitude - (y - view.getHeight() / 2.0) * cosTarget() / scale;
        return new LatLng(Math.max(-90, Math.min(90, lat)), lng);
    }

    float metersToPixels(double meters, double latitude) {
        double metersPerDegree = 111320 * Math.max(0.01, Math.cos(Math.toRadians(latitude)));
        return (float) (meters / metersPerDegree * pixelsPerDegree());
    }

    /**
     * World offsets of the target in pixels, for the background grid.
     */
    double worldX() {
        return target.longitude * pixelsPerDegree();
    }

    double worldY() {
        return -target.latitude * pixelsPerDegree() / cosTarget();
    }

    /**
     * The visible marker drawn topmost under the point, or null.
     */
    Marker markerAt(float x, float y) {
        float slop = 4 * density();
        List<Overlay> sorted = sortedOverlays();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Overlay overlay = sorted.get(i);
            if (!(overlay instanceof Marker) || !overlay.visible) continue;
            RectF bounds = ((Marker) overlay).screenBounds(this);
            if (bounds != null) {
                bounds.inset(-slop, -slop);
                if (bounds.contains(x, y)) return (Marker) overlay;
            }
        }
        return null;
    }

    /**
     * Drawing order: shapes under markers, each by z-index, then in the order they were added.
     */
    List<Overlay> sortedOverlays() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, (a, b) -> {
            int kind = Boolean.compare(a instanceof Marker, b instanceof Marker);
            return kind != 0 ? kind : Integer.compare(a.zIndex, b.zIndex);
        });
        return sorted;
    }

    void panBy(float dx, float dy) {
        target = fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy);
        redraw();
        statusChanging();
    }

    void zoomBy(float delta) {
        zoom = clampZoom(zoom + delta);
        redraw();
        statusChanging();
    }

    void gestureStarted(int reason) {
        if (statusChangeListener != null) {
            MapStatus status = getMapStatus();
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChangeStart(status, reason);
        }
    }

    private void statusChanging() {
        if (statusChangeListener != null) statusChangeListener.onMapStatusChange(getMapStatus());
    }

    void gestureFinished() {
        if (statusChangeListener != null) statusChangeListener.onMapStatusChangeFinish(getMapStatus());
    }

    private void apply(MapStatusUpdate update) {
        if (update.bounds != null) {
            int width = update.width > 0 ? update.width : view.getWidth();
            int height = update.height > 0 ? update.height : view.getHeight();
            if (width > 0 && height > 0) {
                pendingBounds = null;
                fit(update.bounds, width, height);
            } else {
                // Centred now, zoomed once the view has a size.
                pendingBounds = update.bounds;
                target = center(update.bounds);
            }
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = clampZoom(update.zoom);
        }
        redraw();
        statusChanged(REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Reports a change made by a call, after the call has returned, as the SDK does.
     */
    private void statusChanged(int reason) {
        handler.post(() -> {
            gestureStarted(reason);
            statusChanging();
            gestureFinished();
        });
    }

    void zoomStep(float delta) {
        zoom = clampZoom(zoom + delta);
        redraw();
        statusChanged(REASON_API_ANIMATION);
    }

    private void fit(LatLngBounds bounds, int width, int height) {
        target = center(bounds);
        double spanLng = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        double spanLat = Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
        double cos = Math.max(0.01, Math.cos(Math.toRadians(target.latitude)));
        double scale = Math.min(width / spanLng, height * cos / spanLat);
        zoom = clampZoom((float) (Math.log(scale * 360.0 / 256.0 / density()) / Math.log(2)));
    }

    private static LatLng center(LatLngBounds bounds) {
        return new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
