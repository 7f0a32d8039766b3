/*
 * Stand-in for com.google.android.gms.maps.model.Marker of the Google Maps SDK (Play services maps),
 * a host that can't be had here. A marker kept by the stand-in map (MapState): every change is
 * redrawn, and its info window is the one the map shows through the app's InfoWindowAdapter.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MapState map;
    private final String id;
    LatLng position;
    BitmapDescriptor icon;
    final float anchorU;
    final float anchorV;
    boolean draggable;
    boolean flat;
    boolean visible;
    float alpha = 1.0f;
    float rotation;
    float zIndex;
    private String snippet;
    private Object tag;

    Marker(MapState map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.draggable = options.draggable;
        this.flat = options.flat;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
        map.changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.changed();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    /**
     * Hiding the marker also closes its info window.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && isInfoWindowShown()) {
            hideInfoWindow();
        }
        map.changed();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        map.changed();
    }

    /**
     * Degrees clockwise, about the anchor.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
        map.changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.changed();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Opens (or, when already open, rebuilds) this marker's info window; any other marker's closes.
     */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) {
            map.showInfoWindow(null);
        }
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    public void remove() {
        map.remove(this);
    }
}
