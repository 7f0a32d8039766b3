/*
 * Reads a key from the "appConfig" asset as a properties file, reparsing it on every call; returns
 * null when the key is absent or reading fails.
 */
package com.elviren.app.locator.MyUtils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ProperTies {
    public static String getValue(String key) {
        Context context = Utils.getContext();
        Properties properties = new Properties();
        String value = null;
        try (InputStream in = context.getAssets().open("appConfig")) {
            properties.load(in);
            value = properties.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

}
