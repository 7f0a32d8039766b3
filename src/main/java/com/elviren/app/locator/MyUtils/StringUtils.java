package com.elviren.app.locator.MyUtils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具: the date text the server and the date pickers use, and the input checks. Every
 * isLegal* check returns -2 for an empty value, -1 for a bad format and 0 for a good one.
 */
public class StringUtils {

    /**
     * 服务器与界面共用的时间格式, e.g. "2024-03-01 08:05:00"
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // 4-20 letters, digits or underscores: the name is also part of the STOMP and push topics
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_]{4,20}$");
    private static final Pattern IMEI = Pattern.compile("^[0-9]{15}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{3,20}$");
    // The SMS commands join old and new password with "P" (SmsHelper), so only digits
    private static final Pattern SMS_PWD = Pattern.compile("^[0-9]{6}$");
    private static final int DEVICE_NAME_MAX = 20;

    public static String dateToString(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date);
    }

    /**
     * Returns null when the text does not have the form dateToString gives.
     */
    public static Date stringToDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The default when text is null or empty.
     */
    public static String StringWithDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * "" for null.
     */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * @param type 0 e-mail, 1 password, 2 user name
     */
    public static int isLegal(String text, int type) {
        switch (type) {
            case 0:
                return check(text, EMAIL);
            case 1:
                return isLegalPassword(text);
            case 2:
                return check(text, USER_NAME);
            default:
                return 0;
        }
    }

    /**
     * 6-20 characters without spaces, using at least two of: digits, letters, symbols.
     */
    public static int isLegalPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return -2;
        }
        if (password.length() < 6 || password.length() > 20) {
            return -1;
        }
        boolean digit = false, letter = false, symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) {
                return -1;
            }
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else {
                symbol = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (letter ? 1 : 0) + (symbol ? 1 : 0);
        return kinds >= 2 ? 0 : -1;
    }

    /**
     * Device and geofence names: 1-20 characters, blanks at the ends not counted.
     */
    public static int isLegalDeviceName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return -2;
        }
        return name.trim().length() <= DEVICE_NAME_MAX ? 0 : -1;
    }

    /**
     * 15 digits.
     */
    public static int isLegalImei(String imei) {
        return check(imei, IMEI);
    }

    /**
     * 3-20 digits, with an optional leading "+".
     */
    public static int isLegalPhoneNum(String phone) {
        return check(phone, PHONE);
    }

    /**
     * 6 digits.
     */
    public static int isLegalSmsPwd(String pwd) {
        return check(pwd, SMS_PWD);
    }

    private static int check(String text, Pattern pattern) {
        if (TextUtils.isEmpty(text)) {
            return -2;
        }
        return pattern.matcher(text).matches() ? 0 : -1;
    }
}
