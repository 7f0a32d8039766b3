/*
 * Stand-in for Baidu's search SDK suggestion search (com.baidu.mapapi.search.sug.SuggestionSearch).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. It hands the keyword on to
 * android.location.Geocoder (made with the context kept by SDKInitializer; its listener form, API
 * 33+, so Robolectric's ShadowGeocoder can feed it) and delivers the suggestions to the listener
 * on the main thread after the call has returned: RESULT_NOT_FOUND when there are none,
 * NETWORK_ERROR when the lookup failed.
 */
package com.baidu.mapapi.search.sug;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionSearch {

    private static final int MAX_RESULTS = 10;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch(SDKInitializer.getContext());
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and nothing is delivered, without a keyword.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) return false;
        geocoder.getFromLocationName(option.keyword, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                handler.post(() -> deliver(addresses));
            }

            @Override
            public void onError(String errorMessage) {
                handler.post(() -> deliver(null));
            }
        });
        return true;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void deliver(List<Address> addresses) {
        if (destroyed || listener == null) return;
        SuggestionResult result = new SuggestionResult();
        if (addresses == null) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else if (addresses.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            for (Address address : addresses) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.address = format(address);
                info.key = address.getFeatureName() != null ? address.getFeatureName() : info.address;
                info.city = address.getLocality();
                info.district = address.getSubLocality();
                if (address.hasLatitude() && address.hasLongitude()) {
                    info.pt = new LatLng(address.getLatitude(), address.getLongitude());
                }
                result.suggestions.add(info);
            }
        }
        listener.onGetSuggestionResult(result);
    }

    /**
     * The address lines joined, else the feature name, else "".
     */
    private static String format(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line == null || line.isEmpty()) continue;
            if (text.length() > 0) text.append(", ");
            text.append(line);
        }
        if (text.length() == 0 && address.getFeatureName() != null) text.append(address.getFeatureName());
        return text.toString();
    }
}
