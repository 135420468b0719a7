package app.common;

import java.util.concurrent.TimeUnit;

/**
 * Moves each signal from the source later by delay on a scheduler worker. Errors are delayed only
 * when delayError is set.
 */
public final class DelayOperator<T> extends zq<T, T> {
    public final long delay;
    public final TimeUnit unit;
    public final io scheduler;
    public final boolean delayError;

    public static final class DelaySubscriber<T> implements vn<T>, k50 {
        public final long delay;
        public final boolean delayError;
        public final j50<? super T> downstream;
        public final TimeUnit unit;
        public k50 upstream;
        public final io.c worker;

        public DelaySubscriber(j50<? super T> downstream, long delay, TimeUnit timeUnit, io.c worker2, boolean delayError) {
            this.downstream = downstream;
            this.delay = delay;
            this.unit = timeUnit;
            this.worker = worker2;
            this.delayError = delayError;
        }

        @Override
        public void a(k50 subscription) {
            // Keeps the subscription and hands this downstream only when hy.g accepts it.
            if (hy.g(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.a(this);
            }
        }

        @Override
        public void onComplete() {
            this.worker.c(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public void onNext(T t) {
            this.worker.c(new OnNextTask(t), this.delay, this.unit);
        }

        @Override
        public void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            // Stops upstream first, then disposes this subscriber's own worker.
            this.upstream.cancel();
            this.worker.dispose();
        }

        @Override
        public void onError(Throwable th) {
            // Without delayError the error is scheduled with zero delay, so it can overtake items
            // that are still waiting.
            this.worker.c(new OnErrorTask(th), this.delayError ? this.delay : 0L, this.unit);
        }

        public final class OnCompleteTask implements Runnable {
            public OnCompleteTask() {
            }


            @Override
            public void run() {
                // The worker is disposed after the terminal signal, even if downstream throws.
                try {
                    DelaySubscriber.this.downstream.onComplete();
                } finally {
                    DelaySubscriber.this.worker.dispose();
                }
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable th) {
                this.error = th;
            }

            @Override
            public void run() {
                try {
                    DelaySubscriber.this.downstream.onError(error);
                } finally {
                    DelaySubscriber.this.worker.dispose();
                }
            }
        }

        public final class OnNextTask implements Runnable {
            public final Object value;

            public OnNextTask(Object t) {
                this.value = t;
            }

            @Override
            public void run() {
                // Item tasks leave the worker running; only the terminal tasks dispose it.
                DelaySubscriber.this.downstream.onNext((T) this.value);
            }
        }
    }

    public DelayOperator(tn<T> source, long delay, TimeUnit timeUnit, io scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }


    @Override
    public void x(j50<? super T> subscriber) {
        // Without delayError the downstream is wrapped in pz before subscribing.
        j50 downstream = this.delayError ? subscriber : new pz<>(subscriber);
        // Each subscriber gets its own worker, which is disposed on cancel or after a terminal
        // signal.
        io.c worker = this.scheduler.a();
        b.w(new DelaySubscriber<>(downstream, this.delay, this.unit, worker, this.delayError));
    }
}
