/*
 * Formats a coordinate pair as "lat,lng" text with '.' as the decimal separator whatever the
 * default locale is, using either seven fixed decimals or a number the caller chooses.
 */
package com.elviren.app.locator.MyUtils;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LocalCompatLatLngFormat {

    public static String LatLngToString(LatLng latLng) {
        // At least one integer digit and exactly seven decimals, rounded, so 31.2 becomes
        // "31.2000000".
        DecimalFormat decimalFormat = new DecimalFormat("##0.0000000");//格式化设置
        // 解决小数点符号的显示问题
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        // Locale.getDefault has no effect here, because both arguments are already formatted
        // strings going into %s.
        return String.format(Locale.getDefault(),"%s,%s", decimalFormat.format(latLng.latitude), decimalFormat.format(latLng.longitude));
    }

    public static String LatLngToString(double latitude, double longitude) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.0000000");//格式化设置
        // 解决小数点符号的显示问题
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        return String.format(Locale.getDefault(),"%s,%s", decimalFormat.format(latitude), decimalFormat.format(longitude));
    }

    public static String latLngToString(double latitude, double longitude, int digits) {
        DecimalFormat decimalFormat;//格式化设置
        // Any digits value of 1 or less, including zero or negatives, still gives one decimal;
        // digits 3 builds "##0.000", so 31.23456 becomes "31.235".
        String pattern = "##0.0";
        if (digits > 1) {
            StringBuilder s = new StringBuilder("##0.0");
            for (int i = 1; i < digits; i++) {
                s.append("0");
            }
            pattern = s.toString();
        }
        decimalFormat = new DecimalFormat(pattern);//格式化设置
        // 解决小数点符号的显示问题
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        return String.format(Locale.getDefault(),"%s,%s", decimalFormat.format(latitude), decimalFormat.format(longitude));
    }

}
