/*
 * Drives the forgotten-password flow against the test server. An account is seeded, the reset
 * screen is reached from the login screen, a code is mailed, and the code is read back through
 * AccountSupport. Then a new password is typed twice and submitted. setUp and tearDown give each
 * test its own AccountSupport.
 */
package com.elviren.app.locator.login;

import static com.elviren.app.locator.login.AccountSupport.click;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.start;
import static com.elviren.app.locator.login.AccountSupport.startLogin;
import static com.elviren.app.locator.login.AccountSupport.type;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.elviren.app.locator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {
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
    public void aForgottenPasswordIsResetWithAnEmailCode() throws Exception {
        // The account must exist first so that its address can receive a reset code.
        support.server.createAccount("fay_06", "fay@example.org", "secret12");
        LoginActivity login = startLogin();
        click(login, R.id.btn_reset_pwd);
        ResetPwdActivity reset = start(ResetPwdActivity.class, nextStarted(login));

        type(reset, R.id.emailTf, "fay@example.org");
        click(reset, R.id.emailCodeBtn);
        // The test server only logs the mail, so waiting for that log line shows the code was sent
        // before mailedCode reads it.
        waitFor("the mail", () -> support.log().contains("[mail] to fay@example.org"));
        type(reset, R.id.emailCodeTf, support.mailedCode("fay@example.org"));
        type(reset, R.id.passwordTf, "newpass34");
        type(reset, R.id.confirmPwdTf, "newpass34");
        click(reset, R.id.resetBtn);
        // The screen finishing is the sign that the server accepted the reset.
        waitFor("the reset", reset::isFinishing);
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
    }
}
