/*
 * Stand-in for Baidu's map SDK polygon options (com.baidu.mapapi.map.PolygonOptions). Baidu's SDKs are served by no
 * registry and need Baidu's hosts, which no machine here can reach, so this plain stand-in is
 * written from the app's callers. The points are copied when the polygon is added, so later changes to the options only show on a polygon added after them.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {

    private List<LatLng> points;
    private Stroke stroke;
    private int fillColor;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Polygon polygon = new Polygon();
        polygon.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        polygon.stroke = stroke;
        polygon.fillColor = fillColor;
        return polygon;
    }
}
