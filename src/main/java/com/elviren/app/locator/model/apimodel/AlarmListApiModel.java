/*
 * Models the paged alarm list reply: AlarmListApiModel wraps one PageBeanBean, which holds the
 * page's records and a flag for whether more follow, and each PageDataBean is one alarm. Gson
 * fills every field by its name from the JSON keys, so renaming a field breaks the mapping. A key
 * missing from the reply leaves its field at the Java default: null for objects and strings, 0 for
 * numbers, false for the flag.
 */
package com.elviren.app.locator.model.apimodel;

import java.io.Serializable;
import java.util.List;

/**
 * The data of getAlarmList.json: {pageBean: {pageData: [...], hasNext}}. Each record
 * carries its tracker as an apimodel.TrackerBean.
 */
public class AlarmListApiModel {

    /**
     * Stays null when the reply carries no pageBean key, so a caller must check it before reading
     * the page.
     */
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * One page of alarms. hasNext tells whether another page follows.
     */
    public static class PageBeanBean {

        /**
         * Null, not an empty list, when the page has no pageData key; an empty JSON array gives an
         * empty list.
         */
        private List<PageDataBean> pageData;
        /**
         * A missing key leaves false, which reads as the last page.
         */
        private boolean hasNext;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        /**
         * One alarm record with the tracker that raised it. state 0 is unread, any other
         * value read. Serializable: AlarmInfoActivity gets it from the intent, so tracker is too.
         */
        public static class PageDataBean implements Serializable {

            /**
             * These five fields have getters but no setters; Gson writes fields directly, so they
             * are still filled from the reply.
             */
            private int alarmId;
            private String alarmName;
            private String alarmTypeNames;
            private String outterAlarmTypeNames;
            private String alarmTime;
            private String dateTime;
            /**
             * A missing key leaves 0.0 here and in lng, the same value as a real zero coordinate.
             */
            private double lat;
            private double lng;
            private String address;
            private String geofenceName;
            /**
             * A missing key leaves 0, so such a record counts as unread under the rule above.
             */
            private int state;
            /**
             * Null when the record has no tracker key; a null field still serializes, so the
             * intent can still carry such a record.
             */
            private TrackerBean tracker;

            public int getAlarmId() {
                return alarmId;
            }

            public String getAlarmName() {
                return alarmName;
            }

            public String getAlarmTypeNames() {
                return alarmTypeNames;
            }

            public String getOutterAlarmTypeNames() {
                return outterAlarmTypeNames;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGeofenceName() {
                return geofenceName;
            }

            public void setGeofenceName(String geofenceName) {
                this.geofenceName = geofenceName;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                // Changes only this object; nothing in this class sends the new state anywhere.
                this.state = state;
            }

            public TrackerBean getTracker() {
                return tracker;
            }

            public void setTracker(TrackerBean tracker) {
                this.tracker = tracker;
            }
        }
    }
}
