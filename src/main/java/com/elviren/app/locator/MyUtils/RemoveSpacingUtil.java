package com.elviren.app.locator.MyUtils;

/**
 * 去掉首尾空白
 */
public class RemoveSpacingUtil {

    /**
     * Strips white space at both ends, full-width (U+3000) and no-break spaces included; the
     * spaces inside are kept. Null gives null.
     */
    public static String removeSideSpacing(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && isSpacing(text.charAt(start))) {
            start++;
        }
        while (end > start && isSpacing(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isSpacing(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
