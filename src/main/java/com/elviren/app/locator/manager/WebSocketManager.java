/*
 * Keeps one process-wide STOMP-over-WebSocket client, built from the configured endpoint with the
 * session cookie sent as a header. The no-argument connect relays each lifecycle event type to a
 * LiveData on the main thread, and disconnects on an error or a missed server heartbeat. topic and
 * send pass straight through to the current client, so connect must have created one first.
 */
package com.elviren.app.locator.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.Utils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class WebSocketManager {

    private static final WebSocketManager ourInstance = new WebSocketManager();
    private StompClient mStompClient;
    /**
     * Written only through posts to the main thread handler, because LiveData.setValue must run on
     * the main thread.
     */
    private MutableLiveData<LifecycleEvent.Type> mutableStatus = new MutableLiveData<>();

    public static WebSocketManager getInstance() {
        return ourInstance;
    }

    private WebSocketManager() {
    }

    public LiveData<LifecycleEvent.Type> getStatus() {
        return mutableStatus;
    }

    public StompClient getmStompClient() {
        return mStompClient;
    }

    public void connect() {
        connect(lifecycleEvent -> {
            // The type is posted before the switch, so observers see ERROR or
            // FAILED_SERVER_HEARTBEAT as well as the CLOSED that may follow the disconnect.
            MyApplication.getAppMainThreadHandler().post(() -> mutableStatus.setValue(lifecycleEvent.getType()));
            switch (lifecycleEvent.getType()) {
                case OPENED:
                    L.d("Stomp connection opened");
                    break;
                case ERROR:
                    Log.d(WebSocketManager.this.getClass().getSimpleName(), "Error", lifecycleEvent.getException());
                    if (mStompClient.isConnected()) {
                        mStompClient.disconnect();
                    }
                    break;
                case CLOSED:
                    L.d("Stomp connection closed");
                    break;
                case FAILED_SERVER_HEARTBEAT:
                    L.d("Stomp failed server heartbeat");
                    if (mStompClient.isConnected()) {
                        mStompClient.disconnect();
                    }
                    break;
            }
        });
    }

    /**
     * Returns without connecting when there is no session cookie. It also returns when a connected
     * client already exists, and in that case the given consumer is never subscribed. Otherwise a
     * new client replaces the old reference.
     */
    public void connect(Consumer<? super LifecycleEvent> consumer) {

        Map<String, String> httpHeaders = new HashMap<>();
        String session = Utils.getSession();
        if (!TextUtils.isEmpty(session)) {
            L.d(" cookie set");
            httpHeaders.put("Cookie", session);
        } else {
            L.e("cookie get failed");
            return;
        }
        String endPoint = Constant.END_POINT.getValue();
        String modifyUrl = endPoint.replace("http", "ws");
        L.d("end point " + modifyUrl);
        if (mStompClient != null && mStompClient.isConnected()) {
            return;
        } else {
            mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, modifyUrl + "/webSocket/websocket", httpHeaders);
        }
        // Values are milliseconds: the client offers a heartbeat every 40 s and asks the server
        // for one every 2 s. A late server beat raises FAILED_SERVER_HEARTBEAT.
        mStompClient.withClientHeartbeat(40000).withServerHeartbeat(2000);
        // Subscribing before rawConnect lets the consumer see the OPENED event.
        mStompClient.lifecycle().subscribe(consumer);

        rawConnect();
    }

    private void rawConnect() {

        if (mStompClient != null && !mStompClient.isConnected()) {
            mStompClient.connect();
        }
    }

    /**
     * mStompClient stays null until connect gets past the cookie check, so calling this or send
     * earlier throws NullPointerException.
     */
    public Flowable<StompMessage> topic(String dest) {
        return mStompClient.topic(dest);
    }

    public Completable send(String dest, String data) {
        return mStompClient.send(dest, data);
    }

    /**
     * Keeps the client object, so isConnected turns false and the next connect builds a fresh
     * client.
     */
    public void disconnect() {
        Log.d("WebSocketManager", "request disconnect ");
        if (mStompClient != null) {
            mStompClient.disconnect();
        }
    }

    public boolean isConnected() {
        return mStompClient != null && mStompClient.isConnected();
    }
}
