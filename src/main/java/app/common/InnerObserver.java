/*
 * Inner subscriber of a merge-style operator. It keeps its own upstream Disposable through
 * AtomicReference and chooses a queue when it is subscribed, either the fused source itself or a
 * new queue. It then forwards values, errors and completion to the MergeParent, which drains the
 * queue. onSubscribe must run before onNext, because it sets sourceMode and queue.
 */
package app.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.QueueDrainHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that feeds its values into a queue owned by a parent and reports its events to that parent.
 */
public final class InnerObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

  public final MergeParent<T> parent;

  public final int prefetch;
  public volatile boolean done;

  public int sourceMode;

  public SimpleQueue<T> queue;

  public InnerObserver(MergeParent<T> parent, int prefetch) {
    this.parent = parent;
    this.prefetch = prefetch;
  }

  public boolean isDone() {
    return done;
  }

  public SimpleQueue<T> getQueue() {
    return queue;
  }

  public void setDone() {
    done = true;
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed(get());
  }

  @Override
  public void onSubscribe(Disposable s) {
    // setOnce keeps only the first Disposable; a second onSubscribe is refused by DisposableHelper
    // and changes nothing here.
    if (DisposableHelper.setOnce(this, s)) {
      if (s instanceof ReactiveSource) {
        @SuppressWarnings("unchecked")
        ReactiveSource<T> qs = (ReactiveSource<T>) s;

        // ask for sync (1) or async (2) fusion
        int m = qs.requestFusion(3);

        // In sync fusion the source is itself the full, finite queue, so the observer is finished
        // at once and the parent is told to drain it.
        if (m == 1) {
          sourceMode = m;
          queue = qs;
          done = true;
          parent.innerComplete(this);
          return;
        }
        // In async fusion values arrive in the source's own queue, and each onNext is only a
        // signal to drain.
        if (m == 2) {
          sourceMode = m;
          queue = qs;
          return;
        }
      }

      // Without fusion, a negative capacity hint makes createQueue build an unbounded linked-array
      // queue with chunks of prefetch size.
      queue = QueueDrainHelper.createQueue(-prefetch);
    }
  }

  @Override
  public void onNext(T t) {
    // Mode 0 means no fusion, so the value itself is handed to the parent; fused modes ignore t
    // because the value is already in the queue.
    if (sourceMode == 0) {
      parent.innerNext(this, t);
    } else {
      parent.drain();
    }
  }

  @Override
  public void onError(Throwable e) {
    parent.innerError(this, e);
  }

  @Override
  public void onComplete() {
    parent.innerComplete(this);
  }
}
