/*
 * Runs a primary Glide request together with a thumbnail request and answers their coordinator
 * queries. The thumbnail may set an image only until the primary succeeds, and only the primary
 * reports status changes and completion. All state is read and written under one shared lock.
 * setRequests must come before begin, clear or pause, since those call into both requests. Queries
 * go to an optional parent first, and a primary success clears a thumbnail that has not finished.
 */
package app.common;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

/**
 * Coordinates a primary request and a thumbnail request that are started together.
 */
public class PairRequestCoordinator implements RequestCoordinator, Request {
  @Nullable
  public final RequestCoordinator parent;
  /**
   * Every state read and write synchronizes on this object, including the isAnyComplete check made
   * from within other locked methods.
   */
  public final Object lock;
  public volatile Request primary;
  public volatile Request thumb;

  @GuardedBy("requestLock")
  public RequestState primaryState = RequestState.CLEARED;
  @GuardedBy("requestLock")
  public RequestState thumbState = RequestState.CLEARED;

  // True while begin() runs; clear() resets it so that the primary request is not started.
  @GuardedBy("requestLock")
  public boolean inBegin;

  public PairRequestCoordinator(Object lock, @Nullable RequestCoordinator parent) {
    this.lock = lock;
    this.parent = parent;
  }

  public void setRequests(Request primary, Request thumb) {
    this.primary = primary;
    this.thumb = thumb;
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (lock) {
      // With the primary in SUCCESS, the thumbnail gets false and the primary gets true; before
      // that, both may set an image if the parent allows it.
      return parentCanSetImage() && (request.equals(primary)
          || primaryState != RequestState.SUCCESS);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (lock) {
      // Status changes are reported only for the primary, and only while neither request has
      // succeeded.
      return parentCanNotifyStatusChanged() && request.equals(primary) && !isAnyComplete();
    }
  }

  @Override
  public boolean canNotifyCompleted(Request request) {
    synchronized (lock) {
      // A paused primary cannot report completion even when it is the primary.
      return parentCanNotifyCompleted() && request.equals(primary)
          && primaryState != RequestState.PAUSED;
    }
  }

  @GuardedBy("requestLock")
  public final boolean parentCanNotifyStatusChanged() {
    // A missing parent allows everything; the same holds for the two checks below.
    return parent == null || parent.canNotifyStatusChanged(this);
  }

  @GuardedBy("requestLock")
  public final boolean parentCanNotifyCompleted() {
    return parent == null || parent.canNotifyCompleted(this);
  }

  @GuardedBy("requestLock")
  public final boolean parentCanSetImage() {
    return parent == null || parent.canSetImage(this);
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      return parentIsAnyResourceSet() || isAnyComplete();
    }
  }

  @GuardedBy("requestLock")
  public final boolean parentIsAnyResourceSet() {
    // Unlike the permission checks, a missing parent here counts as "no resource set".
    return parent != null && parent.isAnyResourceSet();
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (lock) {
      // Thumbnail success is recorded only locally and is not forwarded to the parent.
      if (request.equals(thumb)) {
        thumbState = RequestState.SUCCESS;
        return;
      }
      primaryState = RequestState.SUCCESS;
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
      // Once the primary succeeds, an unfinished thumbnail is cleared because its image can no
      // longer be set.
      if (!thumbState.isComplete()) {
        thumb.clear();
      }
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (lock) {
      // Any request other than the primary is treated as the thumbnail.
      if (!request.equals(primary)) {
        thumbState = RequestState.FAILED;
        return;
      }
      primaryState = RequestState.FAILED;
      if (parent != null) {
        parent.onRequestFailed(this);
      }
    }
  }

  public final boolean isAnyComplete() {
    synchronized (lock) {
      return primaryState == RequestState.SUCCESS || thumbState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isEquivalentTo(Request request) {
    if (!(request instanceof PairRequestCoordinator)) {
      return false;
    }

    PairRequestCoordinator other = (PairRequestCoordinator) request;
    // Pairs are compared slot by slot; a null request matches only another null request.
    return (primary == null
        ? other.primary == null : primary.isEquivalentTo(other.primary))
        && (thumb == null ? other.thumb == null
            : thumb.isEquivalentTo(other.thumb));
  }

  @Override
  public void begin() {
    synchronized (lock) {
      inBegin = true;
      try {
        // The thumbnail is started first, and is skipped once the primary has already succeeded.
        if (primaryState != RequestState.SUCCESS && thumbState != RequestState.RUNNING) {
          thumbState = RequestState.RUNNING;
          thumb.begin();
        }
        // If thumb.begin() leads to clear() on this thread, the reentrant lock lets clear() reset
        // inBegin, and the primary is then not started.
        if (inBegin && primaryState != RequestState.RUNNING) {
          primaryState = RequestState.RUNNING;
          primary.begin();
        }
      } finally {
        inBegin = false;
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      inBegin = false;
      // Both states are set to CLEARED before the requests themselves are cleared.
      thumbState = primaryState = RequestState.CLEARED;
      thumb.clear();
      primary.clear();
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      // A request already in a complete state keeps that state and is not paused.
      if (!thumbState.isComplete()) {
        thumbState = RequestState.PAUSED;
        thumb.pause();
      }
      if (!primaryState.isComplete()) {
        primaryState = RequestState.PAUSED;
        primary.pause();
      }
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      // Only the primary counts; a successful thumbnail alone does not make the pair complete.
      return primaryState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
      return primaryState == RequestState.CLEARED;
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return primaryState == RequestState.RUNNING;
    }
  }
}
