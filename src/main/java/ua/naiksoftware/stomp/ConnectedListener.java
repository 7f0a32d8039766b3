package ua.naiksoftware.stomp;

/**
 * Empty and package-private, so only code in ua.naiksoftware.stomp can refer to it.
 */
class ConnectedListener {
}
