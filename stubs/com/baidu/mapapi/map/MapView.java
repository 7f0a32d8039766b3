/*
 * Stand-in for Baidu's map SDK map view (com.baidu.mapapi.map.MapView). Baidu's SDKs are served
 * by no registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in
 * is written from the app's callers. It is a plain view: it paints a flat background with a grid
 * that moves with the map (darker for the satellite type), then the overlays of its BaiduMap
 * (see BaiduMap for the projection), and holds the info window's view over its point. After its
 * first layout it reports the map as loaded. A tap on a marker goes to OnMarkerClickListener, any
 * other tap to OnMapClickListener with the tapped point; pressing a draggable marker and moving
 * drags it (OnMarkerDragListener); moving elsewhere pans and pinching zooms
 * (OnMapStatusChangeListener). The zoom buttons show unless the options turn them off.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Unlike Baidu's MapView, which draws map tiles fetched from Baidu's servers and also handles
 * rotate and tilt gestures, this stub shows no map imagery and handles only taps, marker drags,
 * panning and pinch zoom. The touch fields track a single gesture from ACTION_DOWN to ACTION_UP or
 * ACTION_CANCEL. Each gesture then moves the shared BaiduMap, which holds the status, overlays,
 * info window and listeners that the drawing, layout and hit tests here read back.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND_NORMAL = 0xFFEFEBE3;
    private static final int GRID_NORMAL = 0xFFDCD6CB;
    private static final int BACKGROUND_SATELLITE = 0xFF33402F;
    private static final int GRID_SATELLITE = 0xFF465842;
    private static final float GRID_DP = 64;

    private BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private View infoView;
    private boolean loadPosted;

    private ScaleGestureDetector scaleDetector;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private boolean panning;
    private boolean scaling;
    private boolean pointersChanged;
    private Marker pressedMarker;
    private Marker draggedMarker;
    private float dragDx;
    private float dragDy;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        init(options != null ? options : new BaiduMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(new BaiduMapOptions());
    }

    private void init(BaiduMapOptions options) {
        setWillNotDraw(false);
        map = new BaiduMap(this, options.mapStatus);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (draggedMarker != null) return false;
                if (!panning && !scaling) map.gestureStarted(BaiduMap.REASON_GESTURE);
                scaling = true;
                moved = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                map.zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }
        });
        if (options.zoomControlsEnabled) addZoomControls();
    }

    private void addZoomControls() {
        LinearLayout controls = new LinearLayout(getContext());
        controls.setOrientation(LinearLayout.VERTICAL);
        Button zoomIn = new Button(getContext());
        zoomIn.setText("+");
        zoomIn.setOnClickListener(v -> map.zoomStep(1));
        Button zoomOut = new Button(getContext());
        zoomOut.setText("\u2212");
        zoomOut.setOnClickListener(v -> map.zoomStep(-1));
        controls.addView(zoomIn);
        controls.addView(zoomOut);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        addView(controls, params);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The plain map has nothing to start or stop with the host's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Nothing is kept: the screens rebuild the map from their own state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only clears the map's overlays, whereas Baidu's MapView releases its rendering engine at
     * this point.
     */
    public void onDestroy() {
        map.clear();
    }

    void showInfoView(View view) {
        if (infoView == view && view.getParent() == this) {
            requestLayout();
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        infoView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void removeInfoView(View view) {
        if (view.getParent() == this) removeView(view);
        if (infoView == view) infoView = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeKnown();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && window.view == infoView && window.position != null) {
            PointF p = map.toScreen(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int t = Math.round(p.y + window.yOffset - h);
            infoView.layout(l, t, l + w, t + h);
        }
        if (!loadPosted) {
            loadPosted = true;
            post(map::onLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean satellite = map.mapType == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? BACKGROUND_SATELLITE : BACKGROUND_NORMAL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(satellite ? GRID_SATELLITE : GRID_NORMAL);
        float step = GRID_DP * getResources().getDisplayMetrics().density;
        float offsetX = (float) floorMod(getWidth() / 2.0 - map.worldX(), step);
        float offsetY = (float) floorMod(getHeight() / 2.0 - map.worldY(), step);
        for (float x = offsetX; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = offsetY; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (Overlay overlay : map.sortedOverlays()) {
            if (overlay.visible) overlay.draw(canvas, map, paint);
        }
    }

    private static double floorMod(double value, double step) {
        double r = value % step;
        return r < 0 ? r + step : r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = panning = scaling = pointersChanged = false;
                draggedMarker = null;
                pressedMarker = map.markerAt(x, y);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                moved = true;
                pointersChanged = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pointersChanged) {
                    // The first pointer may have changed: start from where it is now.
                    pointersChanged = false;
                } else if (!scaling || draggedMarker != null) {
                    onMove(x, y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (draggedMarker != null) {
                    Marker marker = draggedMarker;
                    draggedMarker = null;
                    if (map.markerDragListener != null) map.markerDragListener.onMarkerDragEnd(marker);
                } else if (panning || scaling) {
                    map.gestureFinished();
                } else if (!moved) {
                    onTap(x, y);
                }
                panning = scaling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (draggedMarker != null) {
                    Marker marker = draggedMarker;
                    draggedMarker = null;
                    if (map.markerDragListener != null) map.markerDragListener.onMarkerDragEnd(marker);
                } else if (panning || scaling) {
                    map.gestureFinished();
                }
                panning = scaling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onMove(float x, float y) {
        if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
            moved = true;
            if (pressedMarker != null && pressedMarker.draggable && pressedMarker.map == map) {
                draggedMarker = pressedMarker;
                PointF p = map.toScreen(draggedMarker.position);
                dragDx = p.x - downX;
                dragDy = p.y - downY;
                if (map.markerDragListener != null) map.markerDragListener.onMarkerDragStart(draggedMarker);
            } else {
                panning = true;
                map.gestureStarted(BaiduMap.REASON_GESTURE);
            }
        }
        if (draggedMarker != null) {
            draggedMarker.setPosition(map.fromScreen(x + dragDx, y + dragDy));
            if (map.markerDragListener != null) map.markerDragListener.onMarkerDrag(draggedMarker);
        } else if (panning) {
            map.panBy(lastX - x, lastY - y);
        }
    }

    private void onTap(float x, float y) {
        Marker marker = map.markerAt(x, y);
        if (marker != null && map.markerClickListener != null) {
            map.markerClickListener.onMarkerClick(marker);
        } else if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.fromScreen(x, y));
        }
    }
}
