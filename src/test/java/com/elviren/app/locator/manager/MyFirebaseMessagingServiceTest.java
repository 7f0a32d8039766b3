/*
 * Tests the messaging service that turns a tracker's alarms into notifications on the owner's
 * phone. A UserRig logs in and adds a tracker. Its server is given a push sender that feeds each
 * alarm's title and body straight into the service as a Firebase MESSAGING_EVENT, so an alarm
 * raised on the server ends as a notification without Firebase itself. The tests then read the
 * notification manager's shadow, fire each notification's content and delete intents, and check
 * the alarm list and the service's record of notification ids.
 */
package com.elviren.app.locator.manager;

import static com.elviren.app.locator.UserRig.idle;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.settings.AlarmInfoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A tracker's alarm pushed to the owner's phone: the notification, its tap and its swipe. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The tracker's IMEI, used both to add it and to raise its alarms.
     */
    private static final String IMEI = "359339077003917";

    /** Firebase delivering a notification message to the app: the service's MESSAGING_EVENT start. */
    private static void deliver(String title, String body) {
        // The title and body go under Firebase's "gcm.notification" extras, the form in which a
        // notification message reaches the service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", body);
        // create followed by startCommand runs the lifecycle Android gives a started service, here
        // with no flags and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
    }

    @Test
    public void alarmNotificationOpensTodaysAlarms() throws Exception {
        try (UserRig rig = new UserRig()) {
            rig.login("ivan", "ivan@example.com", "abc123");
            rig.addTracker("Cat", IMEI);
            // The server calls this sender in place of Firebase, so the assertion inside it checks
            // the topic the alarm was pushed to.
            rig.server.setPushSender((topic, title, body) -> {
                // the app subscribed its user's topic at login
                assertEquals("ivan", topic);
                deliver(title, body);
            });
            rig.server.alarm(IMEI, "SOS_Alarm", 48.1, 11.6, System.currentTimeMillis() - 1000, null);
            idle();

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            ShadowNotificationManager notifications = shadowOf(manager);
            assertEquals(1, notifications.size());
            Notification notification = notifications.getAllNotifications().get(0);
            // The server's alarm type "SOS_Alarm" appears as "SOS Alarm" in the title, and the
            // text begins with the tracker's name.
            assertEquals("SOS Alarm", notification.extras.getString(Notification.EXTRA_TITLE));
            assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Cat "));

            // as the build's target (31+) requires of a PendingIntent
            assertTrue(shadowOf(notification.contentIntent).isImmutable());
            assertTrue(shadowOf(notification.deleteIntent).isImmutable());

            // the tap opens today's alarms, which lists it
            notification.contentIntent.send();
            AlarmInfoListActivity alarms = (AlarmInfoListActivity) start(waitForStarted(AlarmInfoListActivity.class));
            BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) alarms.findViewById(R.id.recycleView)).getAdapter();
            // The list loads asynchronously, so the test waits for the one alarm and for the
            // screen to settle before swiping.
            waitFor("the alarm", () -> list.getData().size() == 1 && UserRig.settled(alarms));

            // swiping it away clears it
            notification.deleteIntent.send();
            idle();
            assertEquals(0, notifications.size());
            // The service keeps its own record of shown notification ids, which the swipe must
            // also empty.
            assertTrue(MyFirebaseMessagingService.getInstance().getNotificationIds().isEmpty());
        }
    }

    @Test
    public void swipingAwayOneOfTwoAlarmsClearsThatOne() throws Exception {
        try (UserRig rig = new UserRig()) {
            rig.login("ivan", "ivan@example.com", "abc123");
            rig.addTracker("Cat", IMEI);
            rig.server.setPushSender((topic, title, body) -> deliver(title, body));
            rig.server.alarm(IMEI, "SOS_Alarm", 48.1, 11.6, System.currentTimeMillis() - 2000, null);
            rig.server.alarm(IMEI, "Low_Battery", 48.1, 11.6, System.currentTimeMillis() - 1000, null);
            idle();

            ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE));
            // Each alarm gets a notification of its own, so the second alarm adds an entry instead
            // of replacing the first.
            assertEquals(2, notifications.size());
            for (Notification notification : notifications.getAllNotifications()) {
                if ("Low Battery".equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                    // Only the Low Battery notification is swiped, so the one left must be the SOS
                    // alarm.
                    notification.deleteIntent.send();
                }
            }
            idle();
            assertEquals(1, notifications.size());
            assertEquals("SOS Alarm", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        }
    }
}
