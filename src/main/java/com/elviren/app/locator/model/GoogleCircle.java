/*
 * Keeps a Google Maps marker and circle together as one movable shape: setting a centre moves
 * both, and a radius goes to the circle. The wrapper's own copies of centre and radius stand in
 * when no marker is attached.
 */
package com.elviren.app.locator.model;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class GoogleCircle {
  Marker centerMarker;
  Circle centerCircle;
  LatLng center;
  int radius;
  boolean removed = false;

  public GoogleCircle(Marker centerMarker, Circle centerCircle) {
    this.centerMarker = centerMarker;
    this.centerCircle = centerCircle;
  }

  public void setCenter(LatLng center) {
    if(removed) throw new RuntimeException("GoogleCircle removed");
    this.center = center;
    if(centerMarker != null) centerMarker.setPosition(center);
    if(centerCircle != null) centerCircle.setCenter(center);
  }

  public LatLng getCenter() {
    if(removed) throw new RuntimeException("GoogleCircle removed");
    // When a marker is present, its position is returned instead of the stored centre.
    if(centerMarker != null)
      return centerMarker.getPosition();
    return center;
  }

  public void setRadius(int radius) {
    if(removed) throw new RuntimeException("GoogleCircle removed");
    this.radius = radius;
    if(centerCircle != null) centerCircle.setRadius(radius);
  }

  /**
   * Replaces the map objects without moving them or applying the stored centre or radius.
   */
  public void setCenter(Marker newCenterMarker, Circle newCircle) {
    if(removed) throw new RuntimeException("GoogleCircle removed");
    this.centerMarker = newCenterMarker;
    this.centerCircle = newCircle;
  }

  /**
   * Removes the circle before the marker. Unlike the setters, this needs both to be non-null.
   */
  public void remove() {
    centerCircle.remove();
    centerMarker.remove();
  }
}
