/*
 * Stand-in for Baidu's search SDK geocoder (com.baidu.mapapi.search.geocode.GeoCoder). Baidu's
 * SDKs are served by no registry and need Baidu's hosts, which no machine here can reach, so this
 * plain stand-in is written from the app's callers. It hands on to android.location.Geocoder
 * (made with the context kept by SDKInitializer; its listener form, API 33+, so Robolectric's
 * ShadowGeocoder can feed it) and delivers the answer to the listener set at that time, on the
 * main thread, after the request call has returned. Coordinates go through as they are: the
 * app's GPSUtil does all datum conversion.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {

    private static final int MAX_RESULTS = 10;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder(Context context) {
        geocoder = new Geocoder(context);
    }

    public static GeoCoder newInstance() {
        return new GeoCoder(SDKInitializer.getContext());
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, and nothing is delivered, when no request could be made.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        LatLng point = option.location;
        int radius = option.radius;
        try {
            geocoder.getFromLocation(point.latitude, point.longitude, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    handler.post(() -> deliverReverse(point, radius, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    handler.post(() -> deliverReverse(point, radius, null));
                }
            });
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || option.address == null || option.address.isEmpty()) return false;
        geocoder.getFromLocationName(option.address, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                handler.post(() -> deliverGeocode(addresses));
            }

            @Override
            public void onError(String errorMessage) {
                handler.post(() -> deliverGeocode(null));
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

    private void deliverReverse(LatLng point, int radius, List<Address> addresses) {
        if (destroyed || listener == null) return;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        if (addresses == null) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } else if (addresses.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            Address first = addresses.get(0);
            result.address = format(first);
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = first.getLocality();
            for (Address address : addresses) {
                PoiInfo info = new PoiInfo();
                info.name = address.getFeatureName() != null ? address.getFeatureName() : format(address);
                info.address = format(address);
                if (address.hasLatitude() && address.hasLongitude()) {
                    info.location = new LatLng(address.getLatitude(), address.getLongitude());
                    float[] distance = new float[1];
                    Location.distanceBetween(point.latitude, point.longitude,
                            info.location.latitude, info.location.longitude, distance);
                    if (distance[0] > radius) continue;
                }
                result.poiList.add(info);
            }
        }
        listener.onGetReverseGeoCodeResult(result);
    }

    private void deliverGeocode(List<Address> addresses) {
        if (destroyed || listener == null) return;
        GeoCodeResult result = new GeoCodeResult();
        result.error = addresses == null ? SearchResult.ERRORNO.NETWORK_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.location = new LatLng(address.getLatitude(), address.getLongitude());
                    result.address = format(address);
                    break;
                }
            }
        }
        listener.onGetGeoCodeResult(result);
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
