package app.common;

/**
 * Posted when the network disconnects.
 */
public final class OnNetworkDisconnectedEvent {
}
