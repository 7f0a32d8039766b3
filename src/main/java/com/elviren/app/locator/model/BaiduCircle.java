/*
 * Keeps a Baidu map marker and circle together as one movable shape: a new centre moves both, and
 * a radius change goes to the circle. The wrapper also keeps its own copies of centre and radius,
 * so getCenter still answers when no marker is attached.
 */
package com.elviren.app.locator.model;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class BaiduCircle {
  Marker centerMarker;
  Circle centerCircle;
  LatLng center;
  int radius;
  boolean removed = false;

  public BaiduCircle(Marker centerMarker, Circle centerCircle) {
    this.centerMarker = centerMarker;
    this.centerCircle = centerCircle;
  }

  public void setCenter(LatLng center) {
    if(removed) throw new RuntimeException("BaiduCircle removed");
    this.center = center;
    if(centerMarker != null) centerMarker.setPosition(center);
    if(centerCircle != null) centerCircle.setCenter(center);
  }

  public LatLng getCenter() {
    if(removed) throw new RuntimeException("BaiduCircle removed");
    // Whenever a marker is present, its position is returned instead of the stored centre.
    if(centerMarker != null)
      return centerMarker.getPosition();
    return center;
  }

  public void setRadius(int radius) {
    if(removed) throw new RuntimeException("BaiduCircle removed");
    this.radius = radius;
    if(centerCircle != null) centerCircle.setRadius(radius);
  }

  /**
   * Swaps in new map objects without moving them or applying the stored centre or radius.
   */
  public void setCenter(Marker newCenterMarker, Circle newCircle) {
    if(removed) throw new RuntimeException("BaiduCircle removed");
    this.centerMarker = newCenterMarker;
    this.centerCircle = newCircle;
  }

  /**
   * Unlike the setters, this calls both objects directly, so both must be non-null.
   */
  public void remove() {
    centerMarker.remove();
    centerCircle.remove();
  }
}
