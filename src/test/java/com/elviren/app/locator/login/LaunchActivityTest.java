/*
 * Starts the app as the launcher does and follows the splash to the login screen, once by waiting
 * out its timer and once by tapping it. The looper runs in PAUSED mode, so posted work runs only
 * when the test idles the main looper. Each test therefore pairs real sleeps with idle calls, so
 * that the splash's timer has fired and what it posted gets run.
 */
package com.elviren.app.locator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The app starts as a phone starts it and reaches the login form. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchActivityTest {

    @Test
    public void launcherOpensLoginWithItsForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Resolves the launch entry from the manifest, so the test fails if another activity
        // becomes the launch activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // the splash opens the login screen after its 2-second timer
        Intent next = null;
        // Polls every 100 ms up to 50 times, about 5 s, well past the 2-second timer, and stops at
        // the first started activity.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent the splash produced, not from a new one.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
    }

    @Test
    public void aTapOnTheSplashOpensLoginOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        splash.findViewById(R.id.parent).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // starts made after the tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // the splash's 2-second timer opens no second login screen
        Thread.sleep(3000);
        // After 3 s of real time the 2-second timer is past, and idling runs anything it posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
