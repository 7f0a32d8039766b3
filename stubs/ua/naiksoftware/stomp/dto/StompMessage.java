/*
 * Small working replacement for StompProtocolAndroid's ua.naiksoftware.stomp.dto.StompMessage (the
 * library is only partly vendored in the first commit and no registry serves it). Written from its
 * callers: MapActivity and MyDevicesActivity parse getPayload() as JSON.
 */
package ua.naiksoftware.stomp.dto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A STOMP frame received from the server (a MESSAGE on a subscribed topic).
 */
public class StompMessage {

    private final String stompCommand;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String stompCommand, Map<String, String> headers, String payload) {
        this.stompCommand = stompCommand;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.payload = payload;
    }

    /**
     * The frame body, decoded as UTF-8; empty when the frame has none.
     */
    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return stompCommand + " " + headers + " " + payload;
    }
}
