/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase, a host that can't be had
 * here. There is no Google server to register topics with: subscribing and unsubscribing succeed at
 * once through served Tasks (play-services-tasks). Messages reach the app's FirebaseMessagingService
 * as RemoteMessages (see there).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }
}
