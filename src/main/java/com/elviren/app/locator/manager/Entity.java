/*
 * Groups the app's local device records. RealTimeDevice extends the API's real-time data bean with
 * an owning user id, a password and an enabled flag that starts at 0, and carries string constants
 * used as field or column names. Device is a plain row for a table named "Device", with its column
 * names in static constants and _ID and _COUNT inherited from BaseColumns. The outer class only
 * nests these two types, and its private constructor blocks creating it.
 */
package com.elviren.app.locator.manager;

import android.provider.BaseColumns;

import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;

public class Entity {

    private Entity() {
    }

    public static class RealTimeDevice extends LastReportDataApiModel.RealTimeDataBean {
        private int userId;
        private String password;
        private int enabled = 0;

        /**
         * These name constants are final instance fields, not static ones, so they are read
         * through an object.
         */
        protected final String TRACKER_ID = "trackerId";
        protected final String USER_ID = "userId";
        protected final String PASSWORD = "password";
        protected final String ENABLE = "enable";
        protected final String TRACKER_IMEI = "imei";
        protected final String TRACKER_NAME = "trackerName";
        protected final String BATTERY = "battery";
        protected final String TRACKER_ICON_TYPE = "iconType";
        protected final String TRACKER_ICON_NAME = "iconName";
        protected final String TRACKER_ICON_TIME = "iconTime";
        protected final String DATE_TIME = "dateTime";

        protected final String RADIUS = "radius";
        protected final String LAT = "lat";
        protected final String LNG = "lng";
        protected final String DATA_TYPE = "dataType";
        protected final String SIGNAL_SIZE = "signalSize";

        protected final String GPS_STATUS = "gpsStatus";
        protected final String WORK_MODE = "workMode";

        public RealTimeDevice() {
        }


        protected int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        protected String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        protected int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        /**
         * Compares the given id with the stored one, so callers can test ownership without the
         * protected getter.
         */
        public boolean userIdEqual(int userId) {
            return userId == this.userId;
        }
    }

    public static class Device implements BaseColumns {
        public static final String TABLE_NAME = "Device";
        public static final String USER_ID = "userId";
        public static final String TRACKER_ID = "trackerId";
        public static final String PASSWORD = "password";
        public static final String ENABLE = "enable";

        public int userId;
        public int trackerId;
        public String password;
        public int enable;

        public Device(int userid, int trackerid, String password, int isEnable) {
            this.userId = userid;
            this.trackerId = trackerid;
            this.password = password;
            this.enable = isEnable;
        }
    }

}
