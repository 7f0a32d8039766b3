/*
 * Turns location search results from Google Places, Android geocoder addresses and Baidu
 * suggestions into NearbySiteItem or TipResult entries. One shared instance holds the current
 * position in gps, which setLocation sets. The convert methods use it to fill each item's distance
 * in metres with Location.distanceBetween. If no position has been set, or a result has no
 * coordinates, the distance is -1, so setLocation must run before converting for distances to be
 * filled. convertToAuto also starts one place fetch per prediction, and each fetch changes its
 * item in place when it succeeds.
 */
package com.elviren.app.locator.MyUtils;

import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.elviren.app.locator.beacon.chooseSite.GoogleDelegate;
import com.elviren.app.locator.beacon.chooseSite.NearbySiteItem;
import com.elviren.app.locator.beacon.chooseSite.TipResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GoogleLocationConverter {

    /**
     * Created on the first getInstance call; every caller then shares it and the gps state it
     * holds.
     */
    private static GoogleLocationConverter googleLocationConverter;
    // prediction 的 address，name
    List<Place.Field> fieldList;

    private GoogleLocationConverter() {
        // These are the fields asked for in each fetchPlace call in convertToAuto: coordinates,
        // address and name, which its success callback reads.
        fieldList = new ArrayList<>(3);
        fieldList.add(Place.Field.LAT_LNG);
        fieldList.add(Place.Field.ADDRESS);
        fieldList.add(Place.Field.NAME);
    }

    public static GoogleLocationConverter getInstance() {
        if (googleLocationConverter == null) {
            googleLocationConverter = new GoogleLocationConverter();
        }
        return googleLocationConverter;
    }

    /**
     * Latitude at index 0 and longitude at index 1, and null until setLocation runs; a double[]
     * passed to setLocation is stored as the same array, so later changes to it show here.
     */
    double gps[];

    /**
     * Accepts a Location, a LatLng or a raw latitude/longitude array; any other type throws
     * RuntimeException, and null fails with NullPointerException when getClass is called in the
     * message.
     */
    public void setLocation(Object location) {
        if (location instanceof Location) {
            Location location1 = (Location) location;
            gps = new double[]{location1.getLatitude(), location1.getLongitude()};
        } else if (location instanceof LatLng) {
            LatLng latLng = (LatLng) location;
            gps = new double[]{latLng.latitude, latLng.longitude};
        } else if (location instanceof double[]) {
            gps = (double[]) location;
        } else {
            throw new RuntimeException("GoogleLocationConverter setLocation not support location "+location.getClass().getName());
        }
    }

    /**
     * Builds one item per likelihood, keeping the likelihood as the source because the sort below
     * reads it back by casting getSource.
     */
    public List<NearbySiteItem> convert(List<PlaceLikelihood> likelihoods) {
        ArrayList<NearbySiteItem> infoList = new ArrayList<>();
        for (PlaceLikelihood likelihood : likelihoods) {
            NearbySiteItem temp = new NearbySiteItem();
            temp.setSource(likelihood);
            Place place = likelihood.getPlace();
            if (gps != null) {
                LatLng latLng = likelihood.getPlace().getLatLng();
                float[] distance = new float[1];
                distance[0] = 0;
                if (latLng != null) {
                    Location.distanceBetween(gps[0], gps[1], latLng.latitude, latLng.longitude, distance);
                    temp.setDistance(distance[0]);
                } else {
                    temp.setDistance(-1);
                }
            }else {
                temp.setDistance(-1);
            }
            temp.setAddress(place.getAddress());
            temp.setTitle(place.getName());
            infoList.add(temp);
        }
        // List.sort is only called on API 24 and up; on older devices the list keeps the input
        // order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //根据可能性排序
            infoList.sort(new Comparator<NearbySiteItem>() {
                @Override
                public int compare(NearbySiteItem o1, NearbySiteItem o2) {
                    PlaceLikelihood likelihood1 = (PlaceLikelihood) o1.getSource();
                    PlaceLikelihood likelihood2 = (PlaceLikelihood) o2.getSource();
                    if (likelihood1.getLikelihood() == likelihood2.getLikelihood()) {
                        return 0;
                    } else if (likelihood1.getLikelihood() > likelihood2.getLikelihood()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }

        return infoList;
    }

    /**
     * The distance comes from the prediction itself rather than from gps; when the prediction
     * carries none, it is -1.
     */
    public List<NearbySiteItem> convertToAuto(List<AutocompletePrediction> predictions) {
        ArrayList<NearbySiteItem> infoList = new ArrayList<>();
        for (AutocompletePrediction autocompletePrediction : predictions) {
            NearbySiteItem itemInfo = new NearbySiteItem();
            itemInfo.setSource(autocompletePrediction);
            itemInfo.setTitle(autocompletePrediction.getPrimaryText(null).toString());
            Integer distance = autocompletePrediction.getDistanceMeters();
            if (distance != null) {
                itemInfo.setDistance(distance);
            } else {
                itemInfo.setDistance(-1);
            }
            FetchPlaceRequest request = FetchPlaceRequest.newInstance(autocompletePrediction.getPlaceId(), fieldList);

            // The callback runs after this method has returned, so callers first get the
            // primary-text title with the prediction as source, and later see the title, address
            // and source replaced by the fetched Place; the sort below uses only distance, which
            // the callback leaves alone.
            GoogleDelegate.getPlacesClient().fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    Place place = fetchPlaceResponse.getPlace();
                    itemInfo.setSource(place);
                    itemInfo.setAddress(place.getAddress());
                    itemInfo.setTitle(place.getName());
                }
            });
            infoList.add(itemInfo);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //根据距离排序
            infoList.sort(new Comparator<NearbySiteItem>() {
                @Override
                public int compare(NearbySiteItem o1, NearbySiteItem o2) {
                    float o1Distance = o1.getDistance();
                    float o2Distance = o2.getDistance();
                    if (o1Distance == o2Distance) {
                        return 0;
                    } else if (o1Distance == -1) {
                        return -1;
                    } else if (o2Distance == -1) {
                        return 1;
                    } else if (o1Distance < o2Distance) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }

        return infoList;
    }

    public List<NearbySiteItem> convertFromAddress(List<Address> addressList) {
        List<NearbySiteItem> infoList = new ArrayList<>(addressList.size());
        for (Address address : addressList) {
            Log.d("convertFromAddress", address.toString());
            NearbySiteItem nearbySiteItem = new NearbySiteItem();
            nearbySiteItem.setAddress(address.getAddressLine(0));
            nearbySiteItem.setTitle(address.getFeatureName());
            nearbySiteItem.setSource(address);
            if (gps != null) {
                float[] distance = new float[1];
                distance[0] = 0;
                if (address.hasLatitude() && address.hasLongitude()) {
                    Location.distanceBetween(gps[0], gps[1], address.getLatitude(), address.getLongitude(), distance);
                    nearbySiteItem.setDistance(distance[0]);
                } else {
                    nearbySiteItem.setDistance(-1);
                }
            } else {
                nearbySiteItem.setDistance(-1);
            }
            infoList.add(nearbySiteItem);
        }
        return infoList;
    }

    /**
     * Recomputes distance only for items whose source is an Address with both coordinates; items
     * built from a Place or a prediction keep their value. The items are the same objects as in
     * the caller's list, so changes show there, and a value is rewritten only when it moves by
     * more than 1 metre, e.g. 100.0 to 100.8 is kept.
     */
    public void updateDistance(List<NearbySiteItem> nearbySiteItems) {
        if (nearbySiteItems.size() > 0) {
            List<NearbySiteItem> toUpdate = new ArrayList<>(nearbySiteItems.size());
            toUpdate.addAll(nearbySiteItems);
            if (gps != null) {
                // One buffer serves every item, because distanceBetween overwrites distance[0] on
                // each call.
                float[] distance = new float[1];
                for (NearbySiteItem nearbySiteItem : toUpdate) {
                    Object add = nearbySiteItem.getSource();
                    if (add instanceof Address) {
                        Address address = (Address) add;
                        if (address.hasLatitude() && address.hasLongitude()) {
                            Location.distanceBetween(gps[0], gps[1], address.getLatitude(), address.getLongitude(), distance);
                            if (Math.abs(distance[0] - nearbySiteItem.getDistance()) > 1) {
                                nearbySiteItem.setDistance(distance[0]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The type of the first element picks the branch and every element is cast to that type; a
     * null or empty list, or an unknown type, gives null.
     */
    public List<TipResult> convertToString(List<Object> predictions) {
        if (predictions == null || predictions.isEmpty()) {
            return null;
        } else if (predictions.get(0) instanceof AutocompletePrediction) {
            List<TipResult> infoList = new ArrayList<>();
            for (Object prediction : predictions) {
                TipResult info = new TipResult();
                info.setSource(prediction);
                AutocompletePrediction autocompletePrediction = (AutocompletePrediction) prediction;
                // Only the primary text is used, and it becomes the description.
                String title = autocompletePrediction.getPrimaryText(null).toString();
                autocompletePrediction.getSecondaryText(null).toString();
                info.setDescription(title);
                infoList.add(info);
            }
            return infoList;
        } else if (predictions.get(0) instanceof SuggestionResult.SuggestionInfo) {
            List<TipResult> infoList = new ArrayList<>();
            HashMap<String, TipResult> map = new HashMap<>();
            for (Object prediction : predictions) {
                TipResult tipResult = new TipResult();
                SuggestionResult.SuggestionInfo bdSuggest = (SuggestionResult.SuggestionInfo) prediction;
                if (!map.containsKey(bdSuggest.key)) {
                    tipResult.setDescription(bdSuggest.key);
                    ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>(1);
                    suggestionInfos.add(bdSuggest);
                    tipResult.setSource(suggestionInfos);
                    map.put(bdSuggest.key, tipResult);
                    infoList.add(tipResult);
                } else {
                    TipResult tipResult1 = map.get(bdSuggest.key);
                    List<SuggestionResult.SuggestionInfo> suggestionInfos = (List<SuggestionResult.SuggestionInfo>) tipResult1.getSource();
                    suggestionInfos.add(bdSuggest);
                }
            }
            return infoList;
        } else {
            return null;
        }
    }

    /**
     * Keeps the input order; a place without coordinates, or any place when gps is unset, gets
     * distance -1.
     */
    public List<NearbySiteItem> convertFromPlace(List<Place> places) {
        List<NearbySiteItem> infoList = new ArrayList<>(places.size());
        for (Place place : places) {
            NearbySiteItem item = new NearbySiteItem();
            item.setSource(place);
            item.setTitle(place.getName());
            item.setAddress(place.getAddress());
            LatLng latLng = place.getLatLng();
            if (latLng == null) {
                item.setDistance(-1);
            } else {
                if (gps != null) {
                    float[] distance = new float[1];
                    Location.distanceBetween(gps[0], gps[1], latLng.latitude, latLng.longitude, distance);
                    item.setDistance(distance[0]);
                } else {
                    item.setDistance(-1);
                }
            }
            infoList.add(item);
        }
        return infoList;
    }
}
