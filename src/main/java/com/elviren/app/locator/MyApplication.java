/*
 * Sets up process-wide services when the app starts and keeps a few shared values reachable from
 * anywhere. onCreate first stores the instance in a static field. It then sets up Utils, a
 * StrictMode VM policy, the map SDK, a notification channel and a GoogleApiClient for
 * LocationServices that connects at once. Last, it loads a device id from the "deviceId"
 * preferences or builds one. getDeviceID caches the id in a static field and saves newly built
 * ids, and resetDeviceId clears the cache. Locale handling goes through LocalManager when the base
 * context is attached and again on configuration changes.
 */
package com.elviren.app.locator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.NotificationHelper;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.base.BaseApplication;
import com.elviren.app.locator.manager.DataSaveManager;
import com.elviren.app.locator.manager.LocalManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class MyApplication extends BaseApplication {
    /**
     * A null or empty value makes getDeviceID build a new id instead of returning this one.
     */
    private static String deviceId ;
    /**
     * Null until onCreate runs. getDeviceID reads it to write preferences.
     */
    private static MyApplication mContext;
    GoogleApiClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that code called later in onCreate, including
        // getDeviceID, can reach the instance through getApplication.
        mContext = this;
        Utils.init(this);
        // The builder gets no detect or penalty calls, so the installed policy replaces any
        // existing VM policy with one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        SDKInitializer.initialize(this); ;
        //创建通知渠道
        NotificationHelper.getInstance().createNotificationChannel(this,null);
        // Only a SERVICE_MISSING error shows a toast; other connection failures are ignored.
        client = new GoogleApiClient.Builder(this).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING) {
                    UIUtils.showToastSafe("Google play service missing");
                }
            }
        }).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                L.d("onConnected  ");
            }

            @Override
            public void onConnectionSuspended(int i) {
                L.d("onConnectionSuspended  "+i);
            }
        }).addApi(LocationServices.API).build();
        // connect() is asynchronous, so googleConnected returns false until the connection has
        // completed.
        client.connect();
        dataSaveManager = DataSaveManager.getInstance();
        // The empty default means a first launch, or a stored empty id, goes to getDeviceID. A
        // stored non-empty id is used as is.
        deviceId = getSharedPreferences("deviceId",Context.MODE_PRIVATE).getString("id" , "");
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = getDeviceID() ;
        }
    }

    /**
     * After this call, the next getDeviceID ignores the stored preference, builds a new id and
     * overwrites the "id" key.
     */
    public void resetDeviceId() {
        deviceId = null;
    }

    private DataSaveManager dataSaveManager;

    public DataSaveManager getDataSaveManager() {
        return dataSaveManager;
    }

    /**
     * client is only set in onCreate, so calling this earlier throws NullPointerException.
     */
    public boolean googleConnected() {
        return client.isConnected();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LocalManager.setLocale is attached in place of base.
        super.attachBaseContext(LocalManager.setLocale(base));
    }

    public static MyApplication getApplication(){
        return mContext;
    }

    private int cutoutTop;

    public int getCutoutTop() {
        return cutoutTop;
    }

    public void setCutoutTop(int cutoutTop) {
        this.cutoutTop = cutoutTop;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 重新应用语言设置
        LocalManager.setLocale(this);

    }

    /**
     * The id is six hex digits from the lengths of Build fields, followed by a part from the user
     * name. For example, BOARD "msm8953" (7) and BRAND "xiaomi" (6) start it with "76".
     */
    public static String getDeviceID() {
        if (deviceId != null && !deviceId.isEmpty()){
            return deviceId ;
        }
        StringBuilder idBuilder = new StringBuilder();
        // Only the lengths of these fields go into the id; the values themselves are only logged.
        L.d("BOARD " + Build.BOARD + " length " + Build.BOARD.length());
        L.d("BRAND " + Build.BRAND  + " length " + Build.BRAND.length());
        L.d("DEVICE " + Build.DEVICE + " length " + Build.DEVICE.length());
        L.d("DISPLAY " + Build.DISPLAY + " length " + Build.DISPLAY.length());
        L.d("HOST " + Build.HOST + " length " + Build.HOST.length());
        L.d("ID " + Build.ID  + " length " + Build.ID.length());
        String username;
        try{
            username = DataSource.shareInstance().userName;
            // (int)(Math.random()*3000) lies in 0..2999, which is below 0xfff, so the mask leaves
            // it unchanged. The result is one to three hex digits, at most "bb7".
            String randomSuffix = Integer.toHexString((int) (Math.random()*3000) & 0xfff);
            // A null name, or one shorter than three characters, is replaced by the random hex, so
            // such ids differ from call to call.
            if (username == null || username.length() < 3) {
                username = randomSuffix;
            } else {
                char code0 = username.charAt(0);
                char code1 = username.charAt(1);
                char code2 = username.charAt(2);
                // Each of the first three chars keeps only its low byte. For "abc" this gives
                // "61"+"62"+"63" = "616263". A char below 0x10 gives a single digit.
                username = Integer.toHexString(code0 & 0xff) + Integer.toHexString(code1 & 0xff) + Integer.toHexString(code2 & 0xff);
            }
            // Masking with 0xf keeps the low four bits, so each length becomes exactly one hex
            // digit. For example, length 17 gives "1" and length 5 gives "5".
            idBuilder.append(Integer.toHexString(Build.BOARD.length() & 0xf));
            idBuilder.append(Integer.toHexString(Build.BRAND.length() & 0xf));
            idBuilder.append(Integer.toHexString(Build.DEVICE.length() & 0xf));
            idBuilder.append(Integer.toHexString(Build.DISPLAY.length() & 0xf));
            idBuilder.append(Integer.toHexString(Build.HOST.length() & 0xf));
            idBuilder.append(Integer.toHexString(Build.ID.length() & 0xf));
            idBuilder.append(username);
        }catch (Exception e){
            // On any exception, returns what has been appended so far without caching or saving
            // it, so the next call builds the id again.
            return idBuilder.toString() ;
        }
        // apply() writes the preference asynchronously. The static cache is set right after, so
        // later calls in this process return it directly.
        MyApplication.getApplication().getSharedPreferences("deviceId",Context.MODE_PRIVATE).edit().putString("id" , idBuilder.toString()).apply();
        deviceId =idBuilder.toString() ;
        return deviceId ;
    }

}
