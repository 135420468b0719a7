/*
 * Listener contract that reports a boolean running state whenever it changes.
 */
package app.common;

public interface StateCallback {

    void onStateChanged(boolean running);
}
