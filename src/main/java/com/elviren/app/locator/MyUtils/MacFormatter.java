/*
 * Normalises free-form MAC address input by upper-casing it, dropping spaces and turning
 * full-width colons into ':'. When the input has no colon at all, a colon is inserted after every
 * two hex digits. Characters other than hex digits and colons are kept in place. In
 * colon-separated input, a group longer than two hex digits is kept but logged as invalid. For
 * example, "aa bb cc" becomes "AA:BB:CC", and "AA:BBB" stays "AA:BBB" with an error log.
 */
package com.elviren.app.locator.MyUtils;

import android.util.Log;

/**
 * mac 字符串格式化
 */
public class MacFormatter {


    /**
     * @param mac 原始字符串  可自由输入
     * @return 格式化后的mac，输入为 null 时返回 null
     */
    public static String getFormattedMac(String mac) {
        if (mac == null) {
            return null;
        }
        String macFormatted = null;
        String macNoSpace = mac.toUpperCase();
        StringBuilder macFormattedBuilder = new StringBuilder();
        char[] macPartChars = new char[2];    //中间变量
        int partFlagInt = 0;                  //中间变量 0 or 1
        // Counts hex digits since the last colon; non-hex characters leave it unchanged.
        int colonIndex = 0;
        boolean isMacVerify = true;
        char[] macChars = macNoSpace.toCharArray();
        for (char mChar : macChars) {
            if (mChar == ' ') {  //  用户输入 过滤空格
                continue;
            }
            boolean availableMacChar = true;
            switch (mChar) {

                case ':':
                case '：':
                    macFormattedBuilder.append(':');
                    colonIndex = 0;
                    availableMacChar = false;
                    break;
                default:
                    // TODO: 暂时先这样判断
                    if (mChar >= 'A' && mChar <= 'F' || mChar >= '0' && mChar <= '9') {

                    } else {
                        macFormattedBuilder.append(mChar);
                        availableMacChar = false;
                    }
            }

            if (availableMacChar) {
                if (colonIndex == 2) {
                    // Checks the whole input, not the current position. For example, "001a2b" has
                    // no colon, so colons are added to give "00:1A:2B".
                    if (!macNoSpace.contains(":") && !macNoSpace.contains("：")) {     //用户输入 添加冒号
                        macFormattedBuilder.append(":");
                    } else {
                        isMacVerify = false;
                    }
                    colonIndex = 0;
                }
                if (colonIndex == 0) {

                    partFlagInt = 0;
                    macPartChars[partFlagInt] = mChar;
                    partFlagInt += 1;

                } else if (colonIndex == 1) {
                    partFlagInt = 0;

                }
                macFormattedBuilder.append(mChar);

                colonIndex += 1;

            }


        }
        if (!isMacVerify) {
            Log.e("getFormattedMac", "invalid mac " + macNoSpace);
        }

        macFormatted = macFormattedBuilder.toString().toUpperCase();
        return macFormatted;

    }
}
