/*
 * Holds a latitude and longitude as two plain doubles, set directly or copied from a Google Maps
 * or Baidu map LatLng, in a Serializable object.
 */
package com.elviren.app.locator.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class MyLatLng implements Serializable {
    double lat;
    double lng;

    public MyLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public MyLatLng(LatLng ll) {
        this.lat = ll.latitude;
        this.lng = ll.longitude;
    }

    public MyLatLng(com.baidu.mapapi.model.LatLng ll) {
        this.lat = ll.latitude;
        this.lng = ll.longitude;
    }
}
