/*
 * Abstract base for a map backend. The type field selects Google (0) or Baidu (1), and subclasses
 * implement the abstract camera, marker, search and view operations. This class holds the
 * listeners and callbacks, and subclasses report drags, clicks, camera moves and found locations
 * through the forwarding methods here. Each forwarding method does nothing while its listener is
 * null. The lifecycle methods are empty hooks, apart from onDestroy, which dismisses pending
 * dialogs and drops the locations callback. startLocation requests fine-location permission, and
 * when that request is denied it disables locating in a ChooseLocationActivity.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The Map API delegate. It defines the method of using map, both Google & Baidu
 */
public abstract class MapDelegate {
    protected CameraMoveListener cameraMoveListener;
    CameraMoveCallback cameraMoveCallback;
    CameraIdleListener cameraIdleListener;
    MarkerActionListener listener;
    /**
     * Only stored and read back through setEverMoveCurrent and isEverMoveCurrent; it starts false.
     */
    boolean everMoveCurrent = false;
    /**
     * Set by the LocationGetCallback overload of setGetLocationsCallback and used by
     * locationGet(Object); it is separate from getLocationsCallback, which the other overload
     * sets.
     */
    LocationGetCallback callback;
    Context context;
    /**
     * Defaults to 0, so a delegate counts as Google until setType changes it; any value other than
     * 0 or 1 makes both isGoogle and isBaidu false.
     */
    private int type;
    private GetLocationsCallback getLocationsCallback;
    private ArrayList<AlertDialog> pendingDeleteDialog;

    public MapDelegate() {
        // init runs from this constructor before any subclass field initializers, so an override
        // must not rely on subclass fields being set yet.
        init();
    }

    protected void init() {
    }

    public abstract void setMapViewBounds(Rect rect);

    public abstract View createMapView(ViewGroup viewGroup);

    public void onCreate(Bundle bundle) {
    }

    public void onResume() {
    }

    // type 0: Google, 1: Baidu
    public boolean isGoogle() {
        return type == 0;
    }

    public boolean isBaidu() {
        return type == 1;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract void moveCameraTo(Object object);

    protected abstract void showMarkerWithOption(Object markerOption);

    public abstract Object showMarkerWithPoint(int num, Object obj);

    public abstract void switchMapMode(Boolean switchToWindow);

    protected abstract void showMarkerWithOption(Object markerOption, Object marker);

    public abstract void showCurrentMarker(Object marker);

    public abstract void updateLocation(Object obj, Object latLng);

    protected abstract void hideMarkerWithOption(Object markerOption);

    public abstract void setDraggable(boolean isDragable, Object marker);

    public abstract void setMarkerLocation(Object marker);

    public abstract boolean markerSame(Object first, Object second);

    protected abstract Object getOptionPosition(Object markerOption);

    public abstract Rect getBoundsOfMapView();

    public abstract Object getPositionInMap(Point point);

    public abstract void searchAddress(String address);

    public abstract Object showMarker(int i, Object marker);

    public void onStart() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public abstract void searchTip(String key);

    public abstract void getTipDetail(Object tips);

    public abstract List<Object> searchSync(String keyword);

    /**
     * One listener receives all the marker and map-click events forwarded below; passing null
     * silences them.
     */
    public void setMarkerDragListener(MarkerActionListener listener) {
        this.listener = listener;
    }

    public void onMarkerDrag(Object marker) {
        if (listener != null) {
            listener.onMarkerDrag(marker);
        }
    }

    public void onMarkerDragStart(Object marker) {
        if (listener != null) {
            listener.onMarkerDragStart(marker);
        }
    }

    public void onMarkerDragEnd(Object marker) {
        if (listener != null) {
            listener.onMarkerDragEnd(marker);
        }
    }

    public abstract void findNearbyPlace(Object latLng);

    public void onMarkerClick(Object marker) {
        if (listener != null) {
            listener.onMarkerClick(marker);
        }
    }

    public void onMapClick(Object latLng) {
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }

    /**
     * Does nothing without a context. The rationale dialog casts the context to Activity, so a
     * context that is not an Activity fails when the rationale is shown.
     */
    public void startLocation() {
        if (context != null) {
            PermissionUtils.requestPermissions(context, 0x1, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            startLocation();
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            // A denial only reaches the screen when the context is a
                            // ChooseLocationActivity; other contexts get no feedback.
                            if (context instanceof ChooseLocationActivity) {
                                ((ChooseLocationActivity) context).disableLocation();
                            }
                        }
                    }, new PermissionUtils.RationaleHandler() {
                        @Override
                        protected void showRationale(boolean alwaysDenied) {
                            Utils.showRationale((Activity) context,
                                    UIUtils.getString(R.string.locating),
                                    UIUtils.getString(R.string.current_location_rational),
                                    alwaysDenied,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissionsAgain();
                                        }
                                    });
                        }
                    });
        }
    }

    public void setGetLocationsCallback(GetLocationsCallback getLocationsCallback) {
        this.getLocationsCallback = getLocationsCallback;
    }

    public void onDestroy() {
        // Dismisses each pending dialog, then clears the list, so a second onDestroy call finds
        // nothing to dismiss.
        if (pendingDeleteDialog != null && !pendingDeleteDialog.isEmpty()) {
            for (AlertDialog dialog : pendingDeleteDialog) dialog.dismiss();
            pendingDeleteDialog.clear();
        }
        // Only getLocationsCallback is cleared here; the marker listener, the camera listeners and
        // the LocationGetCallback stay set.
        getLocationsCallback = null;
    }

    /**
     * A call whose argument has the static type List resolves to this overload at compile time,
     * not to locationGet(Object) below.
     */
    protected void locationGet(List<Object> locations) {
        if (getLocationsCallback != null) {
            getLocationsCallback.locationGet(locations);
        }
    }

    public void setEverMoveCurrent(boolean everMoveCurrent) {
        this.everMoveCurrent = everMoveCurrent;
    }

    public boolean isEverMoveCurrent() {
        return everMoveCurrent;
    }

    /**
     * Overloads the name at 290. The argument's type decides which callback field is set, and each
     * field is served by a different locationGet overload.
     */
    public void setGetLocationsCallback(LocationGetCallback callback) {
        this.callback = callback;
    }

    protected void locationGet(Object location) {
        if (callback != null) {
            callback.onLocationGet(location);
        }
    }

    public void setCameraMoveCallback(CameraMoveCallback cameraMoveCallback) {
        this.cameraMoveCallback = cameraMoveCallback;
    }

    /**
     * Returns the callback's answer, or true when there is no callback or the location is none of
     * the three handled types. A CameraPosition is reduced to its target and converted with
     * GPSUtil.mapToGps before forwarding, while a Google or Baidu LatLng passes through unchanged.
     * The tilt argument is handed to the callback's zoom parameter as it is.
     */
    protected boolean onCameraMove(double tilt, Object location) {
        if (cameraMoveCallback != null) {
            if (location instanceof CameraPosition) {
                location = GPSUtil.mapToGps(((CameraPosition) location).target, 0);
                return cameraMoveCallback.onCameraMove(tilt, location);
            } else if (location instanceof LatLng ||
                    location instanceof com.baidu.mapapi.model.LatLng) {
                return cameraMoveCallback.onCameraMove(tilt, location);
            }
        }
        return true;
    }

    /**
     * No-argument overload for the start of a camera move; it uses cameraMoveListener, not the
     * positional cameraMoveCallback above.
     */
    protected void onCameraMove() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    public void setCameraMoveListener(CameraMoveListener cameraMoveListener) {
        this.cameraMoveListener = cameraMoveListener;
    }

    public void setCameraIdleListener(CameraIdleListener cameraIdleListener) {
        this.cameraIdleListener = cameraIdleListener;
    }

    protected void onCameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public abstract void cancelFindNearbyPlaces();

    /**
     * 准备切换地图内核, 供子类去响应
     */
    public abstract void prepareSwitch();

    /**
     * 比较两个位置是否相同
     */
    protected boolean locationSame(Object first, Object second) {
        // Gives false when first is null, even if second is also null; otherwise the result is
        // first's own equals.
        return first != null && first.equals(second);
    }

    public interface GetLocationsCallback {
        /**
         * 返回所有的标记
         *
         * @param markers 图标 List
         */
        void locationGet(List<Object> markers);
    }

    public interface LocationGetCallback {
        /**
         * 返回 Marker
         *
         * @param marker 当前图标
         */
        void onLocationGet(Object marker);
    }

    public interface CameraMoveCallback {
        /**
         * 当地图移动时调用, 返回当前地图值和位置, Google 地图的位置已转为 GPS 坐标
         *
         * @param zoom     当前的地图值
         * @param location 当前的 LatLng
         */
        boolean onCameraMove(double zoom, Object location);
    }

    /**
     * A class with empty methods rather than an interface, so a listener overrides only the events
     * it needs.
     */
    public static class MarkerActionListener {
        public void onMarkerDrag(Object marker) {
        }

        public void onMarkerDragStart(Object marker) {
        }

        public void onMarkerDragEnd(Object marker) {
        }

        public void onMarkerClick(Object mark) {
        }

        public void onMapClick(Object latLng) {
        }
    }

    public interface CameraMoveListener {

        /**
         * It will call after the camera starts to move
         */
        void onCameraMove();
    }

    public interface CameraIdleListener {

        /**
         * It will call after the camera stops to move and stops
         */
        void onCameraIdle();
    }
}
