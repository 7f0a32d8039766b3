/*
 * Starts a local TrackerServer and points the app's end point at it, then builds the launcher
 * activity under Robolectric. It idles the main looper until the launcher starts its next activity
 * and builds that one too. It then draws the decor view to a PNG and prints every visible text.
 * The server is shut down in the finally block whatever happens in between.
 */
package com.elviren.app.locator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.stub.server.TrackerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: runs the app in its host (Robolectric) as a phone starts it. It starts the
 * server stand-in on loopback, points the app's server setting at it, starts the Application and
 * the launcher activity, lets the splash pass, saves target/start/screen.png and prints the
 * activity reached and its visible texts. -Dstart.account=name,email,password makes an account
 * on the stand-in first. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostStart {

    @Test
    public void start() throws Exception {
        // Shut down in the finally block below, even when a step throws.
        TrackerServer server = new TrackerServer();
        server.start();
        try {
            // An empty default means no account is made.
            String account = System.getProperty("start.account", "");
            if (!account.isEmpty()) {
                String[] a = account.split(",");
                server.createAccount(a[0], a[1], a[2]);
            }
            // Set before any activity is built, so the app's requests go to the local server.
            Constant.END_POINT.setValue(server.endPoint());
            System.out.println("server stand-in at " + server.endPoint());

            Application app = RuntimeEnvironment.getApplication();
            // Null when the package has no launcher activity, which makes the next line throw.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
            System.out.println("launcher: " + activity.getClass().getName());
            Intent next = null;
            // Polls up to 50 times with 100 ms sleeps, about 5 s in all. Each round runs the main
            // looper's due tasks so the splash can start its next activity.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity consumes the intent it returns, so each started intent is
                // seen once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Only one hop is followed; with no next intent the launcher itself is captured.
            if (next != null) {
                Class<? extends Activity> c =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built from the app's own intent so its extras reach the new activity.
                activity = Robolectric.buildActivity(c, next).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
            }

            View decor = activity.getWindow().getDecorView();
            // The decor must be laid out with nonzero size, which visible() arranges. A zero width
            // makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Relative to the working directory; mkdirs creates target/start when it is missing.
            File out = new File("target/start/screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(decor, texts);
            System.out.println("screen: " + activity.getClass().getName() + " -> " + out.getAbsolutePath());
            System.out.println("texts: " + texts);
        } finally {
            server.shutdown();
        }
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped with all its
     * children, so hidden screens add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Non-empty text wins; an empty field adds its hint in brackets instead, e.g.
            // "[Password]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
