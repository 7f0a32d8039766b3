/*
 * Stand-in for Baidu's map SDK camera state (com.baidu.mapapi.map.MapStatus). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. A status from the Builder may leave the target or zoom unset (null / NaN): applying it keeps the map's current value.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    /**
     * The plain stand-in map is never rotated.
     */
    public final float rotate;

    MapStatus(LatLng target, float zoom, float rotate) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, 0f);
        }
    }

    @Override
    public String toString() {
        return "MapStatus{target=" + target + ", zoom=" + zoom + ", rotate=" + rotate + "}";
    }
}
