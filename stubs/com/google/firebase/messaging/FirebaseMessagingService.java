/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase, a host that can't
 * be had here. A plain Service: a start intent with action com.google.firebase.MESSAGING_EVENT and
 * the message's key/value data as string extras becomes a RemoteMessage handed to onMessageReceived;
 * one with action com.google.firebase.messaging.NEW_TOKEN and the extra "token" is handed to
 * onNewToken. A test can also build a RemoteMessage and call onMessageReceived itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Map<String, String> data = new HashMap<>();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        String value = extras.getString(key);
                        if (value != null) {
                            data.put(key, value);
                        }
                    }
                }
                onMessageReceived(new RemoteMessage(data));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
