/*
 * Static helpers for UI code, all built on the application context, main-thread id and main-thread
 * handler that MyApplication provides. Resource getters return fallback values when no context is
 * available. Toast and runnable helpers run the work at once on the main thread and post it to the
 * shared handler from any other thread. A fixed table maps internal alarm keys to localized labels
 * in both directions, and one static field tracks the progress HUD currently on screen.
 */
package com.elviren.app.locator.MyUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.R;

import java.util.LinkedHashMap;

public class UIUtils {

    /**
     * Every resource helper below goes through this accessor, so they all depend on MyApplication
     * having an application instance.
     */
    private static Context getContext() {
        return MyApplication.getApplication();
    }

    public static Thread getMainThread() {
        return MyApplication.getMainThread();
    }


    public static long getMainThreadId() {
        return MyApplication.getMainThreadId();
    }

    /**
     * Resources.getSystem() gives the metrics of the whole device display, not of the app's
     * configuration, so no context is needed here.
     */
    public static int getWidth(){
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(){
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(int dp) {
        // px/dp = density;
         float density = getContext().getResources().getDisplayMetrics().density;
        // px = dp * density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(int px) {
        //dp = px /density;
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole number, e.g.
        // px=7, density=1.5 gives 4.67+0.5=5.17, then 5.
        return (int) (px / density + 0.5f);
    }

    /**
     * post, postDelayed and removeCallbacks all use this one handler, so removeCallbacks cancels
     * only runnables queued on it.
     */
    public static Handler getHandler() {
        return MyApplication.getAppMainThreadHandler();
    }

    public static boolean postDelayed(Runnable r, long delayInMillis) {
        return getHandler().postDelayed(r, delayInMillis);
    }

    public static boolean post(Runnable r) {
        return getHandler().post(r);
    }

    public static void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    /**
     * The parent is null, so the root view comes back unattached and its layout_ attributes are
     * not applied until a caller adds it to a parent.
     */
    public static View inflate(int id) {
        return LayoutInflater.from(getContext()).inflate(id, null);
    }

    /**
     * A null result here makes every getter below return its fallback instead of throwing: "" for
     * strings, null for arrays and drawables, 0 for dimensions and colors.
     */
    public static Resources getResources() {
        Context context = getContext();
        if (context != null) {
            return context.getResources();
        }
        return null;
    }

    public static String getString(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return resources.getString(resId);
        } else {
            return "";
        }
    }

    public static String[] getStringArray(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return resources.getStringArray(resId);
        }
        return null;
    }

    public static int[] getIntArray(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return resources.getIntArray(resId);
        }
        return null;
    }

    public static int getDimens(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            // getDimensionPixelSize rounds the dimension to a whole pixel count, keeping at least
            // 1 pixel for a nonzero size.
            return resources.getDimensionPixelSize(resId);
        } else {
            return 0;
        }
    }

    public static Drawable getDrawable(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return ResourcesCompat.getDrawable(resources, resId, null);
        }
        return null;
    }

    public static int getColor(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return resources.getColor(resId);
        }
        return 0;
    }

    public static ColorStateList getColorStateList(int resId) {
        Resources resources = getResources();
        if (resources != null) {
            return ResourcesCompat.getColorStateList(resources, resId, null);
        }
        // The fallback is a single-color list whose color is 0, which is fully transparent in
        // ARGB.
        return ColorStateList.valueOf(0);
    }

    public static boolean isRunInMainThread() {
        // Compares the kernel thread id of the caller with the id MyApplication recorded for the
        // main thread.
        long tid = android.os.Process.myTid();
        long mainThreadId = getMainThreadId();
        return tid == mainThreadId;
    }

    /**
     * 在主线程中运行
     */
    public static void runInMainThread(Runnable r) {
        // On the main thread r runs synchronously and has finished when this returns; from any
        // other thread it is only queued and runs later.
        if (isRunInMainThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    public static void showToastSafe(final int resId) {
        showToastSafe(getString(resId));
    }

    public static void showToastSafe(final String text) {
        // Toasts must be created on a thread with a looper, so off-main callers get the toast
        // posted to the main handler.
        if (isRunInMainThread()) {
            showToast(text);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        }
    }

    private static void showToast(String text) {
        // Empty text, including the "" that getString returns when resources are unavailable,
        // shows no toast.
        if (text != null && text.length() == 0) {
            return;
        }
        // This uses Utils.getContext rather than the local accessor, so it throws unless
        // Utils.init has been called.
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * convert user-friendly string to inner usable one
     */
    public static String getInnerKey(String value) {
        // Linear scan over the labels: returns the first key whose localized label equals value,
        // e.g. the R.string.sos_alarm text returns "SOS_Alarm"; an unknown value comes back
        // unchanged.
        for (String key : getAlarms().keySet()) {
            if (getAlarms().get(key).equals(value))
                return key;
        }
        return value;
    }

    public static LinkedHashMap<String, String> getAlarms(){
        // Builds a fresh insertion-ordered map on every call, with labels resolved in the current
        // locale; "all" is always the first entry, so lists built from it start with that option.
        return new LinkedHashMap<String, String>() {
            {
                put("all", getString(R.string.all));
                put("SOS_Alarm", getString(R.string.sos_alarm));
                put("Low_Power_Alarm", getString(R.string.low_power_alarm));
                put("Over_Speed_Alarm", getString(R.string.over_speed_alarm));
                put("Geo_Fence_Alarm", getString(R.string.geo_fence_alarm));
                put("External_Power_Lost_Alarm", getString(R.string.external_power_lost_alarm));
                put("Motion_Alarm", getString(R.string.motion_alarm));
                put("No_Motion_Alarm", getString(R.string.no_motion_alarm));
                put("Movement_Alarm", getString(R.string.movement_alarm));
                put("Tilt_Alarm", getString(R.string.tilt_alarm));
                put("Fall_Down_Alarm", getString(R.string.fall_down_alarm));
                put("Geo_Fence_1_Alarm", getString(R.string.geo_fence_1_alarm));
                put("Geo_Fence_2_Alarm", getString(R.string.geo_fence_2_alarm));
                put("Geo_Fence_3_Alarm", getString(R.string.geo_fence_3_alarm));
                put("Geo_Fence_4_Alarm", getString(R.string.geo_fence_4_alarm));
                put("Power_On_Alarm", getString(R.string.power_on_alarm));
                put("Power_Off_Alarm", getString(R.string.power_off_alarm));
                put("End_Alarm", getString(R.string.end_alarm));
            }
        };
    }

    /**
     * convert inner key to user-friendly string
     */
    public static String getOutterValue(String key) {
        // Reverse of getInnerKey: a known key maps to its label, and an unknown key is returned as
        // is.
        String byKey = getAlarms().get(key);
        return byKey != null ? byKey : key;
    }

    /**
     * The one HUD tracked as on screen; it is replaced only through setShowingHud.
     */
    private static SVProgressHUD showingHud;

    public static SVProgressHUD getShowingHud() {
        return showingHud;
    }

    public static void setShowingHud(SVProgressHUD showingHud) {
        // The previous HUD is dismissed before being replaced, so at most one tracked HUD stays
        // visible; passing null just dismisses the current one.
        if (UIUtils.showingHud != null) {
            UIUtils.showingHud.dismissImmediately();
        }
        UIUtils.showingHud = showingHud;
    }
}
