/*
 * Static helpers for locale selection, session refresh and cookie extraction, map coordinate list
 * conversion, tracker-icon loading through Glide, permission dialogs and copying content URIs to
 * files. init must be called before getContext and anything that uses it, such as the icon
 * loaders. refreshSessionWithCallBack re-logs in with the stored, RSA-encrypted credentials.
 * getSession turns the cookies stored for the API endpoint into one Cookie header value, which the
 * custom-icon loaders attach to their image requests.
 */
package com.elviren.app.locator.MyUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.BaseRetrofit;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.UserDbUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    public static final String LANGUAGE = "language";
    public static final int SESSION_REFRESHED = 100;
    /**
     * Holds the application context, not an Activity, so keeping it static does not keep a screen
     * alive.
     */
    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        // Fails fast when init has not run yet, rather than returning a null context.
        throw new NullPointerException("u should init first");
    }
    public static String getLocal(Context context){
        // Picks an entry of getLocals by the device language: "zh" gives index 0, "de" 2, "fr" 3,
        // "es" 4, and any other language keeps the default index 1. For example "de" gives
        // Locale.GERMANY.toString(), which is "de_DE", and "ja" gives "en_US".
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale;
        Log.d("getLocal", locale.getLanguage());
        String lan = Utils.getLocals()[1];
        if(locale.getLanguage().equals("zh")) {
            lan = Utils.getLocals()[0];
        }
        if(locale.getLanguage().equals("de")) {
            lan = Utils.getLocals()[2];
        }
        if(locale.getLanguage().equals("fr")) {
            lan = Utils.getLocals()[3];
        }
        else if(locale.getLanguage().equals("es")) {
            lan = Utils.getLocals()[4];
        }
        return lan;
    }
    public static String[] getLocals(){
        // Order matters: getLocal reads this array by index 0 to 4, so inserting an entry shifts
        // every language it returns.
        return new String[]{
                Locale.CHINA.toString(),
                Locale.US.toString(),
                Locale.GERMANY.toString(),
                Locale.FRANCE.toString(),
                "es",
        };
    }
    //通过包名获得该类的实例,要求资源文件代表该类的键为classname
    public static Object getInstance(String name, Class[] varType,Object[] obj) {
        // The class name is looked up in properties by name, then the constructor whose parameter
        // types match varType is called with obj.
        String instanceName = ProperTies.getValue(name);
        Object object = new Object();
        try {
            object = Class.forName(instanceName)
                    .getConstructor(varType)
                    .newInstance(obj);
        } catch (Exception e) {
            // Any failure (unknown class, no matching constructor, constructor throws) is only
            // printed, and the method returns a bare new Object instead of null.
            e.printStackTrace();
        }
        return object;
    }

    public static boolean  isGooglePlayServiceAvailable(Activity activity) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Any status other than SUCCESS returns false; an error dialog with request code 2404 is
        // shown only when the user can resolve the problem.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    public int getVirtualBarHeigh() {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is called by reflection and fills dm with the full physical display
            // size. Subtracting the app's usable height gives the system bar height, e.g. 2340 -
            // 2214 = 126; any reflection failure leaves the result at 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    public static void refreshSessionWithCallBack(RequestCallBack callback) {
        L.d("refresh session");
        // Every early return below does so silently, without showing a HUD or calling callback.
        String userName = DataSource.shareInstance().getUserName();
        if (TextUtils.isEmpty(userName)) {
            L.e("User name is null");
            return;
        }
        // The stored password is looked up by the plain user name, so this lookup must happen
        // before the name is replaced by its encrypted form on the next line.
        String pass = UserDbUtils.getPassword(userName, DBHelper.getInstance());
        userName = RSAUtils.encryptRSAToString(userName);
        if (TextUtils.isEmpty(pass)) {
            L.d("pass not find");
            return;
        }
        pass = RSAUtils.encryptRSAToString(pass);
        // A current activity is needed both for the HUD and for the locale, so the refresh stops
        // when no activity is in front.
        final Activity activity = MyApplication.currentActivity();
        if(activity==null){
            return;
        }
        String lang = getLocal(activity);
        int offset = TimeZone.getDefault().getRawOffset() / (3600 * 1000);

        SVProgressHUD hud = new SVProgressHUD(activity);
        // Registering the HUD through setShowingHud dismisses any HUD already showing; this method
        // never dismisses the new one itself.
        UIUtils.setShowingHud(hud);
        hud.show();
        // The login request is queued with the encrypted name and password, the locale string, the
        // constant 2 and the default time zone ID, and callback receives the response.
        Retrofits.instance().loginRes(userName,pass,lang, 2,TimeZone.getDefault().getID())
                .enqueue(callback);
    }

    public static String getSession() {
        String token = "";
        CookieManager cm = BaseRetrofit.cookieManager;
        // The endpoint falls back to DEFAULT_END_POINT before the cookie lookup, so cookies are
        // always read for some URI.
        String endPoint = Constant.END_POINT.getValue();
        if (TextUtils.isEmpty(endPoint)) {
            endPoint=Constant.DEFAULT_END_POINT;
            L.e("use default url");
        }
        if(cm==null){
            L.e("cookieManager null");
            // A missing cookie manager returns null, while an endpoint without cookies returns "",
            // so callers must handle both.
            return null;
        }
        List<HttpCookie> cookies = cm.getCookieStore().get(URI.create(endPoint));
        StringBuilder cookieStr = new StringBuilder();
        // Joins the cookies with ";" and then drops the trailing separator, e.g. cookies a=1 and
        // b=2 give "a=1;b=2"; no cookies leaves an empty builder and the delete step is skipped.
        for (HttpCookie cookie : cookies) {
            cookieStr.append(cookie.toString());
            cookieStr.append(";");
        }
        int lastIndex = cookieStr.length()-1;
        if(lastIndex>=0) {
            cookieStr.deleteCharAt(lastIndex);
        }
        token = cookieStr.toString();
        if (TextUtils.isEmpty(token)) {
            L.e("cookie nu;;");
        }
        return token;
    }

    public static List<com.google.android.gms.maps.model.LatLng> convertToGg(List<LatLng> bdList) {
        // Copies latitude and longitude unchanged into the other library's LatLng type; the
        // coordinates are not transformed.
        List<com.google.android.gms.maps.model.LatLng> ggList = new ArrayList<>();
        for (LatLng bd : bdList) {
            ggList.add(new com.google.android.gms.maps.model.LatLng(bd.latitude, bd.longitude));
        }
        return ggList;
    }

    public static List<LatLng> convertToBd(List<com.google.android.gms.maps.model.LatLng> ggList) {
        List<LatLng> bdList = new ArrayList<>();
        for (com.google.android.gms.maps.model.LatLng bd : ggList) {
            bdList.add(new LatLng(bd.latitude, bd.longitude));
        }
        return bdList;
    }
    public static List<LatLng> convertToBdFromGps(List<com.google.android.gms.maps.model.LatLng> ggList) {
        List<LatLng> bdList = new ArrayList<>();
        for (com.google.android.gms.maps.model.LatLng bd : ggList) {
            // Unlike convertToBd, each point here goes through GPSUtil.getBaiduCoor instead of
            // having its numbers copied as they are.
            bdList.add(GPSUtil.getBaiduCoor(bd));
        }
        return bdList;
    }

    public static com.google.android.gms.maps.model.LatLng convertToGg(LatLng bd) {
        return new com.google.android.gms.maps.model.LatLng(bd.latitude, bd.longitude);
    }

    public static LatLng convertToBd(com.google.android.gms.maps.model.LatLng bd) {
        return new LatLng(bd.latitude, bd.longitude);
    }

    public static void showDeviceIcon(ImageView imageView, String idFile, int type, String ver,Boolean online) {
        // The two type checks are independent; any type other than TRACKER_ICON_SYSTEM or
        // TRACKER_ICON_CUSTOM loads nothing and leaves the view as it was.
        if (type == Constant.TRACKER_ICON_SYSTEM) {
            String url = getLocalPath(online, idFile);
            Glide.with(getContext()).load(url)
                    .placeholder(R.drawable.user_info)
                    .error(R.drawable.user_info)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
        if (type == Constant.TRACKER_ICON_CUSTOM) {
            String session = Utils.getSession();
            // Custom icons come from the server and need the session cookie; without one the
            // method returns before Glide is called, so not even the placeholder is set.
            if (TextUtils.isEmpty(session)) {
                return;
            }
            GlideUrl url = new GlideUrl(getUrl(online, idFile),
                    new LazyHeaders.Builder().addHeader("Cookie", session).build());
            // idFile plus ver forms the cache key, so a new version of the same icon misses the
            // cache and is fetched again, while an unchanged pair is served from the disk cache of
            // decoded resources.
            String signature = StringUtils.safeString(idFile + ver);
            Glide.with(getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.user_info)
                    .error(R.drawable.user_info)
                    .signature(new ObjectKey(signature))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }
    public static void showDeviceIcon(SimpleTarget<Bitmap> target, String idFile, int type, String ver,Boolean online) {
        if (type == Constant.TRACKER_ICON_SYSTEM) {
            String url = getLocalPath(online, idFile);
            Glide.with(getContext()).asBitmap().load(url)
                    .into(target);
        }
        if (type == Constant.TRACKER_ICON_CUSTOM) {
            String session = Utils.getSession();
            if (TextUtils.isEmpty(session)) {
                return;
            }
            GlideUrl url = new GlideUrl(getUrl(online, idFile),
                    new LazyHeaders.Builder().addHeader("Cookie", session).build());
            // Here only ver forms the cache key, unlike the ImageView variant, which also includes
            // idFile.
            String signature = StringUtils.safeString(ver);
            Glide.with(getContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(new ObjectKey(signature))
                    .into(target);
        }
    }

    public static String getLocalPath(Boolean online, String iconType) {
        // An empty icon name is replaced by Constant.DEFAULT_ICON through
        // StringUtils.StringWithDefault.
        iconType = StringUtils.StringWithDefault(iconType, Constant.DEFAULT_ICON);
        // online is a Boolean that gets unboxed here, so null throws a NullPointerException; true
        // selects the online asset folder and false the offline one.
        String url = online ? String.format("file:///android_asset/images/online/%s", iconType)
                :String.format("file:///android_asset/images/offline/%s", iconType);
        return url;
    }



    public static String getUrl(Boolean online, String ver) {
        // The off query parameter is the inverse of online, e.g. ver "abc" with online false gives
        // END_POINT + "api/getImage/trackerIcon/abc?off=true".
        String offline = online ? "false" : "true";
        return Constant.END_POINT.getValue() + String.format("api/getImage/trackerIcon/%s?off=%s", ver, offline);
    }

    public static void showRationale(Activity activity, String permission, String usage) {
        showRationale(activity, permission, usage, false, null);
    }

    public static void showRationale(Activity activity, String permission, String usage,
                                     boolean agree, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be dismissed by back or by an outside tap, so the user must pick a
        // button, and cancel always finishes the activity.
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
        builder.setView(view);
        // With agree the positive button runs the caller's listener; otherwise it opens this app's
        // settings page, and the listener is ignored.
        if (agree) {
            builder.setPositiveButton(R.string.agree_permission, clickListener);
        } else
            builder.setPositiveButton(UIUtils.getString(R.string.go_set),
                    (dialog, which) -> goToAppSettings(activity));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> activity.finish());
        AlertDialog dialog = builder.create();
        dialog.show();
        // The views are looked up only after show(), once the dialog has installed its custom
        // layout; before that findViewById would return null.
        TextView permissionTV = dialog.findViewById(R.id.permissionTv);
        TextView useTV = dialog.findViewById(R.id.useTv);
        permissionTV.setText(permission);
        useTV.setText(usage);
    }

    public static void goToAppSettings(Activity activity) {
        // The package: URI targets this app's details screen in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    public static String getFilePathFromURI(Context context, Uri contentUri) {
        Log.d("", "URI = " + contentUri);

        String filePath = "";
        // For content URIs the media DATA column of the first row is read; other non-null URIs
        // give their raw path, and a null URI or an empty query result gives "".
        if (contentUri != null
                && "content".equals(contentUri.getScheme())) {

            Cursor cursor = context.getApplicationContext().getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        } else if (contentUri != null) {
            filePath = contentUri.getPath();
        }
        Log.d("","Chosen path = "+ filePath);
        return filePath;
    }

    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Returns the text after the last '/', e.g. "/a/b/c.jpg" gives "c.jpg"; a path with no '/'
        // gives null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    public static void copyFile(Context context,Uri uri, File dstFile) {
        try {
            // Failures to open or copy are caught below and only printed, so the caller cannot
            // tell a failed copy from a successful one, and dstFile may be left partly written.
            InputStream in = context.getApplicationContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            try {
                OutputStream out = new FileOutputStream(dstFile);
                // Transfer bytes from in to out
                copyStream(in, out);
                out.close();
            } finally {
                // copyStream has already closed both streams when it ran, so this repeats the close.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int copyStream(InputStream input, OutputStream output)
            throws Exception, IOException {
        // Copies in 2 KB chunks and returns the number of bytes written, e.g. a 5000-byte source
        // takes reads of 2048, 2048 and 904.
        byte[] buffer = new byte[1024 * 2];
        BufferedInputStream in = new BufferedInputStream(input, 1024 * 2);
        BufferedOutputStream out = new BufferedOutputStream(output, 1024 * 2);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, 1024 * 2)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            // Both streams are closed in finally even when the copy throws, and close errors are
            // swallowed so they cannot hide the original exception.
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }

        }
        return count;
    }
}
