/*
 * Shows a camera barcode scanner with a custom viewfinder and an animated scan line, then returns
 * the decoded text to the caller as an activity result. onCreate binds the views, builds the
 * scanner view, probes the camera and asks for permission, and then reads an optional Checker from
 * the launching intent. onResume starts the camera and onPause stops it. When a code is decoded,
 * handleResult stores the text under the Checker's key if one was passed, or under "imei" if not,
 * and finishes.
 */
package com.elviren.app.locator.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.CustomViewFinderView;
import com.elviren.app.locator.view.NavigationBar;
import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CustomViewFinderScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private static final int CAMERA_JAVA_REQUEST_CODE = 1;

    private ZXingScannerView mScannerView;

    @BindView(R.id.scanLine)
    ImageView scanLine;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * Starts false to match the flash_close icon set in initNavigationItem. Only the navigation
     * bar's right item flips it.
     */
    private Boolean flashIsOpen = false;

    public static final String CHECKER = "checker";


    /**
     * Stays null unless the intent's CHECKER extra is a Parcelable that also implements Checker.
     * It decides which extra key handleResult uses.
     */
    Checker checker;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_custom_view_finder_scanner);
        ButterKnife.bind(this);
        initWidgets();
        initCamera();
        getKeyHelper();
    }

     /**
      * Runs in onCreate, before onResume registers the result handler, so checker is settled
      * before any scan result arrives. A missing extra or an extra of another type leaves checker
      * null.
      */
     void getKeyHelper()
    {
        Intent intent=getIntent();
        Parcelable parcelable=intent.getParcelableExtra(CHECKER);
        if (parcelable instanceof Checker)
        {
            checker=(Checker)parcelable;
        }
    }

    private void initWidgets() {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // The anonymous subclass replaces the library's default viewfinder with
        // CustomViewFinderView.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };
        mScannerView.setAutoFocus(true);
        contentFrame.addView(mScannerView);
        initNavigationItem();
    }


    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.scan_code);
        navigationBar.setIcon(R.id.right_item, R.drawable.flash_close);
        // Each tap toggles the flash and flips the flag, and the icon is chosen from the new flag
        // value. Flag and icon stay in step only while this handler is the sole thing toggling the
        // flash.
        navigationBar.setOnClickListener(R.id.right_item, v -> {
            mScannerView.toggleFlash();
            flashIsOpen = !flashIsOpen;
            if (flashIsOpen) {
                navigationBar.setIcon(R.id.right_item, R.drawable.flash_open);
            } else {
                navigationBar.setIcon(R.id.right_item, R.drawable.flash_close);
            }

        });
    }

    private void initCamera() {
       Boolean  havePermission=cameraIsCanUse();
      // Permission is requested only on API 23 and above, and only when the probe fails. Request
      // code 1 identifies the reply.
      if ( !cameraIsCanUse() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {

          requestPermissions(new String[]{
                  Manifest.permission.CAMERA,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE}
                  , CAMERA_JAVA_REQUEST_CODE);
      }
     // The tip depends only on the first probe, so it shows even while the permission dialog is
     // still pending.
     if (!havePermission)
     {
        showCameraTips();
     }
        // X stays at 0 while Y moves from 0 to 0.9 of the parent's height. The scan line sweeps
        // down to 90% over 2.5 s, then jumps back to the top and repeats forever.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(2500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(translateAnimation);
    }

    /**
     * Opens the default camera and writes its own parameters back. Any exception on the way yields
     * false; for example, Camera.open() returning null makes getParameters throw, which gives
     * false.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The probe's camera must be released so the scanner view can open it later. A failed
        // release is only logged and does not change the result.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    private void showCameraTips() {
        String tips=getResources().getString(R.string.camera_open_error);
        Toast.makeText(this,tips,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume

    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the camera while the activity is not in the foreground.
        mScannerView.stopCamera();
    }

    @Override
    public void onBackPressed() {
        // Stops the camera before the activity finishes on Back.
        mScannerView.stopCamera();
        super.onBackPressed();
    }

    @Override
    public void handleResult(Result rawResult) {
        // With a Checker whose getResultKey() returns, say, "code", the result intent carries
        // extra "code" set to the decoded text.
        if (checker != null)
        {
            String key=checker.getResultKey();
            Intent intent=new Intent();
            intent.putExtra(key,rawResult.getText());
            setResult(RESULT_OK,intent);
            finish();
        }
        else
        {
            Intent intent=new Intent();
            // The class set here only labels the returned intent. setResult does not start
            // SignUpActivity; the caller reads the "imei" extra.
            intent.setClass(CustomViewFinderScannerActivity.this,SignUpActivity.class);
            intent.putExtra("imei",rawResult.getText());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * A caller passes a Parcelable implementing this under CHECKER to choose the extra name for
     * the scan result.
     */
    public interface Checker
    {
        String getResultKey();
    }
}
