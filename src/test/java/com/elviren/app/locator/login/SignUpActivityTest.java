/*
 * Covers sign-up in two tests. The first runs the full path: login, emailed code, new account,
 * automatic login, dashboard, the add-device offer and the profile editor. The second covers the
 * form's own checks and the server's refusals. The code button's countdown runs on RxJava's
 * computation scheduler, which setUp replaces with a TestScheduler so the test can move time by
 * hand. tearDown resets the plugins before closing AccountSupport. The helper signUpWith fills all
 * four fields, taps sign up and returns the latest toast.
 */
package com.elviren.app.locator.login;

import static com.elviren.app.locator.login.AccountSupport.click;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.start;
import static com.elviren.app.locator.login.AccountSupport.startLogin;
import static com.elviren.app.locator.login.AccountSupport.type;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.profile.ProfileModifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private AccountSupport support;
    /** The clock of the code button's 60 s countdown. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        support = new AccountSupport();
        // From here on every request for the computation scheduler gets clock, so timers created
        // later tick only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() throws Exception {
        // RxJavaPlugins is global state, so the reset keeps the swapped scheduler from reaching
        // later tests.
        RxJavaPlugins.reset();
        support.close();
    }

    @Test
    public void signUpWithEmailCodeLogsInAndOffersToAddADevice() throws Exception {
        LoginActivity login = startLogin();
        click(login, R.id.btn_register);
        Intent signUpIntent = nextStarted(login);
        SignUpActivity signUp = start(SignUpActivity.class, signUpIntent);

        type(signUp, R.id.usernameTf, "alice_01");
        type(signUp, R.id.emailTf, "alice@example.org");
        Button codeBtn = signUp.findViewById(R.id.emailCodeBtn);
        click(signUp, R.id.emailCodeBtn);
        // The button turning disabled shows the countdown has started on clock before the real
        // schedulers are restored.
        waitFor("the code button to count down", () -> !codeBtn.isEnabled());
        RxJavaPlugins.reset(); // the live link's heart-beats keep the real clock
        assertEquals("Resend(60s)", codeBtn.getText().toString());
        // Moving 59 of the 60 seconds leaves one, so the label reads "Resend(1s)"; idling the main
        // looper lets the updates posted to the UI thread reach the button.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resend(1s)", codeBtn.getText().toString());
        // The last second brings the count to zero, which enables the button again with its first
        // label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(codeBtn.isEnabled());
        assertEquals("Get code", codeBtn.getText().toString());

        // The code is the one the test server mailed for this address.
        type(signUp, R.id.emailCodeTf, support.mailedCode("alice@example.org"));
        type(signUp, R.id.passwordTf, "secret12");
        type(signUp, R.id.confirmPwdTf, "secret12");
        click(signUp, R.id.signUpBtn);
        waitFor("sign-up to finish", signUp::isFinishing);
        assertEquals("Signed up", ShadowToast.getTextOfLatestToast());
        // Shows that the password is not stored as plain text among the "config" preferences.
        assertFalse(signUp.getSharedPreferences("config", 0).getAll().containsValue("secret12"));

        // back on the login screen, which logs the new user in by itself
        shadowOf(login).receiveResult(signUpIntent, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        // Handing sign-up's result code and intent to the login screen makes it log in by itself;
        // the dashboard intent it fires carries the user as the "userBean" extra.
        Intent dashIntent = nextStarted(login);
        UserinfoApiModel.UserBean user = (UserinfoApiModel.UserBean) dashIntent.getSerializableExtra("userBean");
        assertEquals("alice@example.org", user.getUserEmail());
        // Starting the dashboard with that intent makes it launch the add-device offer at once,
        // which nextStarted picks up.
        DashBoardActivity dashboard = start(DashBoardActivity.class, dashIntent);
        Intent preAdd = nextStarted(dashboard);
        assertEquals(PreAddDeviceActivity.class.getName(), preAdd.getComponent().getClassName());
        // which leads on to the profile editor with the new user
        PreAddDeviceActivity offer = start(PreAddDeviceActivity.class, preAdd);
        click(offer, R.id.profileBtn);
        Intent profile = nextStarted(offer);
        assertEquals(ProfileModifyActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("alice_01", ((UserinfoApiModel.UserBean) profile.getSerializableExtra("userBean")).getUserName());
        TextView name = dashboard.findViewById(R.id.tv_username);
        // The user's name and the live link both arrive asynchronously after the dashboard starts,
        // so both are polled rather than asserted.
        waitFor("the user's name", () -> "alice_01".contentEquals(name.getText()));
        waitFor("the live link", () -> WebSocketManager.getInstance().isConnected());
    }

    @Test
    public void formChecksAndTheServerRefuseBadSignUps() throws Exception {
        support.server.createAccount("taken_1", "taken@example.org", "secret12");
        // Sign-up is started directly, with the login screen only as the intent's context, because
        // the button tap is already covered by the first test.
        SignUpActivity signUp = start(SignUpActivity.class, new Intent(startLogin(), SignUpActivity.class));
        // signUpWith reads the toast right after the tap, so each of these messages is shown at
        // once by the form's checks; each case has exactly one field wrong or empty.
        assertEquals("Invalid email address", signUpWith(signUp, "bob_02", "bob@example", "secret12", "secret12"));
        assertEquals("Email cannot be empty", signUpWith(signUp, "bob_02", "", "secret12", "secret12"));
        assertEquals("Invalid password", signUpWith(signUp, "bob_02", "bob@example.org", "short", "short"));
        assertEquals("Password cannot be empty", signUpWith(signUp, "bob_02", "bob@example.org", "", ""));
        assertEquals("The passwords do not match", signUpWith(signUp, "bob_02", "bob@example.org", "secret12", "secret13"));
        assertEquals("Invalid user name", signUpWith(signUp, "b o b", "bob@example.org", "secret12", "secret12"));
        assertEquals("User name cannot be empty", signUpWith(signUp, "", "bob@example.org", "secret12", "secret12"));
        // a bad address gets no code
        type(signUp, R.id.emailTf, "bob@");
        click(signUp, R.id.emailCodeBtn);
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        // With no mail line in the log, no code was sent for the bad address.
        assertFalse(support.log().contains("[mail] to bob@"));

        // the server refuses a wrong code and a name already taken
        type(signUp, R.id.emailTf, "bob@example.org");
        click(signUp, R.id.emailCodeBtn);
        waitFor("the code", () -> support.log().contains("[mail] to bob@example.org"));
        String code = support.mailedCode("bob@example.org");
        // Picks whichever of 000000 and 000001 differs from the real code, so the typed code is
        // always wrong; a real code of 000000 gives 000001.
        type(signUp, R.id.emailCodeTf, code.equals("000000") ? "000001" : "000000");
        // The returned toast is ignored here because the refusal comes later from the server,
        // which the next line waits for.
        signUpWith(signUp, "bob_02", "bob@example.org", "secret12", "secret12");
        waitFor("the refusal", () -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        type(signUp, R.id.emailCodeTf, code);
        // With the right code typed back in, the only fault left is the name, already held by the
        // account seeded at the start.
        signUpWith(signUp, "taken_1", "bob@example.org", "secret12", "secret12");
        waitFor("the refusal", () -> "The user name is already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signUp.isFinishing());
    }

    /** Fills the form, taps sign up and returns what the user is told at once. */
    private static String signUpWith(SignUpActivity signUp, String name, String email, String password, String confirm) {
        type(signUp, R.id.usernameTf, name);
        type(signUp, R.id.emailTf, email);
        type(signUp, R.id.passwordTf, password);
        type(signUp, R.id.confirmPwdTf, confirm);
        click(signUp, R.id.signUpBtn);
        return ShadowToast.getTextOfLatestToast();
    }
}
