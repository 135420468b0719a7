package app.common;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Schedules Runnables on Workers, directly, delayed or periodically.
 */
public abstract class Scheduler {

    /**
     * The tolerance for a clock drift in nanoseconds where the periodic scheduler will rebase.
     * <p>
     * The associated system parameter, {@code rx2.scheduler.drift-tolerance}, expects its value in minutes.
     */
    public static final long driftTolerance;

    static {
        // Read once at class load as minutes with a default of 15; 15 minutes is 900,000,000,000
        // ns.
        long minutes = Long.getLong("rx2.scheduler.drift-tolerance", 15);
        driftTolerance = TimeUnit.MINUTES.toNanos(minutes);
    }

    /**
     * Creates a new Worker that runs the scheduled actions.
     *
     * @return a Worker to run the actions
     */
    public abstract Worker createWorker();

    /**
     * Returns the 'current time' of the Scheduler.
     * <p>
     * The default implementation uses {@link System#currentTimeMillis()} and
     * converts the result to the requested time unit.
     *
     * @param unit the target time unit
     * @return the 'current time' the Scheduler considers to be 'now'.
     */
    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Schedules a cancelable action to be executed.
     *
     * @param run the Runnable to execute
     * @return the Disposable instance that let's one cancel this particular task.
     */
    public Disposable schedule(Runnable run) {
        return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules a cancelable action to be executed after a delay.
     *
     * @param run   the Runnable to execute
     * @param delay the time to "wait" before executing the action
     * @param unit  the time unit of the delay parameter
     * @return the Disposable instance that let's one cancel this particular task.
     */
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();

        // The result of RxJavaPlugins.onSchedule(run) is scheduled, not run itself.
        final Runnable task = RxJavaPlugins.onSchedule(run);

        // Each call creates its own Worker, and the ScheduledRunnable disposes it after its single
        // run.
        ScheduledRunnable sr = new ScheduledRunnable(task, w);

        w.enqueue(sr, delay, unit);

        return sr;
    }

    /**
     * Schedules a cancelable periodic action to be executed.
     *
     * @param run          the Runnable to execute
     * @param initialDelay the time to "wait" before executing the action
     * @param period       the period at which the periodic task re-occurs
     * @param unit         the time unit of the delay parameter
     * @return the Disposable instance that let's one cancel this particular task.
     */
    public Disposable schedulePeriodic(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        PeriodicTask periodicTask = new PeriodicTask(decoratedRun, w);

        Disposable d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);
        // When the worker returns EmptyDisposable.INSTANCE, that value is handed back instead of the task
        // wrapper.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return periodicTask;
    }


    /**
     * Runs actions on a scheduler, directly, delayed or periodically.
     */
    public abstract static class Worker implements Disposable {
        public Disposable schedule(Runnable work) {
            return enqueue(work, 0L, TimeUnit.NANOSECONDS);
        }


        /**
         * Returns the 'current time' of the Worker.
         * <p>
         * The default implementation uses {@link System#currentTimeMillis()} and
         * converts the result to the requested time unit.
         *
         * @param unit the target time unit
         * @return the 'current time' the Worker considers to be 'now'.
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a cancelable action to be executed, potentially with a delay, and
         * allows periodic execution of this action at a fixed frequency.
         */
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

            // sd is built from first; first.replace receives the initial enqueue result, and every
            // later run passes its next enqueue result to sd.replace.
            final SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            // All timing is kept in nanoseconds: a 100 ms period becomes 100,000,000 ns, and the
            // first start is now plus initialDelay.
            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            ScheduledPeriodicTask scheduledPeriodic =
                    new ScheduledPeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            // The first run is enqueued with initialDelay in the caller's unit; later runs use
            // computed nanosecond delays.
            Disposable d = enqueue(scheduledPeriodic, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            // The returned sd is updated by the periodic task with each re-scheduled run
            first.replace(d);

            return sd;
        }

        /**
         * Enqueues an action for execution after the specified delay and returns a Disposable
         * allowing the cancellation of this particular task.
         *
         * @param action the action to execute
         * @param delay  the time to delay the execution
         * @param unit   the time unit
         * @return the Disposable instance to allow cancelling this particular task
         */
        public abstract Disposable enqueue(Runnable action, long delay, TimeUnit unit);

        /**
         * The class that schedules the periodic tasks and reschedules them
         * if necessary.
         */
        public final class ScheduledPeriodicTask implements Runnable {

            public final Runnable task;
            public final SequentialDisposable tasks;
            public final long period;

            public long count;
            public long lastTime;
            public long startInNanoseconds;

            public ScheduledPeriodicTask(long firstStartInNanoseconds, Runnable task, long firstNowNanoseconds,
                                         SequentialDisposable tasks, long periodInNanoseconds) {
                this.task = task;
                this.tasks = tasks;
                this.period = periodInNanoseconds;
                this.lastTime = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                // The task runs before rescheduling, so a task that throws is never enqueued
                // again.
                task.run();

                // Rescheduling stops once tasks reports disposed.
                if (!tasks.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + driftTolerance < lastTime
                            || nowNanoseconds >= lastTime + period + driftTolerance) {
                        // Rebase example in ms: with period 100, now 10,000 and count going from 4
                        // to 5, nextTick is 10,100 and start becomes 9,600.
                        nextTick = nowNanoseconds + period;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startInNanoseconds = nextTick - (period * (++count));
                    } else {
                        // Ticks stay on the grid start + count * period, so late runs do not add
                        // up; with start 1,000 ms and period 100 ms, the third reschedule targets
                        // 1,300 ms.
                        nextTick = startInNanoseconds + (++count * period);
                    }
                    lastTime = nowNanoseconds;

                    // The delay is zero or negative when a run overran its slot, and it is passed
                    // to enqueue unchanged.
                    long delay = nextTick - nowNanoseconds;
                    tasks.replace(enqueue(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }

    }

    /**
     * Wrapper for a periodic task.
     */
    public static final class PeriodicTask implements Disposable, Runnable {
        public final Runnable task;
        public final Worker worker;

        public volatile boolean disposed;

        public PeriodicTask(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // A disposed task returns without running.
            if (disposed) {
                return;
            }
            try {
                task.run();
            } catch (Throwable e) {
                // After Exceptions.throwIfFatal, any failure disposes the worker before being
                // rethrown through ExceptionHelper.wrapOrThrow.
                Exceptions.throwIfFatal(e);
                worker.dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // Disposing the task also disposes the worker created for it in schedulePeriodic.
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /**
     * Wrapper of the task runnable that tracks scheduled and completed runs.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {

        public final Runnable task;

        public final Worker worker;

        /* Due to thread-reuse, this thread reference only can be used for
         * comparison.
         */
        public Thread thread;

        public ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Records the running thread so that a dispose from inside the task can be told apart
            // from an outside call.
            thread = Thread.currentThread();
            try {
                task.run();
            } finally {
                // Disposes even when the task throws, so the per-call worker is always released.
                dispose();
                thread = null;
            }
        }

        @Override
        public void dispose() {
            // When called from within its own run on a CancellableWorker, the worker is shut down
            // instead of disposed.
            if (thread == Thread.currentThread() && worker instanceof CancellableWorker) {
                CancellableWorker tw = (CancellableWorker) worker;
                tw.shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // Disposed state is read from the worker rather than tracked here.
            return worker.isDisposed();
        }
    }
}
