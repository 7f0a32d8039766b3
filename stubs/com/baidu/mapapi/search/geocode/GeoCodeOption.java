/*
 * Stand-in for Baidu's search SDK geocode request (com.baidu.mapapi.search.geocode.GeoCodeOption).
 * Baidu's SDKs are served by no registry and need Baidu's hosts, which no machine here can reach,
 * so this plain stand-in is written from the app's callers. Android's Geocoder, which GeoCoder
 * hands on to, looks up the address alone: it has no place for the city hint.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String address;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        return this;
    }
}
