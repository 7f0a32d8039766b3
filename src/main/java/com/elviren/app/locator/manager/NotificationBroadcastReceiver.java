/*
 * Handles the notification-delete broadcast. When an intent has ACTION_NOTIFICATION_DELETE and an
 * integer notification id extra, it passes that id to a ClearNotificationHelper built on the
 * application.
 */
package com.elviren.app.locator.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.ClearNotificationHelper;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_DELETE = "com.elviren.app.locator.manager.ACTION_NOTIFICATION_DELETE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_DELETE.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Senders must put the id under this exact key. An id equal to -1 cannot be told
                // apart from a missing extra, so it is ignored.
                int notificationId = bundle.getInt("com.elviren.app.amicoo.NOTIFICATION_ID", -1);
                if (notificationId != -1) {
                    new ClearNotificationHelper(MyApplication.getApplication()).onClearNotification(notificationId);
                }
            }
        }
    }
}
