/*
 * Stand-in for Baidu's location SDK request options (com.baidu.location.LocationClientOption).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. Defaults as in the SDK: high accuracy,
 * GPS off, scan span 0 (one fix), no address. The coordinate type changes nothing: the stand-in
 * hands coordinates on as Android gives them and the app's GPSUtil converts datums.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS (when opened) and network. */
        Hight_Accuracy,
        /** Network only. */
        Battery_Saving
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between fixes; below 1000 the client gives one fix and stops.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
