/*
 * Drives the language list from the settings hub in a UserRig session. Choosing another language
 * stores its code under the language preference, finishes each screen that was open and starts
 * them again in the new locale, and updates the user's locale on the server before the list
 * closes. Choosing the language in use must leave the preference, the open screens and the start
 * queue as they were. Both the Locale and LocaleList defaults are put back after each test so a
 * switch does not carry into later tests.
 */
package com.elviren.app.locator.settings;

import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.LocaleList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.view.SettingItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Choosing the app's language: the texts switch, open screens restart, the session is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class LanguageListActivityTest {

    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
        LocaleList.setDefault(new LocaleList(startLocale));
    }

    private static View row(LanguageListActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyleView);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, which would
        // fail here.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(LanguageListActivity screen, int position) {
        // A row counts as chosen when its check mark is visible.
        return row(screen, position).findViewById(R.id.checkView).getVisibility() == View.VISIBLE;
    }

    private static void assertTexts(Activity settings, String title, String languageRow) {
        assertEquals(title, ((TextView) settings.findViewById(R.id.title)).getText().toString());
        // The language row is a SettingItemView, read through its textView field.
        assertEquals(languageRow, ((SettingItemView) settings.findViewById(R.id.language)).textView.getText().toString());
    }

    @Test
    public void switchToGerman() throws Exception {
        try (UserRig rig = new UserRig()) {
            SettingAndHelpActivity settings = HelpActivityTest.openSettings(rig, "erin");
            // Copied before the list opens, so only screens open beforehand are checked for
            // finishing.
            List<Activity> open = new ArrayList<>(MyApplication.getActivityStack());
            tap(settings.findViewById(R.id.language));
            LanguageListActivity languages = (LanguageListActivity) start(waitForStarted(LanguageListActivity.class));
            // Row 1 is English and row 2 German, both named in the current language.
            assertEquals("German", ((TextView) row(languages, 2).findViewById(R.id.textView)).getText().toString());
            assertTrue("English is the language in use", checked(languages, 1));

            tap(row(languages, 2));
            assertTrue(checked(languages, 2));
            // The preference holds the bare language code, while the server below gets de_DE.
            assertEquals("de", SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), "language", ""));
            // every screen that was open is closed and started again, now in German
            for (Activity activity : open) {
                assertTrue(activity.isFinishing());
            }
            List<String> restarted = new ArrayList<>();
            Intent next;
            // Drains the queue of started intents; order is not checked, only that both screens
            // are among them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                restarted.add(next.getComponent().getClassName());
            }
            assertTrue(restarted.toString(), restarted.contains(DashBoardActivity.class.getName()));
            assertTrue(restarted.toString(), restarted.contains(SettingAndHelpActivity.class.getName()));
            // A new SettingAndHelpActivity is started to read the German texts, as the restarts
            // exist here only as intents.
            Activity again = start(new Intent(RuntimeEnvironment.getApplication(), SettingAndHelpActivity.class));
            assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertTexts(again, "Einstellungen und Hilfe", "Sprache");

            // the session is refreshed with the new language, then the list closes
            waitFor("the list to close", languages::isFinishing);
            // Read through the same API the app uses, after the list has closed, so the refresh
            // has finished.
            assertEquals("de_DE", Retrofits.instance().getUserInfoRes("userId", rig.userId).execute()
                    .body().getData().getUser().getLocale());

            // back to English, from the German list
            tap(again.findViewById(R.id.language));
            LanguageListActivity german = (LanguageListActivity) start(waitForStarted(LanguageListActivity.class));
            // Under German the list names English Englisch.
            assertEquals("Englisch", ((TextView) row(german, 1).findViewById(R.id.textView)).getText().toString());
            tap(row(german, 1));
            // A new settings screen shows the English title and row again.
            assertTexts(start(new Intent(RuntimeEnvironment.getApplication(), SettingAndHelpActivity.class)),
                    "Settings and Help", "Language");
        }
    }

    /** Tapping the language already in use changes nothing. */
    @Test
    public void languageInUseStays() throws Exception {
        try (UserRig rig = new UserRig()) {
            SettingAndHelpActivity settings = HelpActivityTest.openSettings(rig, "fred");
            tap(settings.findViewById(R.id.language));
            LanguageListActivity languages = (LanguageListActivity) start(waitForStarted(LanguageListActivity.class));
            tap(row(languages, 1));
            assertTrue(checked(languages, 1));
            // The preference keeps the empty default, so nothing was stored.
            assertEquals("", SharedPreferencesHelper.get(RuntimeEnvironment.getApplication(), "language", ""));
            assertFalse(settings.isFinishing());
            assertFalse(languages.isFinishing());
            // Null means no activity was started, so nothing restarted.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
