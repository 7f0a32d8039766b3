/*
 * Stand-in for com.google.android.libraries.places.api.model.PlaceLikelihood of Google Places, a
 * host that can't be had here. The app only reads it (a current-place answer); the stand-in's
 * PlacesClient makes none, as the app asks for no current place.
 */
package com.google.android.libraries.places.api.model;

public abstract class PlaceLikelihood {
    public abstract Place getPlace();

    public abstract double getLikelihood();
}
