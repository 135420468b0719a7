/*
 * Sets up the fade and direction of a SwipeDismissBehavior and pauses or resumes swipeToken with
 * the SwipeManager singleton as touches start and end on the child. swipeToken must be assigned
 * before onTouchEvent is called, because the helper passes it on as is.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Pauses the swipe token while a child is pressed and resumes it when the touch ends.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SwipeDismissTouchHelper {

  public SwipeManager.SwipeToken swipeToken;

  public SwipeDismissTouchHelper(@NonNull SwipeDismissBehavior<?> behavior) {
    // The child starts fading after being dragged 10% of its width and is fully faded at 60%;
    // direction 0 is start-to-end in SwipeDismissBehavior.
    behavior.setStartAlphaSwipeDistance(.1F);

    behavior.setEndAlphaSwipeDistance(0.6F);
    behavior.setSwipeDirection(0);
  }

  public void onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Pausing happens only when the press lands inside the child's bounds. Up and cancel
        // always resume, even if nothing was paused.
        if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
          SwipeManager.getInstance().pauseSwipe(swipeToken);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        SwipeManager.getInstance().resumeSwipe(swipeToken);
        break;
      default:
        break;
    }
  }

  public boolean isSwipeable(View view) {
    return view instanceof SwipeableView;
  }
}
