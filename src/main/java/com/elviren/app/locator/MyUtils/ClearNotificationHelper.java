/*
 * Clears one notification and strips action buttons from the other tracked notifications.
 * onClearNotification cancels the id. When MyFirebaseMessagingService has a DataManager, it also
 * drops the id from the id list and the notification map, then calls removeAllButtonAction. That
 * method edits each remaining stored Notification and reposts it through the shared
 * NotificationManagerCompat.
 */
package com.elviren.app.locator.MyUtils;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

import androidx.core.app.NotificationManagerCompat;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.manager.MyFirebaseMessagingService;

import java.util.ArrayList;

public class ClearNotificationHelper {
    private Context context;
    private final NotificationManagerCompat managerCompat;

    public ClearNotificationHelper(Context context) {
        this.context = context;
        managerCompat = NotificationManagerCompat.from(context);
    }

    public void onClearNotification(int notificationId) {
        // -1 stands for no notification, and nothing is done.
        if (notificationId == -1) return;

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(notificationId);



        MyFirebaseMessagingService.DataManager instance =
                MyFirebaseMessagingService.getInstance();
        if (instance != null) {
            ArrayList<Integer> notificationIds = instance.getNotificationIds();
            printNotificationIds(notificationIds);
            if (remoteNotificationIdFromList(notificationIds, notificationId)) {
                L.d("notification id removed from MyFirebaseMessagingService notificationIds " + notificationId);
            } else {
                L.d("notification id  remove failed");
            }

            // The id is gone from both the list and the map before removeAllButtonAction runs, so
            // that method cannot repost the cancelled notification.
            instance.getNotificationMap().remove(notificationId);

            removeAllButtonAction();

        }




    }

    private void printNotificationIds(ArrayList<Integer> notificationIds) {

        // For ids 5 and 9 this logs: The current notification ids,5,9.
        StringBuilder stringBuilder = new StringBuilder("The current notification ids");
        for (Integer integer : notificationIds) {
            stringBuilder.append(",");
            stringBuilder.append(integer);

        }
        L.d(stringBuilder.toString());
    }

    private boolean remoteNotificationIdFromList(ArrayList<Integer> notificationIds, int notificationId1) {
        // Integer.valueOf selects remove(Object), which deletes by value. A bare int would call
        // remove(int) and delete by position, so id 5 in [5, 9] would be out of range.
        return  notificationIds.remove(Integer.valueOf(notificationId1));

    }

    /**
     * 移除全部的通知栏一键确认按钮
     */
    public void removeAllButtonAction() {
        // Returns early when there is no DataManager or no tracked id. Ids with no stored
        // Notification are skipped.
        MyFirebaseMessagingService.DataManager instance =
                MyFirebaseMessagingService.getInstance();
        if (instance == null) return;
        ArrayList<Integer> notificationIds = instance.getNotificationIds();
        if (notificationIds.isEmpty()) return;

        boolean needUpdate = false;
        ArrayList<Integer> updatedIds = new ArrayList<>();

        SparseArray<Notification> notificationMap =
                instance.getNotificationMap();
        for (Integer notificationId : notificationIds) {
            Notification notification = notificationMap.get(notificationId);
            if (notification == null) continue;
            Notification.Action[] actions = notification.actions;

            // Each notification with at least one action loses all its actions and is queued for
            // reposting. The first action is also blanked when it has an intent, and
            // FLAG_ONLY_ALERT_ONCE keeps the repost from sounding or vibrating again while it is
            // still shown.
            if (actions != null && actions.length > 0) {
                //一键确认按钮存在
                //只清除第一个
                Notification.Action action = actions[0];
                if (action.actionIntent!= null) {
                    action.title = null;
                    action.icon = 0;
                    action.actionIntent = null;
                    // |= adds the FLAG_ONLY_ALERT_ONCE bit and keeps the other flags.
                    notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
                }
                notification.actions = null;
                needUpdate = true;
                updatedIds.add(notificationId);
            }
        }
        // Reposts each modified notification so the change is shown on screen.
        synchronized (managerCompat) {
            if (needUpdate) {
                for (Integer updatedId : updatedIds) {
                    managerCompat.notify(updatedId, notificationMap.get(updatedId));
                }
            }
        }

    }
}
