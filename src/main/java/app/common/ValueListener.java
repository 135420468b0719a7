/*
 * Callback that receives a single AdResult through onValue.
 */
package app.common;

public interface ValueListener {
    void onValue(AdResult result);
}
