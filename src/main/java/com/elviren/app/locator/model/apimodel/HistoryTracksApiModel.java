package com.elviren.app.locator.model.apimodel;

import java.util.List;

/**
 * The data of getHistoryTracks.json: the points of the asked time span, oldest first.
 */
public class HistoryTracksApiModel {

    private List<HistoryTracksBean> historyTracks;

    public List<HistoryTracksBean> getHistoryTracks() {
        return historyTracks;
    }

    /**
     * One reported point. lat and lng are GPS (WGS-84) values; dataType is what the
     * history filter matches.
     */
    public static class HistoryTracksBean {

        private double lat;
        private double lng;
        private String dataType;
        private String dateTime;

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

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
