/*
 * Stand-in for com.google.android.libraries.places.api.model.Place of Google Places, a host that
 * can't be had here. A place the stand-in PlacesClient made from an Android Geocoder address,
 * holding only the fields it was fetched with (the others are null).
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field {
        NAME,
        ADDRESS,
        LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    /**
     * Made by the stand-in's PlacesClient.
     */
    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
