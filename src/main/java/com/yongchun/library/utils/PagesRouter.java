/*
 * Opens an image crop screen for a Uri, first delegating by reflection to a static
 * startCrop(Activity, Uri) in the host app's own package-name-plus-".utils.PagesRouter" class.
 */
package com.yongchun.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yongchun.library.view.ImageCropActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PagesRouter {

    public static void startCrop(Activity activity, Uri uri) {
        boolean noCropAc=false;
        try {
            Class<?> c = Class.forName(activity.getPackageName()+".utils.PagesRouter");
            Method m=c.getDeclaredMethod("startCrop",new Class[]{Activity.class,Uri.class} );
            m.invoke(null,new Object[]{activity,uri});
        }catch (ClassNotFoundException e) {
      /*拦截到了异常后，只打印异常，有些情况程序依然往下执行*/
            e.printStackTrace();
            noCropAc=true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            noCropAc=true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            noCropAc=true;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            noCropAc=true;
        }
        // Any caught reflection failure, including an exception thrown inside the host's
        // startCrop, falls back to ImageCropActivity with request code 69 and the Uri under
        // "extraUri".
        if (noCropAc) {
            Intent intent = new Intent(activity, ImageCropActivity.class);
            intent.putExtra("extraUri", uri);
            activity.startActivityForResult(intent, 69);
        }

    }



}
