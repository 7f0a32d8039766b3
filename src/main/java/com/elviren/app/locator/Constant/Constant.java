/*
 * Holds app-wide constants: contact details, string keys, map zoom levels, the server base
 * address, tracker icon kinds and data-type names. Every member is static, and all but two are
 * final.
 */
package com.elviren.app.locator.Constant;

import androidx.lifecycle.MutableLiveData;

public final class Constant {
    public static final String WEBSITE = "http://www.tracker-portal.example/";
    public static final String EMAIL_ADDRESS = "help@tracker-portal.example";

    public static final String PREFERENCE = "preference";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String LANGUAGE = "language";
    public static final String TIMEZONE = "timezone";
    public static final String AUTO_LOGIN = "autoLogin";
    public static final String SMS_PWD_SHOW = "SMS_PWD_SHOW";

    //tracker默认icon
    public static final String DEFAULT_ICON = "point_icon7.png";
    public static final float zoomLevel = 15f;
    public static final float bZoomLevel = 19f;
    /**
     * END_POINT is observable LiveData that starts at the same address as DEFAULT_END_POINT, so
     * holders can react to address changes. Neither field is final, so both can be reassigned
     * while the app runs.
     */
    public static MutableLiveData<String> END_POINT = new MutableLiveData<String>( "https://www.tracker-portal.example/");
    public static String DEFAULT_END_POINT = "https://www.tracker-portal.example/";
    public static final int DEFAULT_TIMEOUT = 60;

    public static final int TRACKER_ICON_SYSTEM = 1;//系统icon
    public static final int TRACKER_ICON_CUSTOM = 2;//自定义icon
    public final static String[] DATA_TYPES = {"GPS", "GSM", "WIFI", "BLE"};
    public static final String EV07B = "EV07B";

    public static final Boolean debug = true;

    public static final int SMS_PWD_ENABLE = 0;
    public static final String SMS_PWD_DEFAULT = "123456";
}
