/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is announced to the app as a
 * broadcast carrying it under "token". A message with a notification payload that arrives while
 * the app is in the foreground is rebuilt as a local notification. Its id comes from a counter
 * kept in shared preferences, and its delete intent goes to NotificationBroadcastReceiver. When an
 * activity is current, tapping it opens the alarm list if a user is logged in, or the current
 * activity otherwise. Each shown notification is recorded by id in the DataManager singleton,
 * which getInstance exposes.
 */
package com.elviren.app.locator.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.NotificationHelper;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.R;
import com.elviren.app.locator.settings.AlarmInfoListActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String accessToken;
    /**
     * Static and filled lazily from DataManager.getInstance, so every service instance records
     * into the same collections.
     */
    private static DataManager dataManager;
    public final static String NOTIFICATION_ID = "com.elviren.app.amicoo.NOTIFICATION_ID";


    /**
     * Sent as REQUEST_FLAG in the tap intent, together with the id under NOTIFICATION_ID, so the
     * opened activity can tell which notification it came from.
     */
    public final static int FLAG_CANCEL_NOTIFICATION = 0x20;
    public final static String ACTION_FIREBASE_TOKEN_CHANGED = "com.elviren.app.locator.FIREBASE_TOKEN_CHANGED";
    public static String ACTION_NEW_MESSAGE = "com.elviren.app.locator.manager.NOTIFICATION_NEW_MESSAGE";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        accessToken = token;
        L.d("token refreshed");
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        Intent intent = new Intent(ACTION_FIREBASE_TOKEN_CHANGED);
        intent.putExtra("token", token);
        sendBroadcast(intent);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification payload are ignored here.
        if (notification != null) {
            L.d("receive message title " + notification.getTitle() + " body " + notification.getBody());
            if (MyApplication.getApplication().isForeground()) {
                String channelId = notification.getChannelId();
                // A message without a channel falls back to the default channel id from resources.
                if (TextUtils.isEmpty(channelId)) {
                    channelId = getString(R.string.default_notification_channel_id);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setSmallIcon(R.mipmap.notification_logo);

                Integer priority = notification.getNotificationPriority();
                // The message's priority is used as given. Only a missing one becomes
                // PRIORITY_DEFAULT.
                builder.setPriority(priority == null ? NotificationCompat.PRIORITY_DEFAULT : priority);

                if (NotificationHelper.getInstance().containChannelId(channelId)) {
                    builder.setChannelId(channelId);
                }

                // The id is also the request code of both PendingIntents, so each notification
                // gets its own intents rather than matching an earlier one built from an equal
                // intent.
                int notificationId = createNotificationId();

                Activity currentActivity = MyApplication.currentActivity();
                if (dataManager == null) {
                    dataManager = DataManager.getInstance();
                }
                //用户关闭通知栏广播通知
                Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
                intent.setAction("com.elviren.app.locator.manager.ACTION_NOTIFICATION_DELETE");

                Bundle bundle = new Bundle();
                bundle.putInt(NOTIFICATION_ID, notificationId);
                intent.putExtras(bundle);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                builder.setDeleteIntent(pendingIntent);

                // Updates posted under the same id do not sound or vibrate again.
                builder.setOnlyAlertOnce(true);

                L.d((currentActivity == null ? "activity null " : currentActivity.getClass().getSimpleName()) + " notification id " + notificationId);
                // With no current activity the notification has no tap action, only the delete
                // intent.
                if (currentActivity != null) {
                    Class to;
                    if (isLogin()) {
                        to = AlarmInfoListActivity.class;
                    } else {
                        to = currentActivity.getClass();
                    }
                    Intent activityIntent = new Intent(this, to);
                    // With SINGLE_TOP and CLEAR_TOP, an instance already in the task is reused and
                    // the activities above it are closed, so it receives the intent in onNewIntent
                    // instead of being stacked again.
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activityIntent.setAction("ACTION_NOTIFICATION");
                    activityIntent.putExtra("REQUEST_FLAG", FLAG_CANCEL_NOTIFICATION);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt(NOTIFICATION_ID, notificationId);
                    activityIntent.putExtras(bundle1);

                    L.d("pass notification id " + notificationId + " to " + to.getSimpleName());
                    PendingIntent intent1 = PendingIntent.getActivity(this, notificationId, activityIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(intent1);
                }

                NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
                Notification notification1 = builder.build();
                managerCompat.notify(notificationId, notification1);
                // The Notification is stored by id and the id is appended to the list. Both live
                // only in memory; only the counter persists.
                dataManager.notificationCompatSparseArray.put(notificationId, notification1);
                dataManager.notificationIds.add(notificationId);
            } else {
                L.d("app is back ground");
            }
        }
    }

    /**
     * True only when a stored user name exists and the database reports that user as logged in
     * with a non-empty name and password. Any missing piece gives false.
     */
    private boolean isLogin() {
        String userName = DataSource.shareInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            UserDbUtils.CanLoginPackage canLoginPackage = UserDbUtils.canLogin(userName, DBHelper.getInstance());
            if (canLoginPackage != null) {
                String user = canLoginPackage.userName;
                String pass = canLoginPackage.password;
                if (canLoginPackage.isLogin && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static DataManager getInstance() {
        if (dataManager == null) {
            dataManager = DataManager.getInstance();
        }
        return dataManager;
    }

    /**
     * Returns the current index and advances it. Example: index 999 returns 999 and stores 1000;
     * the next call sees 1000, returns 0 and sets the index to 1, so ids run from 0 to 999. The
     * stored value always equals the next index, so a new process continues the sequence.
     */
    private int createNotificationId() {
        if (dataManager == null) {
            dataManager = DataManager.getInstance();
        }
        int i = dataManager.notificationIndex;
        L.d(this + " notification Index:" + i);
        if (i + 1 > 1000) {
            i = 0;
            dataManager.notificationIndex = 1;
        } else {
            dataManager.notificationIndex++;
        }
        SharedPreferencesHelper.put(MyApplication.getApplication(), "notificationIndex", i + 1);
        return i;
    }

    /**
     * Process-wide holder of the shown notifications and the id counter. It is created on the
     * first getInstance call, which reads the persisted counter.
     */
    public static class DataManager {
        private static DataManager instance;

        private ArrayList<Integer> notificationIds;
        private SparseArray<Notification> notificationCompatSparseArray;
        private int notificationIndex;

        public static DataManager getInstance() {
            if (instance == null) {
                instance = new DataManager();
            }
            return instance;
        }

        private DataManager() {
            notificationIds = new ArrayList<>();
            notificationCompatSparseArray = new SparseArray<>();
            notificationIndex = 0;
            try {
                // A stored value that is not an Integer, or any failure reading it, falls back to
                // 0.
                notificationIndex = (int) SharedPreferencesHelper.get(MyApplication.getApplication(), "notificationIndex", 0);
            } catch (Exception e) {
                L.e("notification index get failed" + e.getLocalizedMessage());
                notificationIndex = 0;
            }
        }

        /**
         * Returns the live collections, not copies, so changes made through them are seen by this
         * service.
         */
        public ArrayList<Integer> getNotificationIds() {
            return notificationIds;
        }

        public SparseArray<Notification> getNotificationMap() {
            return notificationCompatSparseArray;
        }
    }
}
