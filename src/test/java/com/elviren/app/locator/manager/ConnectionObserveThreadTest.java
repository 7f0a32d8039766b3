/*
 * Checks that a background observer keeps the app's web-socket link up while a user is logged in
 * and leaves it down after logout. The test starts from the launcher intent so that the splash
 * screen starts the observer, then logs in the seeded account. It drops the link by hand and waits
 * for the observer to bring it back. Each check the observer makes is counted from its lines in
 * the support log, so the test can wait for one more check to pass before asserting.
 */
package com.elviren.app.locator.manager;

import static com.elviren.app.locator.login.AccountSupport.click;
import static com.elviren.app.locator.login.AccountSupport.logIn;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.start;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.elviren.app.locator.R;
import com.elviren.app.locator.login.AccountSupport;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.login.LaunchActivity;
import com.elviren.app.locator.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionObserveThreadTest {
    private AccountSupport support;

    @Before
    public void setUp() throws Exception {
        support = new AccountSupport();
        // The account is seeded here so each test can log in with it.
        support.server.createAccount("gus_07", "gus@example.org", "secret12");
    }

    @After
    public void tearDown() throws Exception {
        support.close();
    }

    @Test
    public void theLiveLinkIsKeptUpWhileLoggedInAndDroppedAfterLogout() throws Exception {
        // the splash starts the observer and opens the login screen
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent starts the app the way the launcher would, and resolves to
        // the splash screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity splash = start(LaunchActivity.class, launch);
        LoginActivity login = start(LoginActivity.class, nextStarted(splash));
        DashBoardActivity dashboard = start(DashBoardActivity.class, logIn(login, "gus_07", "secret12", false));
        waitFor("the live link", () -> WebSocketManager.getInstance().isConnected());

        // the link is lost: the observer brings it back
        WebSocketManager.getInstance().disconnect();
        waitFor("the observer to link again", () -> WebSocketManager.getInstance().isConnected());
        // the server's heart-beats keep it up through the observer's next look
        int looks = looks();
        // The count is taken before waiting, so the wait ends only on a check logged after the
        // link came back.
        waitFor("the observer's next look", () -> looks() > looks);
        assertTrue(WebSocketManager.getInstance().isConnected());

        click(dashboard, R.id.logout);
        // Logout drops the link at once, so this assertion does not wait.
        assertFalse(WebSocketManager.getInstance().isConnected());
        // and it stays down through the observer's next look
        int looksAfter = looks();
        waitFor("the observer's next look", () -> looks() > looksAfter);
        assertFalse(WebSocketManager.getInstance().isConnected());
    }

    /** How often the observer has looked at the link so far, as it logs. */
    private int looks() {
        // A limit of -1 keeps trailing empty pieces, so the number of pieces is always occurrences
        // plus one; a log holding the marker twice splits into three pieces and gives 2.
        return support.log().split("ConnectionObserveThread WebSocketManager", -1).length - 1;
    }
}
