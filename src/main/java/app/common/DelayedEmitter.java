package app.common;

import androidx.annotation.NonNull;

/**
 * Emits the value once, then waits delayMillis before completing.
 */
@SuppressWarnings({"SpellCheckingInspection"})
public final class DelayedEmitter implements EmitterSource<String> {
    public final String value;
    public final long delayMillis;

    public DelayedEmitter(@NonNull String t, long delayMillis) {
        value = t;
        this.delayMillis = delayMillis;
    }

    @Override
    public void subscribe(@NonNull DisposableSink<String> e) throws Exception {
        if (!e.isDisposed()) {
            try {
                e.onNext(this.value);
                // The sleep only delays completion. The value has already gone out before the
                // wait.
                Thread.sleep(this.delayMillis);
            } catch (Exception exception) {
                // Ignored; the emitter is completed below either way.
            } finally {
              // Runs in finally, so the emitter completes even when the sleep is interrupted.
              e.onComplete();
            }
        }
    }
}
