/*
 * Launches ChooseLocationActivity with the current coordinates as "lat" and "lng" extras. When the
 * activity returns, it turns the result into either onLocationGet or getLocationFailed.
 * Double.MIN_VALUE in either coordinate, or the pair (0, 0), means no location. Subclasses must
 * implement onLocationGet and may override getLocationFailed, which does nothing by default.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.app.Activity;
import android.content.Intent;

/**
 * A class handle position choose. Starts {@link ChooseLocationActivity}
 * and reads the chosen location from its result.
 */
public abstract class LocationChooseHelper {
    Activity activity;
    /**
     * Must match the request code passed back to onReceiveResult; a result with any other code is
     * ignored, and neither callback fires.
     */
    private int requestCode = 9;
    /**
     * Double.MIN_VALUE is the unset marker that isEmpty checks for; restLocation puts it back.
     */
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public LocationChooseHelper() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setLocation(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    public double[] getLatLng() {
        if (isEmpty(latitude, longitude)) return null;
        return new double[]{latitude, longitude};
    }

    /**
     * 返回是否存在经纬度信息
     *
     * @return true 存在, false 不存在
     */
    public boolean haveLocation() {
        return !isEmpty(latitude, longitude);
    }

    public void restLocation() {
        latitude = Double.MIN_VALUE;
        longitude = Double.MIN_VALUE;
    }

    public void chooseLocation() {
        // Without an activity nothing is started, and no callback ever fires.
        if (activity == null) return;
        Intent chooseLocation =
                new Intent(activity, ChooseLocationActivity.class);
        chooseLocation.putExtra("lat", latitude);
        chooseLocation.putExtra("lng", longitude);
        activity.startActivityForResult(chooseLocation, requestCode);
    }

    public void onReceiveResult(int request, int result, Intent data) {
        if (request == requestCode) {
            if (result == Activity.RESULT_OK) {
                // These locals shadow the fields, so a received location is reported but not
                // stored; call setLocation to keep it.
                double latitude = data.getDoubleExtra("lat", Double.MIN_VALUE);
                double longitude = data.getDoubleExtra("lng", Double.MIN_VALUE);
                if (isEmpty(latitude, longitude)) {
                    getLocationFailed();
                } else {
                    onLocationGet(latitude, longitude);
                }
            } else {
                getLocationFailed();
            }
        }
    }

    /**
     * Example: (0, 0) and (Double.MIN_VALUE, 12.5) count as empty, while (0, 12.5) does not.
     */
    public static boolean isEmpty(double latitude, double longitude) {
        // Double.MIN_VALUE 表示未设置, (0, 0) 也视为无位置
        return latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE ||
                (latitude == 0.0D && longitude == 0.0D);
    }

    public abstract void onLocationGet(double latitude, double longitude);

    public void getLocationFailed() {
    }
}
