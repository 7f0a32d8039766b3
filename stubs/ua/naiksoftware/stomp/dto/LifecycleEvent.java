/*
 * Small working replacement for StompProtocolAndroid's ua.naiksoftware.stomp.dto.LifecycleEvent (the
 * library is only partly vendored in the first commit and no registry serves it). Written from its
 * callers: WebSocketManager, MapActivity and MyDevicesActivity read the type, WebSocketManager the
 * exception of an ERROR.
 */
package ua.naiksoftware.stomp.dto;

/**
 * One change of the STOMP link's state, as StompClient.lifecycle() emits it.
 */
public class LifecycleEvent {

    public enum Type {
        /** The WebSocket is open; the client has sent CONNECT. */
        OPENED,
        /** The WebSocket closed. */
        CLOSED,
        /** The WebSocket failed, or the server sent an ERROR frame. */
        ERROR,
        /** Nothing came from the server within the negotiated heart-beat time. */
        FAILED_SERVER_HEARTBEAT
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    /**
     * The cause of an ERROR event; null for the other types.
     */
    public Exception getException() {
        return exception;
    }
}
