/*
 * Covers logging in against the test's TrackerServer through AccountSupport. A login opens the
 * dashboard, which loads the user's name and picture, connects the live link and subscribes to a
 * push topic named after the user. A later start of the app then logs in by itself. The other
 * tests check that a tap at the end of the name field leaves its text alone, and that remember-me
 * decides whether the password is refilled after a session expired. restartApp drops in-memory
 * state but keeps stored files, and the second starts rely on that.
 */
package com.elviren.app.locator.login;

import static com.elviren.app.locator.login.AccountSupport.logIn;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.runFor;
import static com.elviren.app.locator.login.AccountSupport.restartApp;
import static com.elviren.app.locator.login.AccountSupport.start;
import static com.elviren.app.locator.login.AccountSupport.startLogin;
import static com.elviren.app.locator.login.AccountSupport.type;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.WebSocketManager;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private AccountSupport support;

    @Before
    public void setUp() throws Exception {
        support = new AccountSupport();
    }

    @After
    public void tearDown() throws Exception {
        support.close();
    }

    @Test
    public void loginOpensTheDashboardAndTheNextStartLogsInByItself() throws Exception {
        support.server.createAccount("carol_03", "carol@example.org", "secret12");
        // Remember-me is off here, yet after restartApp the login screen still starts the
        // dashboard on its own while the session lives.
        DashBoardActivity dashboard = start(DashBoardActivity.class, logIn(startLogin(), "carol_03", "secret12", false));

        TextView name = dashboard.findViewById(R.id.tv_username);
        ImageView icon = dashboard.findViewById(R.id.iconView);
        // The name and the picture arrive from the network, so each is awaited rather than read
        // right after start.
        waitFor("the user's name", () -> "carol_03".contentEquals(name.getText()));
        // the placeholder first, then the server's picture (fetched with the session cookie)
        waitFor("the user's icon from the server", () -> icon.getDrawable() instanceof BitmapDrawable
                && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.user_info);
        waitFor("the live link", () -> WebSocketManager.getInstance().isConnected());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("carol_03"));

        // restartApp clears the singletons and the activity stack but leaves the database and
        // preferences, so the login screen started next refills the name from storage.
        restartApp();
        LoginActivity login = startLogin();
        assertEquals("carol_03", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        // nextStarted waits up to 20 s for the login screen to start the dashboard without any
        // tap.
        Intent next = nextStarted(login);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapAtTheEndOfTheNameKeepsIt() {
        LoginActivity login = startLogin();
        type(login, R.id.et_username, "carol_03");
        login.findViewById(R.id.et_password).requestFocus();
        View screen = login.getWindow().getDecorView();
        // Drawing the window into a bitmap of the decor view's size runs one full draw pass before
        // the touch events are dispatched.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // the user goes back to the name, tapping near its right end
        EditText name = login.findViewById(R.id.et_username);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap, 2 pixels inside the
        // field's right edge and at half its height.
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, name.getWidth() - 2, name.getHeight() / 2f, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, name.getWidth() - 2, name.getHeight() / 2f, 0));
        assertEquals("carol_03", name.getText().toString());
    }

    @Test
    public void rememberMeKeepsThePasswordWhenTheSessionEnded() throws Exception {
        support.server.createAccount("dan_04", "dan@example.org", "secret12");
        // Both rounds use the same account and the same stored files, in order. So the false round
        // also checks that a login without remember-me replaces what the true round stored.
        for (boolean remember : new boolean[]{true, false}) {
            ActivityController<DashBoardActivity> dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                    logIn(startLogin(), "dan_04", "secret12", remember)).setup();
            waitFor("the dashboard", () -> "dan_04".contentEquals(
                    ((TextView) dashboard.get().findViewById(R.id.tv_username)).getText()));
            // the session expires and the user leaves instead of logging in again
            support.server.expireSessions();
            // Resuming makes the dashboard check the expired session and show its dialog, which is
            // left unanswered.
            dashboard.pause().resume();
            waitFor("the session-expired dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Clearing the recorded dialogs keeps the next round's wait from finding this one.
            ShadowAlertDialog.reset();

            restartApp();
            LoginActivity login = startLogin();
            assertEquals("dan_04", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
            // With remember-me the password comes back; without it the field is empty.
            assertEquals(remember ? "secret12" : "", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
            assertEquals(remember, ((CheckBox) login.findViewById(R.id.cb_remember)).isChecked());
            // After 500 ms of looper time, a null next start shows that the expired session led to
            // no automatic login.
            runFor(500); // a login would have started the dashboard by now
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }
}
