/*
 * Small working replacement for StompProtocolAndroid's ua.naiksoftware.stomp.StompClient (the library
 * is only partly vendored in the first commit and no registry serves it). Written from its callers
 * (WebSocketManager, MyDevicesActivity, MapActivity): STOMP 1.2 over an OkHttp WebSocket opened by the
 * first commit's provider.MyOkhttpClient, with CONNECT/CONNECTED, heart-beats, SUBSCRIBE/UNSUBSCRIBE,
 * MESSAGE, SEND and DISCONNECT.
 */
package ua.naiksoftware.stomp;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {

    private static final String TAG = "StompClient";

    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final OkHttpClient okHttpClient;

    /**
     * Heart-beats in ms as the CONNECT frame offers them: how often this client can send one, and
     * how often it wants one from the server. 0 means none.
     */
    private int clientHeartbeat;
    private int serverHeartbeat;

    private final Subject<LifecycleEvent> lifecycleStream = PublishSubject.<LifecycleEvent>create().toSerialized();
    private final Subject<Frame> messageStream = PublishSubject.<Frame>create().toSerialized();
    /**
     * True from the server's CONNECTED frame until the link closes, fails or is disconnected.
     */
    private final BehaviorSubject<Boolean> connectionStream = BehaviorSubject.createDefault(false);

    /**
     * One STOMP subscription per destination, shared by every topic() caller of that destination.
     */
    private final Map<String, Topic> topics = new HashMap<>();
    private int subscriptionCounter;

    private volatile WebSocket webSocket;
    private final CompositeDisposable heartbeats = new CompositeDisposable();
    /**
     * When the server last sent anything (a frame or a heart-beat), on the computation scheduler's
     * clock.
     */
    private volatile long lastServerActivity;

    StompClient(String uri, Map<String, String> connectHttpHeaders, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders != null ? connectHttpHeaders : new HashMap<>();
        this.okHttpClient = okHttpClient;
    }

    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    /**
     * OPENED, CLOSED, ERROR and FAILED_SERVER_HEARTBEAT, on OkHttp's or the heart-beat timer's
     * thread. Subscribe before connect() so OPENED is not missed.
     */
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycleStream.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Opens the WebSocket; CONNECT goes out as soon as it is open.
     */
    public void connect() {
        Request.Builder request = new Request.Builder().url(uri);
        for (Map.Entry<String, String> header : connectHttpHeaders.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        webSocket = okHttpClient.newWebSocket(request.build(), new Listener());
    }

    public boolean isConnected() {
        return connectionStream.getValue();
    }

    /**
     * Sends DISCONNECT when connected and closes the WebSocket; CLOSED follows when it has closed.
     */
    public void disconnect() {
        heartbeats.clear();
        WebSocket socket = webSocket;
        if (socket == null) {
            return;
        }
        if (isConnected()) {
            socket.send(compile("DISCONNECT", new LinkedHashMap<>(), null));
        }
        setConnected(false);
        socket.close(1000, null);
    }

    /**
     * Messages of one destination. The first subscriber makes the client SUBSCRIBE (once connected);
     * later subscribers share that subscription, and when the last one disposes the client
     * UNSUBSCRIBEs.
     */
    public Flowable<StompMessage> topic(String destinationPath) {
        synchronized (topics) {
            Topic topic = topics.get(destinationPath);
            if (topic == null) {
                topic = new Topic(destinationPath, "sub-" + (subscriptionCounter++));
                topics.put(destinationPath, topic);
            }
            return topic.stream;
        }
    }

    /**
     * Drops the subscription of a destination: the returned Completable sends UNSUBSCRIBE when
     * subscribed to. Null when the destination has no subscription. Its current subscribers get no
     * more messages; a later topic() subscribes again.
     */
    public Completable unsubscribePath(String destinationPath) {
        Topic topic;
        synchronized (topics) {
            topic = topics.remove(destinationPath);
        }
        return topic == null ? null : topic.unsubscribe();
    }

    /**
     * Sends a text body to a destination once connected.
     */
    public Completable send(String destination, String payload) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("destination", destination);
        headers.put("content-length", String.valueOf(payload == null ? 0 : payload.getBytes(StandardCharsets.UTF_8).length));
        return whenConnected(compile("SEND", headers, payload));
    }

    private Completable whenConnected(String frame) {
        return connectionStream.filter(connected -> connected).firstElement().ignoreElement()
                .andThen(Completable.fromAction(() -> sendFrame(frame)));
    }

    private void sendFrame(String frame) {
        WebSocket socket = webSocket;
        if (socket == null || !socket.send(frame)) {
            throw new IllegalStateException("STOMP link is closed");
        }
    }

    private void setConnected(boolean connected) {
        synchronized (connectionStream) {
            if (connectionStream.getValue() != connected) {
                connectionStream.onNext(connected);
            }
        }
    }

    private long now() {
        return Schedulers.computation().now(TimeUnit.MILLISECONDS);
    }

    /**
     * Starts the beats the CONNECTED frame agreed to (STOMP 1.2 negotiation: the larger of what one
     * side offers and the other wants, none if either is 0).
     */
    private void startHeartbeats(String serverHeartBeat) {
        long serverCanSend = 0;
        long serverWants = 0;
        if (serverHeartBeat != null) {
            String[] values = serverHeartBeat.split(",");
            if (values.length == 2) {
                serverCanSend = Long.parseLong(values[0].trim());
                serverWants = Long.parseLong(values[1].trim());
            }
        }
        long sendEvery = clientHeartbeat > 0 && serverWants > 0 ? Math.max(clientHeartbeat, serverWants) : 0;
        long expectEvery = serverHeartbeat > 0 && serverCanSend > 0 ? Math.max(serverHeartbeat, serverCanSend) : 0;
        heartbeats.clear();
        if (sendEvery > 0) {
            heartbeats.add(Flowable.interval(sendEvery, TimeUnit.MILLISECONDS).subscribe(tick -> {
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.send("\n");
                }
            }));
        }
        if (expectEvery > 0) {
            lastServerActivity = now();
            heartbeats.add(Flowable.interval(expectEvery, TimeUnit.MILLISECONDS).subscribe(tick -> {
                // A beat counts as missed once two intervals went by in silence, which leaves the
                // server one interval of slack for network delay.
                if (now() - lastServerActivity > 2 * expectEvery) {
                    lastServerActivity = now();
                    Log.d(TAG, "server heart-beat missed");
                    lifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
                }
            }));
        }
    }

    private void onText(String text) {
        lastServerActivity = now();
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int position = 0;
        while (position < data.length) {
            // Bare EOLs between frames are heart-beats.
            if (data[position] == '\n' || data[position] == '\r') {
                position++;
                continue;
            }
            Frame frame = new Frame();
            position = frame.parse(data, position);
            onFrame(frame);
        }
    }

    private void onFrame(Frame frame) {
        switch (frame.command) {
            case "CONNECTED":
                startHeartbeats(frame.headers.get("heart-beat"));
                setConnected(true);
                break;
            case "MESSAGE":
                messageStream.onNext(frame);
                break;
            case "ERROR":
                Log.d(TAG, "ERROR frame " + frame.headers + " " + frame.body);
                lifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        new Exception(frame.headers.get("message") + (frame.body.isEmpty() ? "" : ": " + frame.body))));
                break;
            default:
                // RECEIPT and anything else needs no action.
                break;
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            lifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("accept-version", "1.2");
            headers.put("host", response.request().url().host());
            headers.put("heart-beat", clientHeartbeat + "," + serverHeartbeat);
            socket.send(compile("CONNECT", headers, null));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            onText(text);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onText(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            heartbeats.clear();
            setConnected(false);
            lifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            heartbeats.clear();
            setConnected(false);
            lifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                    t instanceof Exception ? (Exception) t : new Exception(t)));
        }
    }

    /**
     * A destination's subscription: its STOMP id and the one shared stream of its messages.
     */
    private class Topic {
        final String destination;
        final String id;
        final Flowable<StompMessage> stream;

        Topic(String destination, String id) {
            this.destination = destination;
            this.id = id;
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("id", id);
            headers.put("destination", destination);
            // The message stream is subscribed to before SUBSCRIBE goes out, so no reply is missed.
            stream = messageStream
                    .filter(this::matches)
                    .map(frame -> new StompMessage(frame.command, frame.headers, frame.body))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .mergeWith(whenConnected(compile("SUBSCRIBE", headers, null)))
                    .doFinally(() -> {
                        boolean current;
                        synchronized (topics) {
                            current = topics.remove(destination, this);
                        }
                        if (current) {
                            unsubscribe().subscribe(() -> {
                            }, error -> Log.d(TAG, "unsubscribe " + destination + " failed", error));
                        }
                    })
                    .share();
        }

        boolean matches(Frame frame) {
            String subscription = frame.headers.get("subscription");
            return subscription != null ? subscription.equals(id) : destination.equals(frame.headers.get("destination"));
        }

        Completable unsubscribe() {
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("id", id);
            String frame = compile("UNSUBSCRIBE", headers, null);
            return Completable.fromAction(() -> {
                // Without a connection the server holds no subscription to drop.
                if (isConnected()) {
                    sendFrame(frame);
                }
            });
        }
    }

    /**
     * A parsed incoming frame.
     */
    private static class Frame {
        String command;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body;

        /**
         * Reads one frame from data at start and returns where the next one begins.
         */
        int parse(byte[] data, int start) {
            int position = start;
            int end = lineEnd(data, position);
            command = line(data, position, end);
            position = next(data, end);
            while (position < data.length) {
                end = lineEnd(data, position);
                String header = line(data, position, end);
                position = next(data, end);
                if (header.isEmpty()) {
                    break;
                }
                int colon = header.indexOf(':');
                String key = colon < 0 ? header : header.substring(0, colon);
                String value = colon < 0 ? "" : header.substring(colon + 1);
                // STOMP 1.2: the first of repeated headers counts; CONNECTED is not escaped.
                if (!headers.containsKey(key)) {
                    boolean escaped = !"CONNECTED".equals(command);
                    headers.put(escaped ? unescape(key) : key, escaped ? unescape(value) : value);
                }
            }
            int bodyEnd;
            String contentLength = headers.get("content-length");
            if (contentLength != null) {
                bodyEnd = Math.min(data.length, position + Integer.parseInt(contentLength.trim()));
            } else {
                bodyEnd = position;
                while (bodyEnd < data.length && data[bodyEnd] != 0) {
                    bodyEnd++;
                }
            }
            body = new String(data, position, bodyEnd - position, StandardCharsets.UTF_8);
            // Skips the NUL that ends the frame.
            return bodyEnd + 1;
        }

        private static int lineEnd(byte[] data, int position) {
            while (position < data.length && data[position] != '\n' && data[position] != 0) {
                position++;
            }
            return position;
        }

        private static int next(byte[] data, int lineEnd) {
            return lineEnd < data.length && data[lineEnd] == '\n' ? lineEnd + 1 : lineEnd;
        }

        private static String line(byte[] data, int start, int end) {
            if (end > start && data[end - 1] == '\r') {
                end--;
            }
            return new String(Arrays.copyOfRange(data, start, end), StandardCharsets.UTF_8);
        }
    }

    private static String compile(String command, Map<String, String> headers, String body) {
        StringBuilder frame = new StringBuilder(command).append('\n');
        boolean escaped = !"CONNECT".equals(command);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            frame.append(escaped ? escape(header.getKey()) : header.getKey()).append(':')
                    .append(escaped ? escape(header.getValue()) : header.getValue()).append('\n');
        }
        frame.append('\n');
        if (body != null) {
            frame.append(body);
        }
        return frame.append('\0').toString();
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char n = value.charAt(++i);
                out.append(n == 'r' ? '\r' : n == 'n' ? '\n' : n == 'c' ? ':' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
