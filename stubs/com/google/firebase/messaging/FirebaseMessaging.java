/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase, a host that can't be had
 * here. There is no Google server to register topics with: the push service's record of the topics
 * this app is subscribed to is kept here, and subscribing and unsubscribing succeed at once through
 * served Tasks (play-services-tasks). Messages reach the app's FirebaseMessagingService as
 * RemoteMessages (see there).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    /** The topics this app is subscribed to, as the push service keeps them. */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
