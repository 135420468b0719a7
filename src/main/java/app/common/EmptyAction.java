/*
 * No-op RxJava Action, used as the completion handler by subscribeIgnoreError.
 */
package app.common;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
