/*
 * Stand-in for Baidu's search SDK place search (com.baidu.mapapi.search.poi.PoiSearch). Baidu's
 * SDKs are served by no registry and need Baidu's hosts, which no machine here can reach, so this
 * plain stand-in is written from the app's callers. A search in a city hands the keyword on to
 * android.location.Geocoder (made with the context kept by SDKInitializer; its listener form, API
 * 33+, so Robolectric's ShadowGeocoder can feed it) and answers, as the SDK does, through
 * onGetPoiResult on the main thread after the call has returned: NO_ERROR with the places of the
 * asked page (10 a page unless the option sets another capacity) when it holds any, else
 * RESULT_NOT_FOUND, or NETWORK_ERROR when the lookup failed. After destroy() nothing is delivered.
 */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {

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
        int capacity = Math.max(1, option.pageCapacity);
        geocoder.getFromLocationName(option.keyword, (page + 1) * capacity, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                handler.post(() -> deliver(addresses.subList(Math.min(page * capacity, addresses.size()), addresses.size())));
            }

            @Override
            public void onError(String errorMessage) {
                handler.post(() -> deliver(null));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * places is null when the lookup failed, empty when the page holds none.
     */
    private void deliver(List<Address> places) {
        if (listener == null) return;
        PoiResult result = new PoiResult();
        if (places == null) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else if (places.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            for (Address address : places) {
                PoiInfo info = new PoiInfo();
                info.name = address.getFeatureName();
                info.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                if (address.hasLatitude() && address.hasLongitude()) {
                    info.location = new LatLng(address.getLatitude(), address.getLongitude());
                }
                result.poiList.add(info);
            }
        }
        listener.onGetPoiResult(result);
    }
}
