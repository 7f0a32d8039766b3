/*
 * Holds the latest report for a tracker: the outer class pairs an imei string with one
 * RealTimeDataBean. The bean keeps the reported position, heading, speed, mileage, status strings
 * and tracker details. Besides plain getters and setters, the bean derives three values on demand:
 * a formatted time from dateTime, and Google and Baidu map coordinates from lat and lng. None of
 * these is cached, so each call recomputes from whatever the fields hold at that moment.
 */
package com.elviren.app.locator.model.apimodel;

import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Date;

public class LastReportDataApiModel {

    private String imei;
    private RealTimeDataBean realTimeData;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public RealTimeDataBean getRealTimeData() {
        return realTimeData;
    }

    public void setRealTimeData(RealTimeDataBean realTimeData) {
        this.realTimeData = realTimeData;
    }

    /**
     * Only the bean is Serializable; the outer class does not implement it, so a reading can be
     * passed as one object but the imei wrapper cannot.
     */
    public static class RealTimeDataBean implements Serializable {

        private String address;
        private String acc;
        private double degrees;
        /**
         * getLastDataTime reads this as milliseconds since the epoch, because it goes straight
         * into new Date(dateTime).
         */
        private long dateTime;
        /**
         * lat and lng are primitive doubles, so an unset value reads as 0.0 rather than null, and
         * the coordinate getters below would then convert the point 0,0.
         */
        private double lat;
        private double lng;
        private double mileage;
        private String describe;
        private String trackerId;
        private String trackerIMEI;
        private String trackerName;
        private int trackerIconType;
        private String trackerIconTime;
        private String trackerIcon;
        private String workMode;
        private String gpsStatus;
        private String signalSize;

        private String dataType;//数据类型
        /**
         * Kept as strings while lat and lng are doubles; nothing in this class reads them, and
         * getGoogleCoor and getBaiduCoor use lat and lng instead.
         */
        private String jiupian_lat;
        private String jiupian_lng;
        private double speed;
        /**
         * Only stored and returned here; the coordinate getters pass just lat and lng to GPSUtil,
         * not this flag.
         */
        private boolean isChina;//经纬度是否中国
        private String battery;
        private String alarm_type;
        private double sta1;
        private double sta2;
        private String flag_data;

        public double getRadius() {
            return radius;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        /**
         * Declared after its accessors, which has no effect on them; it defaults to 0.0 until set.
         */
        private double radius;

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTrackerId() {
            return trackerId;
        }

        public void setTrackerId(String trackerId) {
            this.trackerId = trackerId;
        }

        public String getTrackerIMEI() {
            return trackerIMEI;
        }

        public void setTrackerIMEI(String trackerIMEI) {
            this.trackerIMEI = trackerIMEI;
        }

        public String getTrackerName() {
            return trackerName;
        }

        public void setTrackerName(String trackerName) {
            this.trackerName = trackerName;
        }

        public String getTrackerIcon() {
            return trackerIcon;
        }

        public void setTrackerIcon(String trackerIcon) {
            this.trackerIcon = trackerIcon;
        }

        /**
         * trackerIconType is an int, so a missing value reads as 0, unlike the String fields
         * around it, which read as null.
         */
        public int getTrackerIconType() {
            return trackerIconType;
        }

        public void setTrackerIconType(int trackerIconType) {
            this.trackerIconType = trackerIconType;
        }

        public String getTrackerIconTime() {
            return trackerIconTime;
        }

        public void setTrackerIconTime(String trackerIconTime) {
            this.trackerIconTime = trackerIconTime;
        }

        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getSignalSize() {
            return signalSize;
        }

        public void setSignalSize(String signalSize) {
            this.signalSize = signalSize;
        }

        public String getGpsStatus() {
            return gpsStatus;
        }

        public void setGpsStatus(String gpsStatus) {
            this.gpsStatus = gpsStatus;
        }

        public String getWorkMode() {
            return workMode;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

        public String getJiupian_lat() {
            return jiupian_lat;
        }

        public void setJiupian_lat(String jiupian_lat) {
            this.jiupian_lat = jiupian_lat;
        }

        public String getJiupian_lng() {
            return jiupian_lng;
        }

        public void setJiupian_lng(String jiupian_lng) {
            this.jiupian_lng = jiupian_lng;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }


        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }


        public String getAlarm_type() {
            return alarm_type;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public String getAcc() {
            return acc;
        }

        public void setAcc(String acc) {
            this.acc = acc;
        }

        public double getDegrees() {
            return degrees;
        }

        public void setDegrees(double degrees) {
            this.degrees = degrees;
        }

        public double getSta1() {
            return sta1;
        }

        public void setSta1(double sta1) {
            this.sta1 = sta1;
        }

        public double getSta2() {
            return sta2;
        }

        public void setSta2(double sta2) {
            this.sta2 = sta2;
        }

        public String getFlag_data() {
            return flag_data;
        }

        public void setFlag_data(String flag_data) {
            this.flag_data = flag_data;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Named isIsChina, with the matching setIsChina, after the isChina field; callers use
         * these names as they stand.
         */
        public boolean isIsChina() {
            return isChina;
        }

        public void setIsChina(boolean isChina) {
            this.isChina = isChina;
        }

        /**
         * Builds a Date from dateTime as epoch milliseconds and passes it to
         * StringUtils.dateToString for formatting. A dateTime of 0, the default when unset, is
         * still formatted, as the epoch instant.
         */
        public String getLastDataTime() {
            Date date = new Date(dateTime);
            return StringUtils.dateToString(date);
        }

        /**
         * Asks GPSUtil for a new Google LatLng from lat and lng on every call; nothing is stored,
         * so changing lat or lng through the setters changes the next result.
         */
        public LatLng getGoogleCoor() {
            return GPSUtil.getGoogleCoor(lat, lng);
        }

        /**
         * Works like getGoogleCoor but returns the Baidu LatLng type; both read the same lat and
         * lng.
         */
        public com.baidu.mapapi.model.LatLng getBaiduCoor() {
            return GPSUtil.getBaiduCoor(lat, lng);
        }
    }
}
