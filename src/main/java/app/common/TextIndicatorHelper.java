/*
 * Manages the error and helper captions under a Material TextInputLayout: it adds and removes
 * their TextViews and switches which one is visible. Indicator states are 0 for none, 1 for error
 * and 2 for helper. currentState is what is on screen, and pendingState is the target chosen by
 * the setters. setErrorText, setHelperText, hideError and hideHelper each pick a pendingState and
 * pass both states to updateIndicator, which either cross-fades with an AnimatorSet or switches
 * views immediately. Both views share one FrameLayout inside a horizontal LinearLayout; the row is
 * created in the input layout on first use and hidden when its child count reaches zero.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class TextIndicatorHelper {
    public final Context context;
    /**
     * Distance in pixels the incoming caption slides down from, read once from the Material
     * caption dimension.
     */
    public final float captionTranslationY;
    public boolean errorEnabled;
    /**
     * Exists only while the error is enabled; null otherwise.
     */
    @Nullable
    public TextView errorView;
    @Nullable
    public CharSequence errorContentDescription;
    public int errorTextAppearance;
    @Nullable
    public ColorStateList errorTextColors;
    public boolean helperEnabled;
    @Nullable
    public TextView helperView;
    @Nullable
    public CharSequence errorText;
    public CharSequence helperText;
    public int helperTextAppearance;
    @Nullable
    public ColorStateList helperTextColors;
    /**
     * Horizontal row added to inputLayout by the first addIndicatorView; it holds frameContainer
     * and any indicator whose index is not a frame index.
     */
    public LinearLayout container;
    /**
     * Number of indicator views added and not yet removed; the row is hidden when this drops to
     * zero.
     */
    public int childCount;
    /**
     * Stacks the error and helper views in the same spot, so only visibility and alpha decide
     * which one is seen.
     */
    public FrameLayout frameContainer;
    /**
     * Indicator on screen; updated only when a switch completes.
     */
    public int currentState;
    /**
     * Target indicator set by the setters; it can differ from currentState while an animation
     * runs.
     */
    public int pendingState;
    /**
     * Running switch animation; null once it ends.
     */
    @Nullable
    public Animator currentAnimator;
    public Typeface typeface;
    @NonNull
    public final TextInputLayout inputLayout;

    public TextIndicatorHelper(@NonNull TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.inputLayout = textInputLayout;
        this.captionTranslationY = this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void setErrorContentDescription(@Nullable CharSequence errorContentDescription) {
        this.errorContentDescription = errorContentDescription;
        if (this.errorView != null) {
            this.errorView.setContentDescription(errorContentDescription);
        }

    }

    public void setErrorEnabled(boolean isErrorEnable) {
        if (this.errorEnabled != isErrorEnable) {
            // Cancelling first ends any running switch before views are added or removed.
            this.cancelCurrentAnimation();
            if (isErrorEnable) {
                this.errorView = new AppCompatTextView(this.context);
                this.errorView.setId(R.id.textinput_error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                }

                if (this.typeface != null) {
                    this.errorView.setTypeface(this.typeface);
                }

                // The appearance is applied before the stored color so that an explicit color
                // overrides the style's color; a null color keeps the style's.
                this.setErrorTextAppearance(this.errorTextAppearance);
                this.setErrorTextColor(this.errorTextColors);
                this.setErrorContentDescription(this.errorContentDescription);
                // Starts invisible; a switch to state 1 makes it visible.
                this.errorView.setVisibility(View.INVISIBLE);
                // A polite live region lets accessibility services announce text changes without
                // interrupting.
                ViewCompat.setAccessibilityLiveRegion(this.errorView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
                this.addIndicatorView(this.errorView, 0);
            } else {
                // Moves the state off the error while errorView still exists, because the switch
                // needs that view to hide it and clear its text.
                this.hideError();
                this.removeIndicatorView(this.errorView, 0);
                this.errorView = null;
                this.inputLayout.refreshDrawableState();
            }

            this.errorEnabled = isErrorEnable;
        }
    }

    public void setErrorTextAppearance(@StyleRes int resId) {
        this.errorTextAppearance = resId;
        if (this.errorView != null) {
            TextViewCompat.setTextAppearance(this.errorView, resId);
        }
    }

    public void setErrorTextColor(@Nullable ColorStateList errorTextColor) {
        this.errorTextColors = errorTextColor;
        if (this.errorView != null && errorTextColor != null) {
            this.errorView.setTextColor(errorTextColor);
        }

    }

    public void setHelperTextAppearance(@StyleRes int resId) {
        this.helperTextAppearance = resId;
        if (this.helperView != null) {
            androidx.core.widget.TextViewCompat.setTextAppearance(this.helperView, resId);
        }

    }

    public void setHelperTextEnabled(boolean helperTextEnabled) {
        if (this.helperEnabled != helperTextEnabled) {
            this.cancelCurrentAnimation();
            if (helperTextEnabled) {
                this.helperView = new AppCompatTextView(this.context);
                this.helperView.setId(R.id.textinput_helper_text);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                }

                if (this.typeface != null) {
                    this.helperView.setTypeface(this.typeface);
                }

                // Same setup as the error view; it is placed at index 1 in the shared frame.
                this.helperView.setVisibility(View.INVISIBLE);
                ViewCompat.setAccessibilityLiveRegion(this.helperView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
                this.setHelperTextAppearance(this.helperTextAppearance);
                this.setHelperTextColor(this.helperTextColors);
                this.addIndicatorView(this.helperView, 1);
            } else {
                // Leaves state 2 while helperView still exists, for the same reason as the error
                // path.
                this.hideHelper();
                this.removeIndicatorView(this.helperView, 1);
                this.helperView = null;
                this.inputLayout.refreshDrawableState();
            }

            this.helperEnabled = helperTextEnabled;
        }
    }

    public void setHelperTextColor(@Nullable ColorStateList helperTextColor) {
        this.helperTextColors = helperTextColor;
        if (this.helperView != null && helperTextColor != null) {
            this.helperView.setTextColor(helperTextColor);
        }

    }

    public final void applyTypeface(@Nullable TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }

    }

    public void setTypeface(Typeface typeface) {
        // Compared by reference. The new typeface goes to whichever views exist now, and to views
        // created later through the stored field.
        if (typeface != this.typeface) {
            this.typeface = typeface;
            this.applyTypeface(this.errorView, typeface);
            this.applyTypeface(this.helperView, typeface);
        }

    }

    /**
     * Receives childCount from removeIndicatorView as height; only zero hides the row, and
     * addIndicatorView shows it again.
     */
    public final void hideIfEmpty(@NonNull ViewGroup container, int height) {
        if (height == 0) {
            container.setVisibility(View.GONE);
        }

    }

    public final boolean shouldAnimateIndicator(@Nullable TextView textView, @Nullable CharSequence text) {
        // Animates only when the layout is laid out and enabled, and either the target differs
        // from the shown state, the view is missing, or the view's text differs from the new text.
        return ViewCompat.isLaidOut(this.inputLayout) && this.inputLayout.isEnabled() && (this.pendingState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), text));
    }

    public void setErrorText(CharSequence errorText) {
        this.cancelCurrentAnimation();
        this.errorText = errorText;
        // Requires the error to be enabled first, since errorView is used without a null check.
        this.errorView.setText(errorText);
        // Targets the error state unless it is already shown. Because the text is set above, the
        // text comparison in shouldAnimateIndicator matches, so animating depends on the state
        // change alone.
        if (this.currentState != 1) {
            this.pendingState = 1;
        }

        this.updateIndicator(this.currentState, this.pendingState, this.shouldAnimateIndicator(this.errorView, errorText));
    }

    public void setHelperText(CharSequence helperText) {
        this.cancelCurrentAnimation();
        this.helperText = helperText;
        // Requires the helper to be enabled first, since helperView is used without a null check.
        this.helperView.setText(helperText);
        if (this.currentState != 2) {
            this.pendingState = 2;
        }

        this.updateIndicator(this.currentState, this.pendingState, this.shouldAnimateIndicator(this.helperView, helperText));
    }

    public final void updateIndicator(int previousIndicator, int newIndicator, boolean animate) {
        // Does nothing, not even a drawable refresh, when both states are equal.
        if (previousIndicator != newIndicator) {
            int finalTargetState;
            if (animate) {
                // Each indicator whose state is the old or the new one gets animators. For
                // example, a switch from error to helper fades the error to 0 and fades the helper
                // to 1 while sliding it from -captionTranslationY to 0.
                this.currentAnimator = new AnimatorSet();
                List<Animator> animators = new ArrayList<>();
                finalTargetState = newIndicator;
                this.addAnimators(animators, this.helperEnabled, this.helperView, 2, previousIndicator, newIndicator);
                this.addAnimators(animators, this.errorEnabled, this.errorView, 1, previousIndicator, newIndicator);
                AnimatorSetCompat.playTogether((AnimatorSet)this.currentAnimator, animators);
                // Views are looked up now; state 0 yields null, so only the other side is touched.
                TextView previouslyVisibleIndicatorView = this.getIndicatorView(previousIndicator);
                TextView currentlyVisibleIndicatorView = this.getIndicatorView(newIndicator);
                ((AnimatorSet)this.currentAnimator).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (currentlyVisibleIndicatorView != null) {
                            // Made visible at the start because indicator views rest invisible;
                            // the alpha animator then fades it from its current alpha.
                            currentlyVisibleIndicatorView.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Committed only here, so currentState names the old indicator until the
                        // set ends. Animator.cancel also delivers onAnimationEnd, so
                        // cancelCurrentAnimation commits the target too.
                        TextIndicatorHelper.this.currentState = finalTargetState;
                        TextIndicatorHelper.this.currentAnimator = null;
                        if (previouslyVisibleIndicatorView != null) {
                            previouslyVisibleIndicatorView.setVisibility(View.INVISIBLE);
                            if (previousIndicator == 1 && TextIndicatorHelper.this.errorView != null) {
                                // Error text is cleared when leaving the error state; helper text
                                // is kept.
                                TextIndicatorHelper.this.errorView.setText(null);
                            }
                        }

                        if (currentlyVisibleIndicatorView != null) {
                            // Resets properties that a cancelled animation may have left partway.
                            currentlyVisibleIndicatorView.setTranslationY(0.0F);
                            currentlyVisibleIndicatorView.setAlpha(1.0F);
                        }
                    }
                });
                ((AnimatorSet)this.currentAnimator).start();
            } else {
                // Without animation, visibility switches at once and currentState updates
                // immediately.
                this.switchIndicatorView(previousIndicator, newIndicator);
            }

            this.inputLayout.refreshDrawableState();
        }
    }

    public final void switchIndicatorView(int previousIndicator, int newIndicator) {
        if (previousIndicator != newIndicator) {
            if (newIndicator != 0) {
                TextView newIndicatorView = this.getIndicatorView(newIndicator);
                if (newIndicatorView != null) {
                    newIndicatorView.setVisibility(View.VISIBLE);
                    newIndicatorView.setAlpha(1.0F);
                }
            }

            if (previousIndicator != 0) {
                TextView previousIndicatorView = this.getIndicatorView(previousIndicator);
                if (previousIndicatorView != null) {
                    previousIndicatorView.setVisibility(View.INVISIBLE);
                    // Same rule as the animated path: only the error view loses its text.
                    if (previousIndicator == 1) {
                        previousIndicatorView.setText(null);
                    }
                }
            }

            this.currentState = newIndicator;
        }
    }

    public void addIndicatorView(TextView indicatorView, int index) {
        // Builds the row once: full width in inputLayout, with the frame taking the remaining
        // width through weight 1.
        if (this.container == null && this.frameContainer == null) {
            this.container = new LinearLayout(this.context);
            this.container.setOrientation(LinearLayout.HORIZONTAL);
            this.inputLayout.addView(this.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.frameContainer = new FrameLayout(this.context);
            LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            this.container.addView(this.frameContainer, containerLp);
            // Padding can follow the edit text only once one is attached.
            if (this.inputLayout.getEditText() != null) {
                this.updateEditTextPadding();
            }
        }

        // Indices 0 and 1 go into the shared frame, which is made visible in case it was hidden;
        // other indices are appended to the row after the frame.
        if (this.isFrameIndicator(index)) {
            this.frameContainer.setVisibility(View.VISIBLE);
            this.frameContainer.addView(indicatorView);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.container.addView(indicatorView, layoutParams);
        }

        // Shows the row again in case removeIndicatorView hid it.
        this.container.setVisibility(View.VISIBLE);
        ++this.childCount;
    }

    public boolean isFrameIndicator(int index) {
        return index == 0 || index == 1;
    }

    public void updateEditTextPadding() {
        if (this.hasContainerAndEditText()) {
            EditText editText = this.inputLayout.getEditText();
            boolean isRtl = ViewUtils.isLayoutRtl(this.inputLayout);
            // Left-to-right layouts copy the edit text's start and end padding and use the default
            // top padding; right-to-left layouts use the fixed Material dimensions instead. Bottom
            // padding is 0.
            ViewCompat.setPaddingRelative(this.container, this.resolvePadding(isRtl, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewCompat.getPaddingStart(editText)), this.resolvePadding(isRtl, R.dimen.material_helper_text_font_1_3_padding_top, this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)), this.resolvePadding(isRtl, R.dimen.material_helper_text_font_1_3_padding_horizontal, ViewCompat.getPaddingEnd(editText)), 0);
        }

    }

    /**
     * Returns the dimension resource in pixels for right-to-left, otherwise the given default.
     */
    public final int resolvePadding(boolean isRtl, @DimenRes int padding, int defaultPadding) {
        return isRtl ? this.context.getResources().getDimensionPixelSize(padding) : defaultPadding;
    }

    public final boolean hasContainerAndEditText() {
        return this.container != null && this.inputLayout.getEditText() != null;
    }

    public void removeIndicatorView(TextView indicatorView, int index) {
        // Ignored before any view has been added; the parent is picked by the same index rule as
        // addIndicatorView.
        if (this.container != null) {
            if (this.isFrameIndicator(index) && this.frameContainer != null) {
                this.frameContainer.removeView(indicatorView);
            } else {
                this.container.removeView(indicatorView);
            }

            --this.childCount;
            this.hideIfEmpty(this.container, this.childCount);
        }
    }

    public void cancelCurrentAnimation() {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }

    }

    public final void addAnimators(@NonNull List<Animator> animators, boolean indicatorEnabled, @Nullable TextView indicatorToHide, int indicatorState, int previousIndicatorState, int newIndicatorState) {
        // Adds nothing for an indicator that is disabled, has no view, or is neither the old nor
        // the new state.
        if (indicatorToHide != null && indicatorEnabled && (indicatorState == newIndicatorState || indicatorState == previousIndicatorState)) {
            Animator alphaAnimator = this.createAlphaAnimator(indicatorToHide, newIndicatorState == indicatorState);
            animators.add(alphaAnimator);
            // Only the incoming indicator slides; the outgoing one just fades.
            if (newIndicatorState == indicatorState) {
                Animator translationAnimator = this.createTranslationAnimator(indicatorToHide);
                animators.add(translationAnimator);
            }
        }

    }

    public final ObjectAnimator createAlphaAnimator(TextView indicatorView, boolean shown) {
        float endAlpha = shown ? 1.0F : 0.0F;
        // A single target value makes the fade start from the view's current alpha, over 167 ms
        // and linear.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, View.ALPHA, new float[]{endAlpha});
        animator.setDuration(167L);
        animator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        return animator;
    }

    public final ObjectAnimator createTranslationAnimator(TextView indicatorView) {
        // Slides from captionTranslationY above the resting spot down to 0 over 217 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_Y, new float[]{-this.captionTranslationY, 0.0F});
        animator.setDuration(217L);
        animator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        return animator;
    }

    public boolean isErrorDisplayed() {
        // Reads pendingState, so it reports true as soon as an error is requested, before any
        // animation ends, and only if the error text is non-empty.
        return this.isErrorShown(this.pendingState);
    }

    public void hideError() {
        // Cleared first, so isErrorShown is false from here on.
        this.errorText = null;
        this.cancelCurrentAnimation();
        if (this.currentState == 1) {
            // Falls back to the helper when it is enabled and has text, otherwise to no indicator.
            // If the error is not the shown state, pendingState is left as it is.
            if (!this.helperEnabled || TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 0;
            } else {
                this.pendingState = 2;
            }
        }

        this.updateIndicator(this.currentState, this.pendingState, this.shouldAnimateIndicator(this.errorView, null));
    }

    public void hideHelper() {
        this.cancelCurrentAnimation();
        // Clears the target only when the helper is showing; helperText itself is kept.
        if (this.currentState == 2) {
            this.pendingState = 0;
        }

        this.updateIndicator(this.currentState, this.pendingState, this.shouldAnimateIndicator(this.helperView, null));
    }

    public final boolean isErrorShown(int indicatorShown) {
        return indicatorShown == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    @Nullable
    public final TextView getIndicatorView(int indicatorState) {
        switch(indicatorState) {
            case 1:
                return this.errorView;
            case 2:
                return this.helperView;
            default:
                return null;
        }
    }

    @Nullable
    public CharSequence getErrorContentDescription() {
        return this.errorContentDescription;
    }

    public boolean isErrorEnabled() {
        return this.errorEnabled;
    }

    @Nullable
    public CharSequence getErrorText() {
        return this.errorText;
    }

    /**
     * Returns -1 when the error is disabled and no view exists.
     */
    @ColorInt
    public int getErrorTextCurrentColor() {
        return this.errorView != null ? this.errorView.getCurrentTextColor() : -1;
    }

    @Nullable
    public ColorStateList getErrorTextColors() {
        return this.errorView != null ? this.errorView.getTextColors() : null;
    }

    public boolean isHelperEnabled() {
        return this.helperEnabled;
    }

    public CharSequence getHelperText() {
        return this.helperText;
    }

    @ColorInt
    public int getHelperTextCurrentColor() {
        return this.helperView != null ? this.helperView.getCurrentTextColor() : -1;
    }
}
