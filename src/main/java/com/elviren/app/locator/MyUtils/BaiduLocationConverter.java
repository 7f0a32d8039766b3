/*
 * Turns map search results (POIs, suggestions and POI details) into NearbySiteItem rows, each with
 * a title, address, source object and distance from a reference position. setLocation stores that
 * reference in one shared instance, and the three from methods read it later, preferring a stored
 * BDLocation over a latitude/longitude pair. Each result point goes through GPSUtil.mapToGps
 * before its distance is measured. Results without a position are left out of the list.
 */
package com.elviren.app.locator.MyUtils;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.elviren.app.locator.beacon.chooseSite.BaiduDelegate;
import com.elviren.app.locator.beacon.chooseSite.NearbySiteItem;

import java.util.ArrayList;
import java.util.List;

public class BaiduLocationConverter {

    //参考位置
    private BDLocation bdLocation;

    //参考位置
    private double[] gps;

    private BaiduLocationConverter() {
    }

    private static BaiduLocationConverter converter;

    /**
     * The instance is created on the first call and then reused, so a reference set through
     * setLocation stays in effect for every later caller until it is replaced.
     */
    public static BaiduLocationConverter getInstance() {
        if (converter == null) {
            converter = new BaiduLocationConverter();
        }
        return converter;
    }

    /**
     * Accepts an android Location, copied into a new two-element array as latitude then longitude;
     * a BDLocation, kept as is; or a double[] in the same order. Any other type throws a
     * RuntimeException. Setting a GPS pair does not clear an earlier BDLocation, and the from
     * methods check bdLocation first.
     */
    public void setLocation(Object location) {
        if (location instanceof Location) {
            gps = new double[2];
            Location loc = (Location) location;
            gps[0] = loc.getLatitude();
            gps[1] = loc.getLongitude();
        } else if (location instanceof BDLocation) {
            BDLocation bdLocation = (BDLocation) location;
            this.bdLocation = bdLocation;
        } else if (location instanceof double[]) {
            // The caller's array itself is stored, so later changes to it affect later distances.
            // It must hold at least two values, since gps[0] and gps[1] are read.
            gps = (double[]) location;
        } else {
            throw new RuntimeException("BaiduLocationConverter setLocation not support location " + location.getClass().getName());
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input. Otherwise the list can be
     * shorter than the input, or empty, because entries without a location are skipped.
     */
    public List<NearbySiteItem> fromPoi(List<PoiInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<NearbySiteItem> result = new ArrayList<>(dataList.size());
        NearbySiteItem item;
        for (PoiInfo info : dataList) {
            item = new NearbySiteItem();
            item.setSource(info);
            item.setAddress(info.address);
            item.setTitle(info.name);
            //自行计算距离
            if (info.location != null) {
                LatLng sourceBdLatLng = info.location;
                com.google.android.gms.maps.model.LatLng googleLatlng = new com.google.android.gms.maps.model.LatLng(sourceBdLatLng.latitude, sourceBdLatLng.longitude);

                //偏移
                googleLatlng = GPSUtil.mapToGps(googleLatlng, 1);

                //计算距离
                int distance = -1;
                // distanceBetween writes metres into results[0], and the int cast drops the
                // fraction, so 152.8 becomes 152. With no reference set, distance stays -1.
                if (bdLocation != null) {
                    LatLng baiduLatLng = BaiduDelegate.baiduLatLng(bdLocation);
                    float[] results = new float[1];
                    Location.distanceBetween(baiduLatLng.latitude, baiduLatLng.longitude, googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                } else if (gps != null) {
                    float[] results = new float[1];
                    Location.distanceBetween(gps[0], gps[1], googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                }
                item.setDistance(distance);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Titles come from info.key. An empty address is rebuilt from district and city plus the
     * shifted point when there is one: district D and city C with point (22.5, 113.9) give D
     * C(22.5,113.9).
     */
    public List<NearbySiteItem> fromSuggestion(List<SuggestionResult.SuggestionInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<NearbySiteItem> result = new ArrayList<>(dataList.size());
        NearbySiteItem item;
        for (SuggestionResult.SuggestionInfo info : dataList) {
            LatLng sourceBdLatLng;
            item = new NearbySiteItem();
            item.setSource(info);
            String address = info.address;
            if (TextUtils.isEmpty(address)) {
                address = info.district + " " + info.city;
                if (info.pt != null) {
                    sourceBdLatLng = info.pt;
                    com.google.android.gms.maps.model.LatLng gpsLatlng = new com.google.android.gms.maps.model.LatLng(sourceBdLatLng.latitude, sourceBdLatLng.longitude);
                    //偏移
                    gpsLatlng = GPSUtil.mapToGps(gpsLatlng, 1);

                    address += ("(" + gpsLatlng.latitude + "," + gpsLatlng.longitude + ")");
                }
            }
            item.setAddress(address);
            item.setTitle(info.key);
            //自行计算距离
            if (info.pt != null) {
                sourceBdLatLng = info.pt;

                com.google.android.gms.maps.model.LatLng googleLatlng = new com.google.android.gms.maps.model.LatLng(sourceBdLatLng.latitude, sourceBdLatLng.longitude);
                googleLatlng = GPSUtil.mapToGps(googleLatlng, 1);

                //计算距离
                int distance = -1;
                if (bdLocation != null) {
                    LatLng bdLatLng = BaiduDelegate.baiduLatLng(bdLocation);
                    float[] results = new float[1];
                    Location.distanceBetween(bdLatLng.latitude, bdLatLng.longitude, googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                } else if (gps != null) {
                    float[] results = new float[1];
                    Location.distanceBetween(gps[0], gps[1], googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                }
                item.setDistance(distance);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Same steps as fromPoi, using PoiDetailInfo's getters for address, name and location.
     */
    public List<NearbySiteItem> fromPoiDetail(List<PoiDetailInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        List<NearbySiteItem> result = new ArrayList<>(dataList.size());
        NearbySiteItem item;
        for (PoiDetailInfo info : dataList) {
            item = new NearbySiteItem();
            item.setSource(info);
            item.setAddress(info.getAddress());
            item.setTitle(info.getName());
            LatLng sourceBdLatLng;
            //自行计算距离
            if (info.getLocation() != null) {
                sourceBdLatLng = info.getLocation();
                com.google.android.gms.maps.model.LatLng googleLatlng = new com.google.android.gms.maps.model.LatLng(sourceBdLatLng.latitude, sourceBdLatLng.longitude);

                //偏移
                googleLatlng = GPSUtil.mapToGps(googleLatlng, 1);
                //计算距离
                int distance = -1;
                // When both are set, bdLocation wins over gps, and BaiduDelegate.baiduLatLng
                // supplies the reference point from it.
                if (bdLocation != null) {
                    LatLng baiduLatLng = BaiduDelegate.baiduLatLng(bdLocation);
                    float[] results = new float[1];
                    Location.distanceBetween(baiduLatLng.latitude, baiduLatLng.longitude, googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                } else if (gps != null) {
                    float[] results = new float[1];
                    Location.distanceBetween(gps[0], gps[1], googleLatlng.latitude, googleLatlng.longitude, results);
                    distance = (int) results[0];
                }
                item.setDistance(distance);
                result.add(item);
            }
        }
        return result;
    }
}
