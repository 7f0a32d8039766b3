/*
 * Splash screen that scales a launch image to the display, then opens LoginActivity after two
 * seconds or on a tap. It also starts a ConnectionObserveThread that holds the application through
 * a weak reference. The activity stays beneath the screens it starts. When a new intent arrives,
 * it finishes if the intent carries exist=true and otherwise opens LoginActivity again. Tapping
 * disposes the timer so it cannot open a second login screen, and onDestroy disposes it too.
 */
package com.elviren.app.locator.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.NavigationUtil;
import com.elviren.app.locator.MyUtils.WorkaroundUtil;
import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.ConnectionObserveThread;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends FragmentActivity {

    ConnectionObserveThread  connectionObserveThread;
    Disposable launchTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         L.d("on create "+(savedInstanceState == null ? "no cache ":"have cache") );
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);

       Drawable drawable=getDrawable(R.drawable.launch_image);

        // These heights are added back to heightPixels below, depending on which bars are
        // reported.
        int statusBar = WorkaroundUtil.getStatusBarHeight(this);
        int navigationBar = WorkaroundUtil.getNavigationHeight(this);

        int  picWidth=drawable.getIntrinsicWidth();
        int  pictHeight=drawable.getIntrinsicHeight();

        int screenWidth=getResources().getDisplayMetrics().widthPixels;
        int screenHeight;

        int  desiredHight;

        // As the log lines show, 0 means neither bar, 1 means nav bar only, 2 means status bar
        // only, and any other value means both.
        int bothBar= NavigationUtil.Companion.isShowNavBar(this);


        if (bothBar == 0)
        {
            L.d("no nav and no  status bar");
           screenHeight=getResources().getDisplayMetrics().heightPixels;
        }
        else if (bothBar==1)
        {
            L.d("nav bar only");
           screenHeight=getResources().getDisplayMetrics().heightPixels+navigationBar;
        }
        else if (bothBar==2)
        {
            L.d("status bar only");
            screenHeight=getResources().getDisplayMetrics().heightPixels+statusBar;
        }
        else
        {
            L.d("have nav bar and status bar");
            screenHeight=getResources().getDisplayMetrics().heightPixels;
        }

        // Worked example: a 1080 px wide image on a 720 px screen gives ratioW 1.5, so a 1920 px
        // tall image scales to 1280.
        float ratioW = picWidth / (1.f * screenWidth);

       desiredHight=(int)(pictHeight/ratioW);

        L.d("new height "+desiredHight+" screen height "+ screenHeight+" pic height "+pictHeight);

        // Fit the launch image to the screen width and center it vertically,
        // or, if it is then too tall, fit it to the height and center it horizontally
        if (desiredHight <= screenHeight)
        {
            drawable.setBounds(0,0,screenWidth,desiredHight);
            // Worked example: on a 1500 px tall screen a 1280 px image leaves (1500-1280)/2 = 110
            // px above and below.
            int blankHeight=(screenHeight-desiredHight)/2;
            InsetDrawable insetDrawable=new InsetDrawable(drawable,0,blankHeight,0,blankHeight);
            // A solid opaque colour drawn as the window background fills the margins the inset
            // leaves empty.
            Drawable dr = new Drawable() {
                @Override
                public void draw(@NonNull Canvas canvas) {
                    canvas.drawColor(0xffcdf4ef);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.OPAQUE;
                }
            };
            getWindow().setBackgroundDrawable(dr);
            findViewById(R.id.parent).setBackground(insetDrawable);
        }
        else
        {
          // Scales the width by the height ratio. For example, a 1080x2400 image on a 2000 px tall
          // screen gives 1080/1.2 = 900 px, leaving (1080-900)/2 = 90 px on each side.
          int  newWidth=(int)(picWidth/(pictHeight*1.f/screenHeight));
           int leftRight=(screenWidth-newWidth)/2;
            drawable.setBounds(leftRight,0,newWidth+leftRight,0);
            InsetDrawable insetDrawable=new InsetDrawable(drawable,leftRight,0,leftRight,0);
            Drawable dr = new Drawable() {
                @Override
                public void draw(@NonNull Canvas canvas) {
                    canvas.drawColor(0xffcdf4ef);
                }

                @Override
                public void setAlpha(int alpha) {

                }

                @Override
                public void setColorFilter(ColorFilter colorFilter) {

                }

                @Override
                public int getOpacity() {
                    return PixelFormat.OPAQUE;
                }
            };
            getWindow().setBackgroundDrawable(dr);
            findViewById(R.id.parent).setBackground(insetDrawable);
        }
        // Fires once after two seconds on an io thread and starts LoginActivity.
        launchTimer = Observable.timer(2, TimeUnit.SECONDS, Schedulers.io()).subscribe(aLong -> {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        });
        // Disposing first keeps the pending timer from starting a second LoginActivity after the
        // tap.
        findViewById(R.id.parent).setOnClickListener(v -> {
            launchTimer.dispose();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        });

      // The weak reference keeps the observer thread from holding the application strongly.
      MyApplication  mApplication=MyApplication.getApplication();
        WeakReference<Application> weakContext=new WeakReference<>(mApplication);
        connectionObserveThread=new ConnectionObserveThread(weakContext);
            connectionObserveThread.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a timer that has not fired yet, so no login screen opens after this activity is
        // gone.
        launchTimer.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
           finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an intent is delivered to this existing instance instead of creating a new
        // one.
        super.onNewIntent(intent);

        // exist=true finishes this activity and exist=false does nothing. An intent with no exist
        // extra opens the login screen again.
        if (intent.hasExtra("exist")){
            if (intent.getBooleanExtra("exist",false))
            {
                finish();
            }
        }
        else
        {
            startActivity(new Intent(this,LoginActivity.class));
        }
    }
}
