/*
 * Obtains one device location and hands its latitude and longitude to a caller-supplied LocRequest
 * callback, optionally asking for location permission first. getLocation stores the callback, then
 * either goes through the permission request, which calls requestLocation on grant, or checks both
 * location permissions itself. requestLocation picks the Baidu location SDK when the default
 * locale's country is China and Google's fused location provider otherwise. Each provider reports
 * asynchronously, and its listener is removed after the first result. The held Context must still
 * be alive when these calls run, and it must be an Activity when permission dialogs are shown.
 */
package com.elviren.app.locator.MyUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LocationUtil implements BDLocationListener {

    private static final String TAG = "LocationUtil";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Held weakly so this helper does not keep the context alive. The no-argument constructor
     * leaves it null, so any path that calls getContext needs the context-taking constructor.
     */
    private WeakReference<Context> mWeakReference;

    /**
     * Callback shared by both providers. Each getLocation call overwrites it, so only the latest
     * caller is notified.
     */
    private LocRequest locRequestListener;
    /**
     * Created on the main thread in getBdLocation and used by onReceiveLocation to unregister this
     * listener.
     */
    LocationClient locationClient;

    private Context getContext() {
        return mWeakReference.get();
    }

    public LocationUtil(Context context) {
        mWeakReference = new WeakReference<>(context);
    }
    public LocationUtil() {
    }


    /**
     * Receives the coordinates of a fix. It is not invoked when permission is missing or when the
     * Baidu fix is rejected.
     */
    public interface LocRequest {
        void onLocateCompleted(double latitude, double longitude);

    }


    /**
     * With needPermission true, the system prompt is shown and location starts only on grant. With
     * false, location starts only if both fine and coarse permissions are already granted;
     * otherwise just a log line is written and the callback never fires.
     */
    public void getLocation(Boolean needPermission, LocRequest locRequest) {
        this.locRequestListener = locRequest;
        if (needPermission) {
            requestPermission();
        }
        else {
            if (hasPermission()) {
                requestLocation();
            } else {
                Log.d(TAG, "未开启定位权限");
            }
        }

    }


    private void requestLocation() {
        // Compares only the country code of the default locale. For example, zh_CN gives CN and
        // selects Baidu, while zh_TW or en_US select Google.
        boolean isChinaLocale = Locale.getDefault().getCountry().equals(Locale.CHINA.getCountry());
        if (isChinaLocale) {
            getBdLocation();
        }
        if (!isChinaLocale) {
            getGgLocation();
        }

    }

    /**
     * Both permissions must be granted; holding only coarse location returns false.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                "android.permission.ACCESS_COARSE_LOCATION") ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求宿主进行定位授权
     */
    private void requestPermission() {
        String[] perms =
                {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
        // Uses request code 101. Granting calls requestLocation, denial shows the location
        // rationale, and the rationale dialog's button asks for the permissions again. The casts
        // to Activity throw ClassCastException if the held context is not an Activity.
        PermissionUtils.requestPermissions(
                getContext(),
                101,
                perms,
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestLocation();

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        L.d("无对应权限");
                        Utils.showRationale((Activity) getContext(),UIUtils.getString(R.string.location),
                                UIUtils.getString(R.string.location_usage));

                    }

                },
                new PermissionUtils.RationaleHandler() {
                    @Override
                    protected void showRationale(boolean show) {
                        Utils.showRationale((Activity) getContext(),UIUtils.getString(R.string.location),
                                UIUtils.getString(R.string.location_usage),show,
                                (dialog, which) -> requestPermissionsAgain());
                    }
                });
    }


    private void getBdLocation() {
        // The client is built and started on the main looper whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            locationClient = new LocationClient(Utils.getContext());
            LocationClientOption option = new LocationClientOption();

            // This instance is the listener, so onReceiveLocation below receives the fix.
            locationClient.registerLocationListener(this);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("gcj02");
            int span = 0;
            option.setScanSpan(span);
            option.setOpenGps(true);
            locationClient.start();
        });
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.d(TAG, this+"百度定位origin:" + location.getLatitude() + "---" + location.getLongitude());
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Coordinates pass through GPSUtil.bdLocate before logging and reporting; index 0 is
        // reported as latitude and index 1 as longitude.
        double[] latLngInfo = GPSUtil.bdLocate(lat, lng);

        Log.d(TAG, this+"百度定位fixed:" + latLngInfo[0] + "---" + latLngInfo[1]);
        // A raw latitude and longitude both equal to Double.MIN_VALUE count as a failed fix. The
        // location type is logged, the listener is unregistered, and the caller is not notified.
        if (location.getLatitude() == Double.MIN_VALUE && location.getLongitude() == Double.MIN_VALUE) {
            L.e("baidu location failed location type" + location.getLocType());
            locationClient.unRegisterLocationListener(this);
            return;
        }else {
            if (locRequestListener!= null){
                locRequestListener.onLocateCompleted(latLngInfo[0],latLngInfo[1]);
            }
            // Unregistering after the first report stops later fixes from reaching the callback.
            locationClient.unRegisterLocationListener(this);
        }
    }

    private void getGgLocation() {
        // GoogleApiClient connects asynchronously, so the fused location request is only made in
        // onConnected, after connect() below has been called.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(Utils.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    FusedLocationProviderClient mFusedLocationClient;
                    LocationCallback mLocationCallback;

                    @Override
                    public void onConnected(Bundle bundle) {
                        LocationRequest mLocationRequest = LocationRequest.create();
                        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        // Updates are requested every 5 seconds, but the callback removes them
                        // after its first result, so normally one location is reported.
                        mLocationRequest.setInterval(5000);
                        mLocationRequest.setFastestInterval(5000);
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(Utils.getContext());
                        // 回调在主线程 Looper 上执行，拿到一次结果后即移除监听
                        mLocationCallback = new LocationCallback() {

                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                // Takes the most recent location in the delivered batch.
                                Location location = locationResult.getLastLocation();
                                Log.i(TAG, "谷歌定位:" + location.getLatitude() + "---" + location.getLongitude());
                                if (locRequestListener!= null){
                                    locRequestListener.onLocateCompleted(location.getLatitude(),location.getLongitude());
                                }
                                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                            }

                            @Override
                            public void onLocationAvailability(LocationAvailability locationAvailability) {
                                super.onLocationAvailability(locationAvailability);
                                Log.d(TAG, locationAvailability.toString());
                            }


                        };
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                                Looper.getMainLooper());

                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // Suspension is only logged; no retry is made here.
                        Log.i("LOG_TAG", "onConnectionSuspended");
                    }

                })
                .build();
        mGoogleApiClient.connect();

    }

}
