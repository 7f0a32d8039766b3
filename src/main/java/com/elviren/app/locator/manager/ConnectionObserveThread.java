/*
 * Runs a background loop that keeps the WebSocket connection in step with the stored user's login
 * state while the application exists. Each pass first checks that the application has not been
 * collected. While the app is not in the foreground, it waits 30 seconds between passes. If no
 * LoginActivity is found, it disconnects directly on this thread. Otherwise it compares the login
 * record and session with the connection state and posts any connect or disconnect to the
 * main-thread handler. The loop returns when the weak reference is cleared.
 */
package com.elviren.app.locator.manager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.IsForegroundUtil;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.login.LoginActivity;

import java.lang.ref.WeakReference;

public class ConnectionObserveThread extends Thread {
    /**
     * A weak reference, so this thread does not keep the Application alive; once it is cleared,
     * run returns.
     */
    WeakReference<Application> applicationReference;

    public ConnectionObserveThread(WeakReference<Application> applicationReference) {
        this.applicationReference = applicationReference;
    }

    @Override
    public void run() {
        while (true) {
            if (applicationReference.get() == null) {
                System.out.println("ConnectionObserveThread Application destroy");
                return;
            }
            if (!IsForegroundUtil.isForeground(applicationReference.get())) {
                try {
                    Thread.sleep(30 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("ConnectionObserveThread not foreground");
                continue;
            }
            Activity activity;
            try {
                activity = MyApplication.getActivity(LoginActivity.class);
            } catch (Exception e) {
                // If the lookup throws, the loop starts the next pass at once, without sleeping.
                continue;
            }
            if (activity == null) {
                if (WebSocketManager.getInstance().isConnected()) {
                    System.out.println("ConnectionObserveThread ConnectionObserveThread disconnect ");
                    // This disconnect runs on this thread, unlike the posted calls below.
                    WebSocketManager.getInstance().disconnect();
                }
                System.out.println("ConnectionObserveThread LoginActivity not exist");
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            boolean connected = WebSocketManager.getInstance().isConnected();
            System.out.println("ConnectionObserveThread WebSocketManager " + WebSocketManager.getInstance() + " connected " + connected + " id " + getId());
            String userName = DataSource.shareInstance().getUserName();
            // With a null or empty user name, no connect or disconnect happens on this pass.
            if (!TextUtils.isEmpty(userName)) {
                boolean login = UserDbUtils.isLogin(userName, DBHelper.getInstance());
                boolean noSession = Utils.getSession() == null;
                // Logged out but still connected, so a disconnect is posted to the main thread.
                if (!login) {
                    if (connected) {
                        MyApplication.getAppMainThreadHandler().post(() -> {
                            WebSocketManager.getInstance().disconnect();
                        });
                    }
                }
                // Logged in and not connected: connect only if a session exists. Logged in and
                // already connected: nothing is done.
                if (login) {
                    if (!connected) {
                        if (!noSession) {
                            MyApplication.getAppMainThreadHandler().post(() -> {
                                WebSocketManager.getInstance().connect();
                            });
                        } else {
                            System.out.println("no session ,do not connect ");
                        }
                    }
                }
            }
            try {
                // Waits 5 seconds between passes while the app is in the foreground.
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
