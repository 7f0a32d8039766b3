/*
 * Tests the dashboard's session handling against the test's TrackerServer, with one account
 * created before each test. Logging out must finish the dashboard, drop the live WebSocket link,
 * clear the stored user name and end the session on the server. A session expired on the server
 * must raise a dialog on resume: its positive button refreshes and keeps the dashboard, its
 * negative button returns to login. AccountSupport runs the main looper along with real time so
 * that network answers arrive.
 */
package com.elviren.app.locator.login;

import static com.elviren.app.locator.login.AccountSupport.click;
import static com.elviren.app.locator.login.AccountSupport.logIn;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.runFor;
import static com.elviren.app.locator.login.AccountSupport.startLogin;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.manager.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {
    private AccountSupport support;

    @Before
    public void setUp() throws Exception {
        support = new AccountSupport();
        support.server.createAccount("erin_05", "erin@example.org", "secret12");
    }

    @After
    public void tearDown() throws Exception {
        support.close();
    }

    @Test
    public void logoutReturnsToLoginAndDropsTheLiveLink() throws Exception {
        // The login screen is kept as a controller so it can be paused, stopped and later
        // restarted, as it would sit under the dashboard.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().visible();
        DashBoardActivity dashboard = AccountSupport.start(DashBoardActivity.class, logIn(login.get(), "erin_05", "secret12", true));
        login.pause().stop();
        // Waiting for the link first gives the disconnected check after logout its meaning.
        waitFor("the live link", () -> WebSocketManager.getInstance().isConnected());

        click(dashboard, R.id.logout);
        // click has already run the main looper once, so the finish shows without waiting.
        assertTrue(dashboard.isFinishing());
        assertFalse(WebSocketManager.getInstance().isConnected());
        waitFor("the logout to be kept", () -> DataSource.shareInstance().getUserName() == null);
        // the login screen under it shows again and waits for a login
        login.restart().start().resume();
        // logIn already consumed the dashboard start through nextStarted. So a start found after
        // these 500 ms of looper time could only come from the restarted login screen logging in
        // by itself.
        runFor(500); // a login would have started the dashboard by now
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        // the server has ended the session
        assertEquals(10001, Retrofits.instance().getUserInfoRes("userId", 1).execute().body().getCode());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() throws Exception {
        // Resuming the controller is what makes the dashboard check its session, so
        // pause().resume() plays the user coming back.
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                logIn(startLogin(), "erin_05", "secret12", false)).setup().visible();
        DashBoardActivity dashboard = controller.get();
        TextView name = dashboard.findViewById(R.id.tv_username);
        waitFor("the user's name", () -> "erin_05".contentEquals(name.getText()));

        // the user comes back to the dashboard after the session expired
        support.server.expireSessions();
        controller.pause().resume();
        AlertDialog dialog = expiredDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refresh", () -> "Refreshed".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded dialogs lets the later null check prove that the resume after the
        // refresh raised no new dialog.
        ShadowAlertDialog.reset();
        controller.pause().resume();
        waitFor("the dashboard to load", () -> "erin_05".contentEquals(name.getText()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // cancel returns to the login screen
        support.server.expireSessions();
        controller.pause().resume();
        expiredDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button starts the login screen and clears the stored user name.
        assertEquals(LoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        assertNull(DataSource.shareInstance().getUserName());
    }

    /**
     * Waits for a dialog, checks its title, then resets the recorded dialogs so that the next call
     * waits for a fresh dialog instead of returning this one.
     */
    private static AlertDialog expiredDialog() throws InterruptedException {
        waitFor("the session-expired dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your session has expired", shadowOf(dialog).getTitle().toString());
        ShadowAlertDialog.reset();
        return dialog;
    }
}
