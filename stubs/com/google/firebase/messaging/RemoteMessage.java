/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase, a host that can't be had
 * here. Built from the key/value data FCM delivers; its notification part is read from the FCM
 * notification keys in that data:
 *   gcm.notification.title, gcm.notification.body, gcm.notification.android_channel_id,
 *   gcm.notification.notification_priority (an int from -2 to 2)
 * and is null when none of the gcm.notification.* keys is there (a data-only message).
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        boolean hasNotification = false;
        for (String key : this.data.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                hasNotification = true;
                break;
            }
        }
        this.notification = hasNotification ? new Notification(this.data) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final Integer notificationPriority;

        Notification(Map<String, String> data) {
            this.title = data.get(NOTIFICATION_PREFIX + "title");
            this.body = data.get(NOTIFICATION_PREFIX + "body");
            this.channelId = data.get(NOTIFICATION_PREFIX + "android_channel_id");
            Integer priority = null;
            try {
                String value = data.get(NOTIFICATION_PREFIX + "notification_priority");
                if (value != null) {
                    int parsed = Integer.parseInt(value.trim());
                    if (parsed >= -2 && parsed <= 2) {
                        priority = parsed;
                    }
                }
            } catch (NumberFormatException ignored) {
                // not a priority: none
            }
            this.notificationPriority = priority;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        /**
         * Null when the message names none (or one outside -2..2).
         */
        public Integer getNotificationPriority() {
            return notificationPriority;
        }
    }
}
