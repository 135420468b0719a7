package app.common;

import com.bumptech.glide.request.Request;

/**
 * Decides for the requests it coordinates whether each may set its image and report its state.
 */
public interface RequestCoordinator {
    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCompleted(Request request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);
}
