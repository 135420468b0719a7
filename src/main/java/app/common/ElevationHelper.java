package app.common;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(21)
public class ElevationHelper {

  public static void applyElevation(@NonNull View view, float elevation) {
    StateListAnimator stateListAnimator = new StateListAnimator();
    int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

    // Enabled and liftable but not lifted: no elevation
    int[] disabledState = {android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted};
    ObjectAnimator elevationAnimator =
        ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration);
    stateListAnimator.addState(disabledState, elevationAnimator);
    // This broader set must come after disabledState: a StateListAnimator runs the first entry
    // that matches, so swapping them would raise liftable views that are not lifted too.
    int[] enabledState = {android.R.attr.enabled};
    ObjectAnimator translationZAnimator =
        ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration);
    stateListAnimator.addState(enabledState, translationZAnimator);

    // Any other state: drop the elevation immediately.
    int[] emptyState = {};
    ObjectAnimator emptyAnimator =
        ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0);
    // An empty set matches every state, so it has to stay last.
    stateListAnimator.addState(emptyState, emptyAnimator);

    view.setStateListAnimator(stateListAnimator);
  }
}
