/*
 * Pulls a four-digit numeric segment out of an underscore-separated device identifier, or gives
 * null when there is none.
 */
package com.elviren.app.locator.MyUtils;

public class ImeiHelper {
    public static String getIncompleteImei(String deviceIMEI) {

        // 从后往前找下划线分隔出的 4 位纯数字段（不含第一段）
        if (deviceIMEI == null || deviceIMEI.length() == 0) {
            return null;
        }
        String[] split = deviceIMEI.split("_");
        if (split.length < 2) {
            return null;
        }
        // For "X_1234_ab_5678" the scan hits "5678" first and returns it; for "1234_X" it returns
        // null because index 0 is never checked.
        for (int i = split.length - 1; i > 0; i--) {
            String s = split[i];
            if (s.length() == 4) {
                char[] chars = s.toCharArray();
                boolean isNumber = true;
                for (char a : chars) {
                    if (a < '0' || a > '9') {
                        isNumber = false;
                        break;
                    }
                }
                if (isNumber) {
                    return s;
                }

            }
        }
        return null;
    }
}
