package com.elviren.app.locator.MyUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 轻量存储: one preferences file for the app's small settings (userId, language, password,
 * SMS_PWD_SHOW, notificationIndex, ...); the password only as a salted hash. The type of a value
 * follows the object put, and get reads with the type of its default value, so callers cast the
 * result to that type.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type; any other object is stored as its
     * toString(). A null value removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or defaultObject when the key is absent. A null default reads a
     * String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject == null || defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject.toString());
    }

    /**
     * Keeps the password as "salt:hash" (PBKDF2, in hex), so the file never holds it in plain text.
     */
    public static void putPassword(Context context, String key, String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        put(context, key, ByteUtils.bytesToHexString(salt) + ":" + hash(password, salt));
    }

    /**
     * True when password is the one last put under key. A value stored in plain text by an earlier
     * version is compared as it is.
     */
    public static boolean matchesPassword(Context context, String key, String password) {
        String stored = (String) get(context, key, "");
        if (!stored.matches("[0-9A-F]{32}:[0-9A-F]{64}")) {
            return stored.equals(password);
        }
        return stored.substring(33).equals(hash(password, ByteUtils.hexStringToBytes(stored.substring(0, 32))));
    }

    private static String hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return ByteUtils.bytesToHexString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
