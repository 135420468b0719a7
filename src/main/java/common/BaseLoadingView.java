/*
 * Runs a linear 0-to-1 ValueAnimator and hands each frame, each repeat and the stop to subclass
 * hooks, with the repeat count and mode taken from the subclass. startAnim first stops any
 * animator already running, so only one drives the view, and detaching from the window stops it as
 * well.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading view driven by a ValueAnimator from 0 to 1; subclasses draw each animated value.
 */
public abstract class BaseLoadingView extends View {
    public ValueAnimator animator;

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView runs inside the superclass constructor, before the subclass's own field
        // initialisers, so a subclass must not depend on its initialised fields there.
        initView();
    }

    public abstract void initView();

    public abstract void handleAnimationRepeat(Animator animator);

    public abstract void handleAnimationUpdate(ValueAnimator valueAnimator);

    public abstract void handleAnimationStop();

    public abstract int getAnimationState();

    public abstract int getRepeatCount();

    public abstract int getRepeatMode();

    public void startAnim(long duration) {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        animator.setRepeatMode(getRepeatMode());
        animator.addUpdateListener(this::handleAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                handleAnimationRepeat(animation);
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            // Update listeners are removed before cancel so no further frame reaches
            // handleAnimationUpdate. handleAnimationStop runs only when an animator existed, so a
            // second stopAnim call does nothing.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
            handleAnimationStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }
}
