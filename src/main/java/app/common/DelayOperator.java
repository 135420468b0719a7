/*
 * Delays each signal of an upstream Flowable by a fixed time on a worker taken from a Scheduler.
 * subscribeActual creates one worker per subscriber, wraps the downstream and subscribes a
 * DelaySubscriber, which turns every onNext, onComplete and onError into a Runnable queued on that
 * worker with the delay. Requests and cancellation go straight to upstream, and the worker is
 * disposed after a terminal task runs or on cancel.
 */
package app.common;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.subscribers.SerializedSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class DelayOperator<T> extends AbstractFlowableWithUpstream<T, T> {
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    /**
     * Sits between upstream and downstream and acts as the downstream's Subscription; upstream is
     * set once in onSubscribe and must be set before request or cancel is called.
     */
    public static final class DelaySubscriber<T> implements FlowableSubscriber<T>, Subscription {
        public final long delay;
        public final boolean delayError;
        public final Subscriber<? super T> downstream;
        public final TimeUnit unit;
        public Subscription upstream;
        public final Scheduler.Worker worker;

        public DelaySubscriber(Subscriber<? super T> downstream, long delay, TimeUnit timeUnit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = downstream;
            this.delay = delay;
            this.unit = timeUnit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // Keeps the subscription and hands this downstream only when SubscriptionHelper.validate accepts it.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            this.worker.enqueue(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public void onNext(T t) {
            this.worker.enqueue(new OnNextTask(t), this.delay, this.unit);
        }

        /**
         * Demand passes through unchanged, so items still waiting out their delay on the worker
         * already count against what downstream requested.
         */
        @Override
        public void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            // Cancelling upstream first stops new signals from arriving, then the worker shared by
            // all queued tasks of this subscription is disposed.
            this.upstream.cancel();
            this.worker.dispose();
        }

        @Override
        public void onError(Throwable error) {
            // With delayError false the error is queued with zero delay, so it can reach
            // downstream ahead of items still waiting out their delay; with true it waits the same
            // delay as the items.
            this.worker.enqueue(new OnErrorTask(error), this.delayError ? this.delay : 0L, this.unit);
        }

        public final class OnCompleteTask implements Runnable {
            public OnCompleteTask() {
            }


            @Override
            public void run() {
                // Disposing in finally ends the worker even when downstream onComplete throws.
                try {
                    DelaySubscriber.this.downstream.onComplete();
                } finally {
                    DelaySubscriber.this.worker.dispose();
                }
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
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

            /**
             * Item tasks leave the worker running, since more items or a terminal signal may
             * follow on it.
             */
            @Override
            public void run() {
                DelaySubscriber.this.downstream.onNext((T) this.value);
            }
        }
    }

    public DelayOperator(Flowable<T> source, long delay, TimeUnit timeUnit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }


    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        // Without delayError the downstream is wrapped in a SerializedSubscriber before subscribing.
        Subscriber downstream = this.delayError ? subscriber : new SerializedSubscriber<>(subscriber);
        // One worker per subscription; every task of this subscriber shares it, which ties them
        // all to its disposal.
        Scheduler.Worker worker = this.scheduler.createWorker();
        source.subscribe(new DelaySubscriber<>(downstream, this.delay, this.unit, worker, this.delayError));
    }
}
