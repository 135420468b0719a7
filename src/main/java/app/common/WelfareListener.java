/*
 * Joins BaseListener and ExtraListener into one type without adding members.
 */
package app.common;

public interface WelfareListener extends BaseListener, ExtraListener {
}
