/*
 * Stand-in for com.google.android.libraries.places.api.Places of Google Places, a host that can't be
 * had here. No key is checked and no server is called: its clients hand on to Android's Geocoder
 * (which Robolectric's ShadowGeocoder lets the start and the tests feed), in the locale given here.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {
    private static Locale locale;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        Places.locale = locale;
    }

    public static synchronized boolean isInitialized() {
        return locale != null;
    }

    /**
     * Throws IllegalStateException before initialize.
     */
    public static synchronized PlacesClient createClient(Context context) {
        if (locale == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new GeocoderPlacesClient(context.getApplicationContext(), locale);
    }
}
