/*
 * Stand-in for com.google.android.gms.common.GoogleApiAvailability of Play services (the served
 * play-services-basement has only its base, GoogleApiAvailabilityLight), a host that can't be had
 * here. The Play services the app uses are the in-process stand-ins under stubs/, so they are
 * available, at the version of the served client library.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Override
    public int getClientVersion(Context context) {
        return GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    @Override
    public int getApkVersion(Context context) {
        return GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    /**
     * A plain dialog naming the error; requestCode is unused, there being nothing to resolve.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
