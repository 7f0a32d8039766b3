/*
 * Opens the ShowRationalCrop activity for a result with request code 69, passing the image Uri
 * under the extra key "extraUri".
 */
package com.elviren.locator.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elviren.app.locator.tracker.ShowRationalCrop;

public class PagesRouter {

    public static void startCrop(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, ShowRationalCrop.class);
        intent.putExtra("extraUri", uri);
        activity.startActivityForResult(intent, 69);
    }



}
