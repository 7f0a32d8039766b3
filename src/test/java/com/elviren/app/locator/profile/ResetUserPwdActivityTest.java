package com.elviren.app.locator.profile;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.login.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the profile: the old one as typed at login, a new one by the rules. */
@RunWith(RobolectricTestRunner.class)
public class ResetUserPwdActivityTest {

    private static ResetUserPwdActivity open(UserRig rig) {
        DashBoardActivity dashboard = rig.login("bob", "bob@example.com", "abc123");
        tap(dashboard.findViewById(R.id.userInfo));
        Activity info = start(waitForStarted(UserInfoActivity.class));
        tap(info.findViewById(R.id.resetPwd));
        return (ResetUserPwdActivity) start(waitForStarted(ResetUserPwdActivity.class));
    }

    private static void submit(ResetUserPwdActivity screen, String oldPwd, String newPwd) {
        ((EditText) screen.findViewById(R.id.oldPwd)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.newPwd)).setText(newPwd);
        ((TextView) screen.findViewById(R.id.oldPwdTips)).setText("");
        ((TextView) screen.findViewById(R.id.newPwdTips)).setText("");
        click(screen.findViewById(R.id.reset));
    }

    /** The server takes the new password: a further change must give it as the old one. */
    private static int serverChange(String oldPwd, String newPwd) throws Exception {
        return Retrofits.instance().modifyPwdRes(oldPwd, newPwd).execute().body().getCode();
    }

    @Test
    public void changePassword() throws Exception {
        try (UserRig rig = new UserRig()) {
            ResetUserPwdActivity screen = open(rig);
            // the phone keeps the password it checks the old one against only as a hash
            assertFalse(screen.getSharedPreferences("config", 0).getAll().containsValue("abc123"));
            submit(screen, "abc123", "new-456");
            waitFor("the screen to close", screen::isFinishing);
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.getSharedPreferences("config", 0).getAll().containsValue("new-456"));
            assertEquals(10000, serverChange("new-456", "abc123"));
        }
    }

    /** A wrong old password and a new one of a single kind of character are refused on the phone. */
    @Test
    public void oldPasswordAndNewPasswordRules() throws Exception {
        try (UserRig rig = new UserRig()) {
            ResetUserPwdActivity screen = open(rig);
            TextView oldTips = screen.findViewById(R.id.oldPwdTips);
            TextView newTips = screen.findViewById(R.id.newPwdTips);

            submit(screen, "abc124", "new-456");
            assertEquals(screen.getString(R.string.old_password_input_error_please_try_again), oldTips.getText().toString());

            for (String weak : new String[]{"12345678", "abcdefgh", "a1b2", ""}) {
                submit(screen, "abc123", weak);
                assertEquals(weak, screen.getString(R.string.at_least_two_combinations_of_numbers_letters_and_characters),
                        newTips.getText().toString());
            }
            assertFalse(screen.isFinishing());
            // nothing was sent: the server still has the first password
            assertEquals(10000, serverChange("abc123", "abc123"));

            // after a change the screen checks against the new password
            submit(screen, "abc123", "new-456");
            waitFor("the screen to close", screen::isFinishing);
            ResetUserPwdActivity again = (ResetUserPwdActivity) start(new android.content.Intent(screen, ResetUserPwdActivity.class));
            submit(again, "abc123", "xyz-789");
            assertEquals(screen.getString(R.string.old_password_input_error_please_try_again),
                    ((TextView) again.findViewById(R.id.oldPwdTips)).getText().toString());
        }
    }
}
