/*
 * Stand-in for com.google.android.gms.maps.MapView of the Google Maps SDK (Play services maps), a
 * host that can't be had here. A plain view over a plain background (light for the normal map, dark
 * green for satellite) on which the map's circles, polygons, lines and markers are drawn with a
 * simple projection. A tap becomes the map click (with the tapped LatLng) or the marker click (then,
 * unless the app's listener consumes it, the marker's info window and a camera move to it); pressing
 * a draggable marker and moving drags it (drag start, drag, drag end); moving elsewhere pans the
 * camera. The info window the app's InfoWindowAdapter supplies is shown as a child view above its
 * marker. The lifecycle calls only save and restore the camera: there are no tiles to load.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapState;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout implements MapState.Listener {
    private static final String CAMERA_KEY = "com.google.android.gms.maps.MapView.camera";
    private static final int NORMAL_BACKGROUND = 0xFFF2EFE9;
    private static final int SATELLITE_BACKGROUND = 0xFF35452F;

    private final GoogleMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private FrameLayout infoWindow;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float dragOffsetX;
    private float dragOffsetY;
    private Marker touchedMarker;
    private boolean moved;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.map = new GoogleMap(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        attach();
    }

    /**
     * The view of a SupportMapFragment, over the fragment's map, which outlives its views.
     */
    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        attach();
    }

    private void attach() {
        setWillNotDraw(false);
        map.view = this;
        map.state.setListener(this);
        Marker open = map.state.getInfoWindowMarker();
        if (open != null) {
            open.showInfoWindow();
        }
    }

    /**
     * The map is handed over from the main looper, as Google's map does once it is ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] camera = savedInstanceState.getDoubleArray(CAMERA_KEY);
            if (camera != null) {
                map.state.setCamera(new LatLng(camera[0], camera[1]), (float) camera[2]);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.state.getCamera();
        outState.putDoubleArray(CAMERA_KEY,
                new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /**
     * Drops what is still posted (map handover, camera idle, map loaded).
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        map.stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.sizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == GoogleMap.MAP_TYPE_SATELLITE ? SATELLITE_BACKGROUND : NORMAL_BACKGROUND);
        map.state.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.state.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            RectF icon = map.state.iconBounds(marker);
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = Math.round(icon.centerX() - w / 2f);
            int y = Math.round(icon.top) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    // ---- MapState.Listener ----

    @Override
    public void onChanged() {
        invalidate();
        if (infoWindow != null) {
            requestLayout();
        }
    }

    /**
     * The adapter's whole window, else its contents in a plain white frame; without either there is
     * no window (the stand-in's markers carry no title).
     */
    @Override
    public boolean onShowInfoWindow(Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        if (marker == null) {
            return false;
        }
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View window = adapter == null ? null : adapter.getInfoWindow(marker);
        View content = window;
        if (window == null) {
            View contents = adapter == null ? null : adapter.getInfoContents(marker);
            if (contents == null) {
                return false;
            }
            content = contents;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        FrameLayout frame = new FrameLayout(getContext());
        if (window == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(Math.max(1, Math.round(density)), Color.LTGRAY);
            background.setCornerRadius(4 * density);
            frame.setBackground(background);
            int padding = Math.round(8 * density);
            frame.setPadding(padding, padding, padding, padding);
        }
        frame.addView(content);
        // Touches on the window stay off the map.
        frame.setClickable(true);
        infoWindow = frame;
        addView(frame, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return true;
    }

    // ---- touches ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                moved = false;
                dragging = false;
                touchedMarker = map.state.markerAt(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    if (touchedMarker != null && map.state.isDraggable(touchedMarker)) {
                        dragging = true;
                        PointF p = map.state.toScreen(touchedMarker.getPosition());
                        dragOffsetX = p.x - downX;
                        dragOffsetY = p.y - downY;
                        if (map.markerDragListener != null) {
                            map.markerDragListener.onMarkerDragStart(touchedMarker);
                        }
                    }
                }
                if (dragging) {
                    touchedMarker.setPosition(map.state.fromScreenLocation(x + dragOffsetX, y + dragOffsetY));
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDrag(touchedMarker);
                    }
                } else if (moved) {
                    LatLng target = map.state.fromScreenLocation(getWidth() / 2f - (x - lastX),
                            getHeight() / 2f - (y - lastY));
                    map.moveCameraBy(target, map.state.getCamera().zoom, false);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.markerDragListener != null) {
                        map.markerDragListener.onMarkerDragEnd(touchedMarker);
                    }
                } else if (moved) {
                    map.cameraSettled();
                } else if (touchedMarker != null) {
                    markerTapped(touchedMarker);
                } else {
                    mapTapped(x, y);
                }
                touchedMarker = null;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && map.markerDragListener != null) {
                    map.markerDragListener.onMarkerDragEnd(touchedMarker);
                } else if (moved) {
                    map.cameraSettled();
                }
                touchedMarker = null;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void markerTapped(Marker marker) {
        if (map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        map.moveCameraBy(marker.getPosition(), map.state.getCamera().zoom, true);
    }

    private void mapTapped(float x, float y) {
        Marker open = map.state.getInfoWindowMarker();
        if (open != null) {
            open.hideInfoWindow();
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.state.fromScreenLocation(x, y));
        }
    }
}
