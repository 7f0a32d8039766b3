/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps SDK (Play services maps), a
 * host that can't be had here. The map of a MapView (or of a SupportMapFragment's view): it keeps the
 * overlays the app adds and the camera (in MapState), and hands the app's listeners what the view's
 * touches and camera changes produce. Written from the app's callers.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapState;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final MapState state;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private final Runnable idle = new Runnable() {
        @Override
        public void run() {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        }
    };
    MapView view;
    private CameraUpdate pendingCamera;
    private boolean loaded;
    int mapType = MAP_TYPE_NORMAL;
    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(Context context) {
        this.state = new MapState(context);
    }

    public Marker addMarker(MarkerOptions options) {
        return state.addMarker(options);
    }

    public Circle addCircle(CircleOptions options) {
        return state.addCircle(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return state.addPolygon(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return state.addPolyline(options);
    }

    /**
     * Removes every marker, shape and the info window.
     */
    public void clear() {
        state.clear();
    }

    /**
     * A bounds update given before the map view has its size is applied once it has one.
     */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(state);
        if (next == null) {
            pendingCamera = update;
            return;
        }
        pendingCamera = null;
        moveCameraBy(next.target, next.zoom, true);
    }

    /**
     * The stand-in has no animation: the camera moves at once, as with moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return state.getCamera();
    }

    public Projection getProjection() {
        return new Projection(state);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        this.mapType = type;
        if (view != null) {
            view.invalidate();
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    /**
     * Called once the map view has been laid out with a size; at once (posted) if it already has.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        } else {
            loadedCallbacks.add(callback);
        }
    }

    // ---- for MapView ----

    /**
     * Moves the camera and tells the move listener; the idle listener follows (posted) when the move
     * is settled, which for a pan is when the finger lifts.
     */
    void moveCameraBy(LatLng target, float zoom, boolean settled) {
        state.setCamera(target, zoom);
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (settled) {
            cameraSettled();
        }
    }

    void cameraSettled() {
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    void sizeChanged(int width, int height) {
        state.setSize(width, height);
        if (!state.hasSize()) {
            return;
        }
        if (pendingCamera != null) {
            moveCamera(pendingCamera);
        }
        if (!loaded) {
            loaded = true;
            cameraSettled();
            final List<OnMapLoadedCallback> callbacks = new ArrayList<>(loadedCallbacks);
            loadedCallbacks.clear();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OnMapLoadedCallback callback : callbacks) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
