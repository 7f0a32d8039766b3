/*
 * Stand-in for the tracking platform's server (which can't be had here): its STOMP 1.2 endpoint
 * over WebSocket at <endPoint>webSocket/websocket, one StompLink per connection of a logged-in user.
 */
package com.elviren.stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * CONNECT/CONNECTED with heart-beats, SUBSCRIBE (the "Init" destinations answered at once from the
 * server's state, every destination kept for the server's pushes), UNSUBSCRIBE, DISCONNECT, RECEIPT.
 */
class StompLink extends WebSocketListener {

    final int userId;
    private final TrackerServer server;
    /** Subscription id to destination. */
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger messageIds = new AtomicInteger();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private ScheduledFuture<?> beats;

    StompLink(TrackerServer server, int userId) {
        this.server = server;
        this.userId = userId;
    }

    /** Sends a MESSAGE to every subscription of the destination. */
    void message(String destination, String body) {
        WebSocket socket = webSocket;
        if (socket == null || !connected) {
            return;
        }
        for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
            if (subscription.getValue().equals(destination)) {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("destination", destination);
                headers.put("subscription", subscription.getKey());
                headers.put("message-id", String.valueOf(messageIds.incrementAndGet()));
                headers.put("content-type", "application/json;charset=UTF-8");
                headers.put("content-length", String.valueOf(body.getBytes(StandardCharsets.UTF_8).length));
                socket.send(frame("MESSAGE", headers, body));
            }
        }
    }

    void close() {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.close(1000, null);
        }
        drop();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        server.links.add(this);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Each WebSocket text is cut at every NUL, and the body after the blank line is never
        // read. STOMP 1.2 instead takes a body of content-length bytes, which may hold NULs.
        for (String raw : text.split("\0")) {
            String frame = raw.replace("\r\n", "\n").replaceFirst("^\n+", "");
            if (frame.isEmpty()) {
                continue; // a heart-beat
            }
            int headEnd = frame.indexOf("\n\n");
            String[] lines = (headEnd < 0 ? frame : frame.substring(0, headEnd)).split("\n");
            String command = lines[0];
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                String key = colon < 0 ? lines[i] : lines[i].substring(0, colon);
                String value = colon < 0 ? "" : lines[i].substring(colon + 1);
                boolean escaped = !command.equals("CONNECT") && !command.equals("STOMP");
                headers.putIfAbsent(escaped ? unescape(key) : key, escaped ? unescape(value) : value);
            }
            handle(webSocket, command, headers);
        }
    }

    private void handle(WebSocket socket, String command, Map<String, String> headers) {
        if (!connected && !command.equals("CONNECT") && !command.equals("STOMP")) {
            error(socket, "Not connected: send CONNECT first");
            return;
        }
        switch (command) {
            case "CONNECT":
            case "STOMP": {
                // heart-beat cx,cy: the client can beat every cx ms and wants a server beat every
                // cy ms. The server beats every cy ms and needs no client beats.
                long wanted = 0;
                String[] beat = headers.getOrDefault("heart-beat", "0,0").split(",");
                if (beat.length == 2) {
                    wanted = Long.parseLong(beat[1].trim());
                }
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("version", "1.2");
                reply.put("heart-beat", wanted + ",0");
                reply.put("server", "tracker-platform-stand-in");
                connected = true;
                socket.send(frame("CONNECTED", reply, null));
                if (wanted > 0) {
                    synchronized (this) {
                        beats = server.timer.scheduleAtFixedRate(() -> socket.send("\n"), wanted, wanted, TimeUnit.MILLISECONDS);
                    }
                }
                return;
            }
            case "SUBSCRIBE": {
                String id = headers.get("id");
                String destination = headers.get("destination");
                if (id == null || destination == null) {
                    error(socket, "SUBSCRIBE needs id and destination");
                    return;
                }
                subscriptions.put(id, destination);
                receipt(socket, headers);
                JsonObject answer = server.initAnswer(userId, destination);
                if (answer != null) {
                    message(destination, server.gson.toJson(answer));
                }
                return;
            }
            case "UNSUBSCRIBE":
                subscriptions.remove(String.valueOf(headers.get("id")));
                receipt(socket, headers);
                return;
            // SEND only gets its RECEIPT here. Its body reaches no subscriber, unlike a STOMP
            // server, which passes a SENT message on to its destination.
            case "SEND":
                receipt(socket, headers);
                return;
            case "DISCONNECT":
                receipt(socket, headers);
                socket.close(1000, null);
                drop();
                return;
            // ACK, NACK, BEGIN, COMMIT and ABORT are STOMP 1.2 client commands. This stub does not
            // handle them, so they land here and get an ERROR frame.
            default:
                error(socket, "Unknown command " + command);
        }
    }

    private void receipt(WebSocket socket, Map<String, String> headers) {
        String receipt = headers.get("receipt");
        if (receipt != null) {
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("receipt-id", receipt);
            socket.send(frame("RECEIPT", reply, null));
        }
    }

    /**
     * STOMP 1.2 has the server close the connection after an ERROR frame. Here the frame is only
     * sent, and the link and its subscriptions stay as they were.
     */
    private void error(WebSocket socket, String message) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("message", message);
        socket.send(frame("ERROR", reply, null));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        drop();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        drop();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        drop();
    }

    private synchronized void drop() {
        connected = false;
        subscriptions.clear();
        server.links.remove(this);
        if (beats != null) {
            beats.cancel(false);
            beats = null;
        }
    }

    private static String frame(String command, Map<String, String> headers, String body) {
        StringBuilder frame = new StringBuilder(command).append('\n');
        boolean escaped = !command.equals("CONNECTED");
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
                char next = value.charAt(++i);
                // A backslash followed by any other letter, such as t, gives that letter
                // unchanged. STOMP 1.2 treats an undefined escape as a fatal protocol error.
                out.append(next == 'r' ? '\r' : next == 'n' ? '\n' : next == 'c' ? ':' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
