/*
 * Makes square, centre-cropped bitmaps scaled to a target size, from a Bitmap or an image file,
 * and loads bitmaps from app assets through UIUtils resources. Errors in these steps are printed,
 * and the method returns null.
 */
package com.elviren.app.locator.MyUtils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**返回居中裁剪的正方形图片，边长等比例缩放到 dstWidth、dstHeight 中较大者
     */
    public static Bitmap equalRatioScale(Bitmap originalBitmap, int dstWidth, int dstHeight) {
        if (originalBitmap == null){
            return null;
        }
        Matrix matrix = new Matrix();
        final int bitmap_w = originalBitmap.getWidth();
        final int bitmap_h = originalBitmap.getHeight();
        final int scaleSrcShort = Math.min(bitmap_w, bitmap_h);
        // Centres the square crop on the longer side: for a 400x300 source the side is 300, x is
        // 50 and y is 0.
        final int bitmap_x = bitmap_w > bitmap_h ? (bitmap_w - bitmap_h) / 2 : 0;
        final int bitmap_y = bitmap_w < bitmap_h ? (bitmap_h - bitmap_w) / 2 : 0;
        // Scales the short side to the larger target: a side of 300 with a 150x100 target gives
        // 0.5 and a 150x150 result.
        float scale = (float) Math.max(dstWidth, dstHeight) / scaleSrcShort;
        matrix.postScale(scale, scale);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(originalBitmap, bitmap_x, bitmap_y, scaleSrcShort,
                    scaleSrcShort, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap equalRatioScale(String file, int dstWidth, int dstHeight) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Full decoding is kept, so the pixels are loaded and outWidth and outHeight give the size
        // used for the crop below.
        opts.inJustDecodeBounds = false;
        Bitmap originalBitmap = BitmapFactory.decodeFile(file, opts);
        Matrix matrix = new Matrix();
        final int bitmap_w = opts.outWidth;
        final int bitmap_h = opts.outHeight;
        final int scaleSrcShort = Math.min(bitmap_w, bitmap_h);
        final int bitmap_x = bitmap_w > bitmap_h ? (bitmap_w - bitmap_h) / 2 : 0;
        final int bitmap_y = bitmap_w < bitmap_h ? (bitmap_h - bitmap_w) / 2 : 0;
        float scale = (float) Math.max(dstWidth, dstHeight) / scaleSrcShort;
        matrix.postScale(scale, scale);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(originalBitmap, bitmap_x, bitmap_y, scaleSrcShort,
                    scaleSrcShort, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * fileName is a path relative to the assets folder; if it can't be opened, the stack trace is
     * printed and null is returned.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = UIUtils.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }
}
