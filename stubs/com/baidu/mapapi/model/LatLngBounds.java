/*
 * Stand-in for Baidu's map SDK bounds (com.baidu.mapapi.model.LatLngBounds). Baidu's SDKs are
 * served by no registry and need Baidu's hosts, so this plain stand-in is written from the app's
 * callers: a Builder that grows a box around the points it is given. The corner fields are read by
 * the map stand-in when it fits the camera to the box.
 */
package com.baidu.mapapi.model;

public final class LatLngBounds {

    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public static final class Builder {
        private double north = Double.NaN;
        private double south;
        private double east;
        private double west;

        public Builder include(LatLng point) {
            if (Double.isNaN(north)) {
                north = south = point.latitude;
                east = west = point.longitude;
            } else {
                north = Math.max(north, point.latitude);
                south = Math.min(south, point.latitude);
                east = Math.max(east, point.longitude);
                west = Math.min(west, point.longitude);
            }
            return this;
        }

        /**
         * Like the SDK, a box needs at least one point.
         */
        public LatLngBounds build() {
            if (Double.isNaN(north)) {
                throw new IllegalStateException("LatLngBounds.Builder: no point included");
            }
            return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
