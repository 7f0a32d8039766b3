package com.elviren.app.locator.model.apimodel;

import java.util.List;

/**
 * The data of getGeofenceList.json: every fence of one tracker in pageData, not paged.
 */
public class PageGeofenceListApiModel {

    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    /**
     * One geofence. range is the shape as the add/edit calls sent it, which
     * GeoListActivity.parseRange reads back; state is the fence's on/off flag.
     */
    public static class PageDataBean {

        private int geofenceId;
        private String geofenceName;
        private String range;
        private String condition;
        private boolean checkSMS;
        private int state;

        public int getGeofenceId() {
            return geofenceId;
        }

        public String getGeofenceName() {
            return geofenceName;
        }

        public void setGeofenceName(String geofenceName) {
            this.geofenceName = geofenceName;
        }

        public String getRange() {
            return range;
        }

        public String getCondition() {
            return condition;
        }

        public boolean isCheckSMS() {
            return checkSMS;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
