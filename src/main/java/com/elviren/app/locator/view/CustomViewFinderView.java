package com.elviren.app.locator.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.elviren.app.locator.R;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * The scanner's frame in the app's look: a square frame with corners in the app colour. The
 * library's blinking laser is off because CustomViewFinderScannerActivity animates its own scan
 * line over the frame.
 */
public class CustomViewFinderView extends ViewFinderView {

    public CustomViewFinderView(Context context) {
        super(context);
        setSquareViewFinder(true);
        setLaserEnabled(false);
        setBorderColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
