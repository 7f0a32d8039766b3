/*
 * Checks that the sign-up screen's "Privacy Policy" link opens a screen showing the terms of
 * service, and that the same terms still appear after the server is shut down and the app
 * restarted. Each test gets a fresh AccountSupport in setUp, which tearDown closes. The helper
 * openFromSignUp walks from login to sign-up and then through the link to the terms screen. The
 * test calls it twice, once with the server running and once without.
 */
package com.elviren.app.locator.login;

import static com.elviren.app.locator.login.AccountSupport.click;
import static com.elviren.app.locator.login.AccountSupport.nextStarted;
import static com.elviren.app.locator.login.AccountSupport.restartApp;
import static com.elviren.app.locator.login.AccountSupport.start;
import static com.elviren.app.locator.login.AccountSupport.startLogin;
import static com.elviren.app.locator.login.AccountSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elviren.app.locator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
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
    public void theSignUpLinkShowsTheTermsAndTheyAreKept() throws Exception {
        PrivacyActivity privacy = openFromSignUp();
        TextView content = privacy.findViewById(R.id.tv_content);
        TextView title = privacy.findViewById(R.id.title);
        // The terms arrive from the server asynchronously, so the text is polled; asserting at
        // once would see it still empty.
        waitFor("the terms", () -> content.getText().toString().startsWith("This tracking platform keeps your account"));
        assertEquals("Terms of Service", title.getText().toString());

        // without the server, after the next start, they come from the app's cache
        String terms = content.getText().toString();
        // Shutting the server before the restart means the second screen cannot fetch the terms,
        // so matching text shows they were kept by the app.
        support.server.shutdown();
        restartApp();
        PrivacyActivity again = openFromSignUp();
        assertEquals(terms, ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
        // The second screen stays open even though the server is gone.
        assertTrue(!again.isFinishing());
    }

    private static PrivacyActivity openFromSignUp() throws InterruptedException {
        LoginActivity login = startLogin();
        click(login, R.id.btn_register);
        SignUpActivity signUp = start(SignUpActivity.class, nextStarted(login));
        TextView link = signUp.findViewById(R.id.privacyPolicyTf);
        Spanned text = (Spanned) link.getText();
        // The link is a ClickableSpan inside the text, not a view of its own, so it is found with
        // getSpans and clicked by calling onClick directly; an empty span array would make
        // spans[0] throw.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(link);
        // nextStarted gives the intent the sign-up screen fired for the link, and start turns it
        // into the running PrivacyActivity.
        return start(PrivacyActivity.class, nextStarted(signUp));
    }
}
