package app.common;

/**
 * A Worker that a task running on it can shut down from inside its own run.
 */
public abstract class CancellableWorker extends Scheduler.Worker {
    public abstract void shutdown();
}
