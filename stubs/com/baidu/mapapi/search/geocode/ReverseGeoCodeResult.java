/*
 * Stand-in for Baidu's search SDK reverse geocode answer
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult). Baidu's SDKs are served by no registry
 * and need Baidu's hosts, which no machine here can reach, so this plain stand-in is written from
 * the app's callers. getLocation is always the point asked about; the address and its city come
 * from the first address Android's Geocoder found, the place list from all of them that lie within
 * the asked radius (or have no coordinates to tell). Address and detail are null on error.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    LatLng location;
    String address;
    AddressComponent addressDetail;
    List<PoiInfo> poiList = new ArrayList<>();

    ReverseGeoCodeResult() {
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
