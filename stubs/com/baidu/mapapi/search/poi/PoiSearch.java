/*
 * Stand-in for Baidu's search SDK place search (com.baidu.mapapi.search.poi.PoiSearch). Baidu's
 * SDKs are served by no registry and need Baidu's hosts, which no machine here can reach, so this
 * plain stand-in is written from the app's callers. A search in a city hands the keyword on to
 * android.location.Geocoder (made with the context kept by SDKInitializer; its listener form, API
 * 33+, so Robolectric's ShadowGeocoder can feed it) and answers, as the SDK does, through
 * onGetPoiResult on the main thread after the call has returned: NO_ERROR when the asked page
 * (10 a page) holds places, else RESULT_NOT_FOUND, or NETWORK_ERROR when the lookup failed.
 */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {

    private static final int PAGE_SIZE = 10;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public static PoiSearch newInstance() {
        return new PoiSearch(SDKInitializer.getContext());
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and nothing is delivered, without a keyword.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.keyword == null || option.keyword.isEmpty()) return false;
        int page = Math.max(0, option.pageNum);
        geocoder.getFromLocationName(option.keyword, (page + 1) * PAGE_SIZE, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                handler.post(() -> deliver(addresses.size() > page * PAGE_SIZE
                        ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND));
            }

            @Override
            public void onError(String errorMessage) {
                handler.post(() -> deliver(SearchResult.ERRORNO.NETWORK_ERROR));
            }
        });
        return true;
    }

    private void deliver(SearchResult.ERRORNO error) {
        if (listener == null) return;
        PoiResult result = new PoiResult();
        result.error = error;
        listener.onGetPoiResult(result);
    }
}
