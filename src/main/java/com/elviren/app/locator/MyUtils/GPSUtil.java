package com.elviren.app.locator.MyUtils;

import com.google.android.gms.maps.model.LatLng;

/**
 * 坐标转换: GPS (WGS-84), 谷歌中国/高德 (GCJ-02) 与百度 (BD-09).
 * Trackers report WGS-84. Google Maps shows China in GCJ-02, which equals WGS-84 outside China;
 * Baidu Map shows BD-09, GCJ-02 with Baidu's own offset on top, everywhere.
 * The map type argument is 0 for Google and 1 for Baidu, as DataSource.mapType.
 */
public class GPSUtil {

    private static final double pi = 3.1415926535897932384626;
    private static final double x_pi = pi * 3000.0 / 180.0;
    // Krasovsky 1940 ellipsoid, the one GCJ-02 is defined on
    private static final double a = 6378245.0;
    private static final double ee = 0.00669342162296594323;

    /**
     * GPS 坐标转谷歌地图坐标 (GCJ-02)
     */
    public static LatLng getGoogleCoor(double lat, double lng) {
        double[] gcj = gps84_To_Gcj02(lat, lng);
        return new LatLng(gcj[0], gcj[1]);
    }

    public static LatLng getGoogleCoor(LatLng gps) {
        return getGoogleCoor(gps.latitude, gps.longitude);
    }

    /**
     * GPS 坐标转百度地图坐标 (BD-09)
     */
    public static com.baidu.mapapi.model.LatLng getBaiduCoor(double lat, double lng) {
        double[] gcj = gps84_To_Gcj02(lat, lng);
        double[] bd = gcj02_To_Bd09(gcj[0], gcj[1]);
        return new com.baidu.mapapi.model.LatLng(bd[0], bd[1]);
    }

    public static com.baidu.mapapi.model.LatLng getBaiduCoor(LatLng gps) {
        return getBaiduCoor(gps.latitude, gps.longitude);
    }

    /**
     * GPS 坐标转地图坐标. The result stays a Google LatLng for both maps: mapType 1 gives BD-09
     * values, which Baidu callers copy into their own LatLng.
     */
    public static LatLng gpsToMap(LatLng gps, int mapType) {
        double[] gcj = gps84_To_Gcj02(gps.latitude, gps.longitude);
        if (mapType == 1) {
            double[] bd = gcj02_To_Bd09(gcj[0], gcj[1]);
            return new LatLng(bd[0], bd[1]);
        }
        return new LatLng(gcj[0], gcj[1]);
    }

    /**
     * 地图坐标转 GPS 坐标, the inverse of gpsToMap: map is GCJ-02 for mapType 0 and BD-09 for 1.
     */
    public static LatLng mapToGps(LatLng map, int mapType) {
        double lat = map.latitude;
        double lng = map.longitude;
        if (mapType == 1) {
            double[] gcj = bd09_To_Gcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
        }
        double[] gps = gcj02_To_Gps84(lat, lng);
        return new LatLng(gps[0], gps[1]);
    }

    /**
     * 百度定位结果转 GPS 坐标. LocationUtil asks the Baidu client for "gcj02", so the fix is
     * GCJ-02 and comes back as {lat, lng} in WGS-84, as the Google branch reports it.
     */
    public static double[] bdLocate(double lat, double lng) {
        return gcj02_To_Gps84(lat, lng);
    }

    /**
     * GCJ-02 is only applied inside this box; elsewhere it equals WGS-84.
     */
    private static boolean outOfChina(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347) {
            return true;
        }
        return lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * WGS-84 → GCJ-02, returns {lat, lng}
     */
    private static double[] gps84_To_Gcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLon = transformLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lng + dLon};
    }

    /**
     * GCJ-02 → WGS-84, returns {lat, lng}. The forward offset has no closed inverse, so the GPS
     * point is refined until its GCJ-02 image meets the given point (well under a centimetre).
     */
    private static double[] gcj02_To_Gps84(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double gpsLat = lat;
        double gpsLng = lng;
        for (int i = 0; i < 10; i++) {
            double[] gcj = gps84_To_Gcj02(gpsLat, gpsLng);
            double dLat = gcj[0] - lat;
            double dLng = gcj[1] - lng;
            gpsLat -= dLat;
            gpsLng -= dLng;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLng) < 1e-9) {
                break;
            }
        }
        return new double[]{gpsLat, gpsLng};
    }

    /**
     * GCJ-02 → BD-09, returns {lat, lng}
     */
    private static double[] gcj02_To_Bd09(double lat, double lng) {
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }

    /**
     * BD-09 → GCJ-02, returns {lat, lng}
     */
    private static double[] bd09_To_Gcj02(double bdLat, double bdLng) {
        double x = bdLng - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new double[]{gcjLat, gcjLng};
    }
}
