package app.common;

/**
 * Posted when the network connects.
 */
public final class OnNetworkConnectedEvent {
}
