/*
 * Part of the stand-in for Google Places, a host that can't be had here (not a class of the SDK):
 * the PlacesClient that Places.createClient gives. A search is Android's Geocoder name lookup (its
 * addresses become predictions, each given a place id that this client remembers); fetching a place
 * reads back the address behind the id. Geocoder errors fail the task with an ApiException.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers a search by asking Android's Geocoder for up to five addresses by name, through its
 * listener from Android 13 (TIRAMISU) and by a direct call before that. Each address becomes a
 * prediction whose id this instance maps to it. fetchPlace then builds the Place only from that
 * stored address, filling just the name, address and LatLng fields asked for.
 */
final class GeocoderPlacesClient implements PlacesClient {
    /** Places answers at most five predictions. */
    private static final int MAX_PREDICTIONS = 5;

    private final Geocoder geocoder;
    private final Map<String, Address> places = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();

    GeocoderPlacesClient(Context context, Locale locale) {
        this.geocoder = new Geocoder(context, locale);
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery();
        if (query == null || query.trim().isEmpty()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(new ArrayList<>()));
        }
        final TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, MAX_PREDICTIONS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    source.setResult(predictions(addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    source.setException(error(errorMessage));
                }
            });
        } else {
            try {
                source.setResult(predictions(geocoder.getFromLocationName(query, MAX_PREDICTIONS)));
            } catch (IOException | IllegalArgumentException e) {
                source.setException(error(e.getMessage()));
            }
        }
        return source.getTask();
    }

    /**
     * Fails with an ApiException for an id this client did not give.
     */
    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Address address = request.getPlaceId() == null ? null : places.get(request.getPlaceId());
        if (address == null) {
            return Tasks.forException(error("Unknown place id " + request.getPlaceId()));
        }
        List<Place.Field> fields = request.getPlaceFields();
        String name = fields.contains(Place.Field.NAME) ? name(address) : null;
        String line = fields.contains(Place.Field.ADDRESS) ? addressLine(address) : null;
        LatLng latLng = null;
        if (fields.contains(Place.Field.LAT_LNG) && address.hasLatitude() && address.hasLongitude()) {
            latLng = new LatLng(address.getLatitude(), address.getLongitude());
        }
        return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(name, line, latLng)));
    }

    private FindAutocompletePredictionsResponse predictions(List<Address> addresses) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                // Unlike real place ids, these live only in this client's map, so another client
                // from Places.createClient can't fetch them, and the map keeps every address from
                // every search.
                String id = "geocoder:" + nextId.getAndIncrement();
                places.put(id, address);
                predictions.add(new AutocompletePrediction(id, name(address), addressLine(address)));
                if (predictions.size() == MAX_PREDICTIONS) {
                    break;
                }
            }
        }
        return FindAutocompletePredictionsResponse.newInstance(predictions);
    }

    private static String name(Address address) {
        return address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
    }

    /**
     * The address lines joined with ", ".
     */
    private static String addressLine(Address address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(address.getAddressLine(i));
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    private static ApiException error(String message) {
        return new ApiException(new Status(CommonStatusCodes.ERROR, message));
    }
}
