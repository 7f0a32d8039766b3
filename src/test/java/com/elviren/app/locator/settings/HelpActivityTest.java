/*
 * Walks the help pages from the settings hub in a UserRig session: the version row, the FAQ list
 * on the pager's first page, and the contact page's website and e-mail links. openSettings is
 * shared with the other settings tests to log in a user and reach SettingAndHelpActivity. Links
 * are checked through the shadow application's queue of started intents.
 */
package com.elviren.app.locator.settings;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elviren.app.locator.BuildConfig;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help from the settings hub: the server's FAQ, expanding on a tap, and the contact page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** The settings hub as the dashboard's button opens it. */
    static SettingAndHelpActivity openSettings(UserRig rig, String name) {
        // Each caller passes its own name, so each test logs in a different user with the same
        // password.
        DashBoardActivity dashboard = rig.login(name, name + "@example.com", "abc123");
        tap(dashboard.findViewById(R.id.settingsAndHelp));
        return (SettingAndHelpActivity) start(waitForStarted(SettingAndHelpActivity.class));
    }

    @Test
    public void faqAndContact() throws Exception {
        try (UserRig rig = new UserRig()) {
            SettingAndHelpActivity settings = openSettings(rig, "dave");
            SettingItemView version = settings.findViewById(R.id.version);
            // The version row's right text is the build's version name.
            assertEquals(BuildConfig.VERSION_NAME, version.rightItem.getText().toString());

            tap(settings.findViewById(R.id.help));
            HelpActivity help = (HelpActivity) start(waitForStarted(HelpActivity.class));
            ViewPager pager = help.findViewById(R.id.viewPager);
            RecyclerView faq = pager.getChildAt(0).findViewById(R.id.recycleView);
            // The FAQ arrives asynchronously; the wait ends once the adapter holds three entries.
            waitFor("the FAQ", () -> faq.getAdapter().getItemCount() == 3);
            View row = faq.findViewHolderForAdapterPosition(0).itemView;
            TextView question = row.findViewById(R.id.textLabel);
            TextView answer = row.findViewById(R.id.descLabel);
            assertEquals("How do I add a tracker?", question.getText().toString());
            // the answer's HTML is shown as text, one line until the row is tapped
            assertEquals(true, answer.getText().toString().startsWith("Open My devices, tap +"));
            assertEquals(1, answer.getMaxLines());
            // Each click on the content toggles the answer between one line and unlimited lines,
            // so two clicks restore it.
            click(row.findViewById(R.id.content));
            assertEquals(Integer.MAX_VALUE, answer.getMaxLines());
            click(row.findViewById(R.id.content));
            assertEquals(1, answer.getMaxLines());

            // The contact button switches the pager to its second page, not to a new screen.
            tap(help.findViewById(R.id.contact));
            assertEquals(1, pager.getCurrentItem());
            View contact = pager.getChildAt(1);
            click(contact.findViewById(R.id.website));
            // getNextStartedActivity takes the next intent Robolectric recorded, so each click is
            // matched with the intent it started.
            Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Constant.WEBSITE, browser.getDataString());
            click(contact.findViewById(R.id.email));
            Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:" + Constant.EMAIL_ADDRESS, mail.getDataString());
        }
    }
}
