/*
 * Stand-in for Baidu's map SDK entry point (com.baidu.mapapi.SDKInitializer). Baidu's SDKs are
 * served by no registry and need Baidu's hosts, which no machine here can reach, so this plain
 * stand-in, written from the app's callers, only keeps the application context that the other
 * Baidu stand-ins (icons from resources, geocoding through android.location.Geocoder) need.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /**
     * For the stand-ins' own classes; the app does not call it. Like the SDK, they refuse to work
     * before initialize.
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        return context;
    }
}
