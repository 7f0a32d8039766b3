/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient of Google Places, a host
 * that can't be had here. Places.createClient gives one that hands on to Android's Geocoder.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
