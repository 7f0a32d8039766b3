/*
 * Drives the messages flow from the settings screen for user gina and checks what the user sees at
 * each step. Two messages are seeded on the rig's server after settings opens and before the news
 * tile is tapped: one with no user and one for gina. From the message lists screen the test opens
 * the announcements list, then its detail, comes back, and then opens the user's own list. The
 * helpers read the RecyclerView with id recycleView. row only works once the wanted position has
 * been laid out, which is why every row read follows a waitFor.
 */
package com.elviren.app.locator.settings;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Messages from the settings hub: system and user lists, the detail, and read marks. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Finds the view by id under the given parent and returns its text as a String. It throws a
     * ClassCastException if that view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(Activity list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not bound yet, so
        // calling this before the list has loaded throws a NullPointerException.
        return ((RecyclerView) list.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity list) {
        // Counts the items in the adapter's data list, not the child views on screen.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter()).getData().size();
    }

    /** The list's last row says there is nothing more to load. */
    private static boolean listEnded(Activity list) {
        RecyclerView view = list.findViewById(R.id.recycleView);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // The child count check comes first so that getChildAt(1) is only read on a group that
            // has a second child. A row that is not a ViewGroup, or whose second child is not a
            // TextView, is skipped.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1
                    && ((ViewGroup) child).getChildAt(1) instanceof TextView
                    && "No more data".contentEquals(((TextView) ((ViewGroup) child).getChildAt(1)).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void readSystemAndUserMessages() throws Exception {
        // try-with-resources closes the rig when the test ends, even when an assertion fails
        // partway through.
        try (UserRig rig = new UserRig()) {
            SettingAndHelpActivity settings = HelpActivityTest.openSettings(rig, "gina");
            // A null user puts this message in the announcements list, which is what the test
            // expects at the first row check.
            rig.server.message(null, "Maintenance", "The platform is down on Sunday night.");
            rig.server.message("gina", "Welcome", "Hello gina, your account is ready.");

            tap(settings.findViewById(R.id.news));
            MessageListActivity lists = (MessageListActivity) start(waitForStarted(MessageListActivity.class));

            tap(lists.findViewById(R.id.annouce));
            Intent systemIntent = waitForStarted(MessageActivity.class);
            // The ActivityController is kept, unlike for the other screens, so the list can be
            // paused and resumed later to act as the return from the detail.
            ActivityController<MessageActivity> system = Robolectric.buildActivity(MessageActivity.class, systemIntent).setup();
            MessageActivity announcements = system.get();
            assertEquals("Announcements", text(announcements.findViewById(R.id.navigationBar), R.id.title));
            // a short list asks for its next page too: wait for the list's end
            waitFor("the announcement", () -> rows(announcements) == 1 && listEnded(announcements));
            assertEquals("Maintenance", text(row(announcements, 0), R.id.textLabel));
            // The unread colour is captured once so that the later wait can compare the text
            // colour against it.
            int unread = UIUtils.getColor(R.color.colorPrimary);
            assertEquals(unread, ((TextView) row(announcements, 0).findViewById(R.id.textLabel)).getCurrentTextColor());

            click(row(announcements, 0));
            MessageInfoActivity detail = (MessageInfoActivity) start(waitForStarted(MessageInfoActivity.class));
            assertEquals("Maintenance", text(detail.getWindow().getDecorView(), R.id.tv_title));
            assertEquals("The platform is down on Sunday night.", text(detail.getWindow().getDecorView(), R.id.content));
            // Only the shape of the time is checked: four digits, then two, two, two, two and two,
            // with the separators shown. The actual timestamp is not compared.
            assertTrue(text(detail.getWindow().getDecorView(), R.id.time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

            // back on the list, which reloads: now read
            system.pause().resume();
            // The wait polls until the colour differs from the unread one. The assertion that
            // follows then pins the colour to default_disabled.
            waitFor("the read mark", () ->
                    ((TextView) row(announcements, 0).findViewById(R.id.textLabel)).getCurrentTextColor() != unread);
            assertEquals(UIUtils.getColor(R.color.default_disabled),
                    ((TextView) row(announcements, 0).findViewById(R.id.textLabel)).getCurrentTextColor());

            // The message lists screen is still alive after the announcements flow, so its second
            // tile can be tapped directly.
            tap(lists.findViewById(R.id.info));
            MessageActivity mine = (MessageActivity) start(waitForStarted(MessageActivity.class));
            // Just as for the announcements, the test waits for exactly one row and the
            // end-of-list row before reading the row's title and description.
            waitFor("the user's message", () -> rows(mine) == 1 && listEnded(mine));
            assertEquals("Welcome", text(row(mine, 0), R.id.textLabel));
            assertEquals("Hello gina, your account is ready.", text(row(mine, 0), R.id.descLabel));
        }
    }
}
