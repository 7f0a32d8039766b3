/*
 * Small working replacement for StompProtocolAndroid's ua.naiksoftware.stomp.Stomp (the library is
 * only partly vendored in the first commit and no registry serves it). Written from its one caller,
 * WebSocketManager: Stomp.over(Stomp.ConnectionProvider.OKHTTP, url, httpHeaders).
 */
package ua.naiksoftware.stomp;

import java.util.Map;

import ua.naiksoftware.stomp.provider.MyOkhttpClient;

public class Stomp {

    /**
     * How the WebSocket is opened. OKHTTP uses the first commit's provider.MyOkhttpClient.
     */
    public enum ConnectionProvider {
        OKHTTP
    }

    /**
     * Makes a client for a ws:// or wss:// address; nothing is opened until connect().
     *
     * @param connectHttpHeaders headers of the WebSocket handshake (the session cookie)
     */
    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders) {
        return new StompClient(uri, connectHttpHeaders, new MyOkhttpClient());
    }
}
