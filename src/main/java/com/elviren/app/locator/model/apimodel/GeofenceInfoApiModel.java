package com.elviren.app.locator.model.apimodel;

/**
 * The data of geofenceInfo.json. No screen reads it, so it has no fields and the body is dropped.
 */
public class GeofenceInfoApiModel {
}
