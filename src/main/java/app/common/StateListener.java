/*
 * Declares a single callback that receives an enabled flag and an int state.
 */
package app.common;

public interface StateListener {
    void onStateChanged(boolean enabled, int state);
}
