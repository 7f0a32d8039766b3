package com.elviren.app.locator.MyUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限. requestPermissions calls onPermissionGranted at once when everything is held;
 * otherwise it asks the system for what is missing and keeps the listener under the request code
 * until the activity forwards the answer (BaseActivity.onRequestPermissionsResult does). The
 * context must be an Activity.
 */
public class PermissionUtils {

    private static final SparseArray<OnPermissionListener> listeners = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * Asked instead of the system dialog when the user already refused once (the system then wants
     * an explanation first). The explanation's button calls requestPermissionsAgain.
     */
    public static abstract class RationaleHandler {
        private Context context;
        private int requestCode;
        private String[] permissions;

        /**
         * @param shouldRequest true when asking again can still show the system dialog
         */
        protected abstract void showRationale(boolean shouldRequest);

        private boolean handleRationale(Context context, int requestCode, String[] permissions) {
            this.context = context;
            this.requestCode = requestCode;
            this.permissions = permissions;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    showRationale(true);
                    return true;
                }
            }
            return false;
        }

        protected void requestPermissionsAgain() {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        requestPermissions(context, requestCode, permissions, listener, null);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener, RationaleHandler handler) {
        String[] denied = getDeniedPermissions(context, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
            return;
        }
        listeners.put(requestCode, listener);
        if (handler != null && handler.handleRationale(context, requestCode, denied)) {
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, denied, requestCode);
    }

    /**
     * Hands the system's answer to the listener kept for requestCode. An answer with no kept
     * listener (e.g. after the process was recreated) goes to the activity itself when it is an
     * OnPermissionListener.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = listeners.get(requestCode);
        listeners.remove(requestCode);
        if (listener == null) {
            if (!(activity instanceof OnPermissionListener)) {
                return;
            }
            listener = (OnPermissionListener) activity;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer means the request was cancelled
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    private static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
