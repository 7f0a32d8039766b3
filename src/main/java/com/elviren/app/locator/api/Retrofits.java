/*
 * Keeps one shared Service and rebuilds it whenever Constant.END_POINT changes between calls.
 */
package com.elviren.app.locator.api;

import com.elviren.app.locator.Constant.Constant;

/**
 * 单例
 */

public class Retrofits {
    private static Service SINGLETON = new BaseRetrofit().getService();

    private static String lastEndPint;

    public static Service instance() {
        String endPint = Constant.END_POINT.getValue();

        // lastEndPint starts null, so the first call always builds a fresh Service even though one
        // was made at class load.
        if (!endPint.equals(lastEndPint)) {
            lastEndPint = endPint;
            SINGLETON = new BaseRetrofit().getService();
        }
        return SINGLETON;
    }
}
