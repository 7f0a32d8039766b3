/*
 * Checks GPSUtil's coordinate conversions against fixed numbers. Map type 0 gives GCJ-02 and 1
 * gives BD-09, points outside China come back unchanged, and each conversion goes back to the
 * starting GPS point within a tolerance.
 */
package com.elviren.app.locator.MyUtils;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

/** WGS-84 → GCJ-02 → BD-09 against the sample published with the common coordtransform libraries. */
public class GPSUtilTest {

    @Test
    public void gpsIsShiftedInChinaOnly() {
        // Map type 0 is GCJ-02: the Beijing point moves about 0.0014° north and 0.0062° east.
        LatLng gcj = GPSUtil.gpsToMap(new LatLng(39.915, 116.404), 0);
        assertEquals(39.91640428150164, gcj.latitude, 1e-9);
        assertEquals(116.41024449916938, gcj.longitude, 1e-9);
        LatLng bd = GPSUtil.gpsToMap(new LatLng(39.915, 116.404), 1);
        assertEquals(39.922699552216216, bd.latitude, 1e-9);
        assertEquals(116.41662724378733, bd.longitude, 1e-9);
        com.baidu.mapapi.model.LatLng baidu = GPSUtil.getBaiduCoor(39.915, 116.404);
        // A delta of 0 requires getBaiduCoor to match gpsToMap with type 1 to the last bit.
        assertEquals(bd.latitude, baidu.latitude, 0);
        assertEquals(bd.longitude, baidu.longitude, 0);
        // outside China GCJ-02 is WGS-84
        LatLng paris = GPSUtil.getGoogleCoor(48.8584, 2.2945);
        assertEquals(48.8584, paris.latitude, 0);
        assertEquals(2.2945, paris.longitude, 0);
    }

    /** GCJ-02 is inverted exactly; the published BD-09 inverse is good to about 0.1 m. */
    @Test
    public void mapCoordinatesGoBackToGps() {
        for (LatLng gps : new LatLng[]{new LatLng(39.915, 116.404), new LatLng(22.5431, 114.0579),
                new LatLng(48.8584, 2.2945)}) {
            for (int mapType = 0; mapType <= 1; mapType++) {
                LatLng back = GPSUtil.mapToGps(GPSUtil.gpsToMap(gps, mapType), mapType);
                // 1e-9° for GCJ-02 but 2e-6° for BD-09, which is about 0.22 m of latitude at 111
                // km per degree.
                assertEquals(gps.latitude, back.latitude, mapType == 0 ? 1e-9 : 2e-6);
                assertEquals(gps.longitude, back.longitude, mapType == 0 ? 1e-9 : 2e-6);
            }
            // bdLocate takes GCJ-02 latitude and longitude and returns {lat, lng} in GPS within
            // 1e-9°.
            double[] located = GPSUtil.bdLocate(GPSUtil.gpsToMap(gps, 0).latitude, GPSUtil.gpsToMap(gps, 0).longitude);
            assertEquals(gps.latitude, located[0], 1e-9);
            assertEquals(gps.longitude, located[1], 1e-9);
        }
    }
}
