package com.elviren.app.locator.map;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feeds Android's Geocoder for the map tests as a geocoding service would: the addresses of a few
 * places, found within 30 m of the asked point. (Robolectric's own ShadowGeocoder keeps its answers
 * per Geocoder, and the app makes its Geocoders itself.)
 */
@Implements(Geocoder.class)
public class ShadowAddressBook {

    private static final Map<double[], String> PLACES = new ConcurrentHashMap<>();

    static void put(double lat, double lng, String address) {
        PLACES.put(new double[]{lat, lng}, address);
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Map.Entry<double[], String> place : PLACES.entrySet()) {
            float[] metres = new float[1];
            Location.distanceBetween(lat, lng, place.getKey()[0], place.getKey()[1], metres);
            if (metres[0] <= 30 && found.size() < maxResults) {
                Address address = new Address(Locale.getDefault());
                address.setLatitude(place.getKey()[0]);
                address.setLongitude(place.getKey()[1]);
                address.setAddressLine(0, place.getValue());
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(lat, lng, maxResults));
    }
}
