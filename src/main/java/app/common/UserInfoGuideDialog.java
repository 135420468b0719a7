/*
 * Dialog fragment presenting a consent text with two clickable links and confirm and cancel
 * buttons, each wired to a Kotlin callback supplied by the host. Factory.newInstance creates and
 * shows it at once; callbacks are read only at click time, so setting them on the returned
 * instance afterwards still takes effect. initView binds the views, fills the first screen through
 * setupTitle and wires the buttons. Confirm always dismisses and then runs confirmCallback. The
 * first cancel tap turns the dialog into a second screen with a new title, a shorter scroll area,
 * the setupRetainContent text and new labels, and a cancel tap on that screen dismisses and runs
 * cancelCallback. Link spans sit at fixed character offsets in the formatted strings.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

/**
 * user info guide dialog
 */
public class UserInfoGuideDialog extends BaseDialogFragment2 {

    /**
     * Shared entry point for creating and showing the dialog.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * These stay null until initView runs, and also when the given view or its layout lacks the
     * matching id.
     */
    public ScrollView scrollView;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    /**
     * 确定
     */
    public Function0<Unit> confirmCallback;

    /**
     * 隐私政策
     */
    public Function0<Unit> privacyCallback;

    /**
     * 用户协议
     */
    public Function0<Unit> userAgreementCallback;

    /**
     * 取消
     */
    public Function0<Unit> cancelCallback;

    public static final class Factory {
        public Factory() {
        }

        public UserInfoGuideDialog newInstance(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            final UserInfoGuideDialog userInfoGuideDialog = new UserInfoGuideDialog();
            // Shown before it is returned; all view setup happens later in initView.
            userInfoGuideDialog.show(fragmentManager);
            return userInfoGuideDialog;
        }

        /**
         * The marker argument is ignored; this simply delegates to the no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }

    public UserInfoGuideDialog() {
    }

    public HashMap viewCache;

    @Override
    public void initView(View view) {
        scrollView = view == null ? null : (ScrollView) view.findViewById(R.id.scrollView);
        // The scroll area is 140dp on the first screen and is reset to 100dp on the second.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 140f));
        if (scrollView != null) {
            scrollView.setLayoutParams(ll);
        }


        titleView = view == null ? null : (TextView) view.findViewById(R.id.guide_info);
        contentView = view == null ? null : (TextView) view.findViewById(R.id.guide_content);
        confirmView = view == null ? null : (TextView) view.findViewById(R.id.guide_confirm);
        cancelView = view == null ? null : (TextView) view.findViewById(R.id.guide_cancel);

        if (titleView != null) {
            titleView.setText(R.string.user_info_authorize);
        }
        // Fills contentView, not the title, so it must come after contentView is bound or the text
        // is never shown.
        setupTitle();

        if (contentView != null) {
            // Without a LinkMovementMethod the ClickableSpans in the content would not receive
            // taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (confirmView != null) {
            confirmView.setText(getResources().getString(R.string.user_info_guide_confirm_button));
        }

        if (cancelView != null) {
            cancelView.setText(getResources().getString(R.string.user_info_guide_cancel_button));
        }

        if (confirmView != null) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before the callback runs; the second screen's confirm button keeps
                    // this same listener and behaviour.
                    dismiss();
                    final Function0<Unit> confirmCallback = UserInfoGuideDialog.this.getConfirmCallback();
                    if (confirmCallback != null) {
                        confirmCallback.invoke();
                    }

                }
            });
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel button's current label tells which screen is showing: the
                    // original cancel label means the first screen, anything else the second.
                    if ((getResources().getString(R.string.user_info_guide_cancel_button)).equals(cancelView == null ? null : cancelView.getText())) {
                        if (titleView != null) {
                            titleView.setText(R.string.idiom_guide_cancel_dialog_title);
                        }

                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 100f));
                        if (scrollView != null) {
                            scrollView.setLayoutParams(ll);
                        }

                        // Replaces the whole content with the second text and its own link spans.
                        setupRetainContent();
                        if (confirmView != null) {
                            confirmView.setText(getResources().getString(R.string.user_info_continue_use));
                        }

                        if (cancelView != null) {
                            cancelView.setText(getResources().getString(R.string.user_info_quit_use));
                        }

                    } else {

                        // Second screen: only this path dismisses through cancel and notifies the
                        // host.
                        dismiss();
                        final Function0<Unit> cancelCallback = UserInfoGuideDialog.this.getCancelCallback();
                        if (cancelCallback != null) {
                            cancelCallback.invoke();
                        }
                    }
                }
            });
        }
    }

    public final Function0<Unit> getConfirmCallback() {
        return this.confirmCallback;
    }

    public final Function0<Unit> getPrivacyCallback() {
        return this.privacyCallback;
    }

    public final Function0<Unit> getUserAgreementCallback() {
        return this.userAgreementCallback;
    }

    public final Function0<Unit> getCancelCallback() {
        return this.cancelCallback;
    }

    public final void setConfirmCallback(Function0<Unit> callback) {
        this.confirmCallback = callback;
    }

    public final void setPrivacyCallback(Function0<Unit> callback) {
        this.privacyCallback = callback;
    }

    public final void setUserAgreementCallback(Function0<Unit> callback) {
        this.userAgreementCallback = callback;
    }

    public final void setCancelCallback(Function0<Unit> callback) {
        this.cancelCallback = callback;
    }

    /**
     * Formats the guide text with the app name and makes two ranges clickable at offsets shifted
     * by the name's length, so the link positions follow the name's length. The formatted text
     * must reach the name's length plus 25 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final void setupTitle() {
        String appName = getResources().getString(R.string.app_name);
        String title = getResources().getString(R.string.user_info_guide);
        title = String.format(title, appName);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);

        // For a 4-character app name, the privacy link covers characters 14 to 21 (end 22 is
        // exclusive) and the agreement link 23 to 28.
        int privacyStart = appName.length() + 10;
        int privacyEnd = appName.length() + 18;
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intrinsics.checkNotNullParameter(widget, "widget");
                final Function0<Unit> privacyCallback = UserInfoGuideDialog.this.getPrivacyCallback();
                if (privacyCallback != null) {
                    privacyCallback.invoke();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {

                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                // After the default link styling, the color is forced to a fixed value and the
                // underline removed; the other spans repeat this.
                ds.setColor(Color.parseColor("#227EEC"));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int agreementStart = appName.length() + 19;
        int agreementEnd = appName.length() + 25;
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intrinsics.checkNotNullParameter(widget, "widget");
                final Function0<Unit> userAgreementCallback = UserInfoGuideDialog.this.getUserAgreementCallback();
                if (userAgreementCallback != null) {
                    userAgreementCallback.invoke();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#227EEC"));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (contentView != null) {
            contentView.setText(spannableString);
        }

    }

    /**
     * Builds the second screen's text with absolute offsets, 5 to 12 for the privacy link and 14
     * to 19 for the agreement link, which do not depend on the app name's length as setupTitle's
     * do. The formatted text must be at least 20 characters long or setSpan throws.
     */
    public final void setupRetainContent() {

        String appName = getResources().getString(R.string.app_name);
        String title = getResources().getString(R.string.user_info_guide_retain);
        title = String.format(title, appName);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intrinsics.checkNotNullParameter(widget, "widget");
                final Function0<Unit> privacyCallback = UserInfoGuideDialog.this.getPrivacyCallback();
                if (privacyCallback != null) {
                    privacyCallback.invoke();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {

                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#227EEC"));
                ds.setUnderlineText(false);
            }
        }, 5, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intrinsics.checkNotNullParameter(widget, "widget");
                final Function0<Unit> userAgreementCallback = UserInfoGuideDialog.this.getUserAgreementCallback();
                if (userAgreementCallback != null) {
                    userAgreementCallback.invoke();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {

                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#227EEC"));
                ds.setUnderlineText(false);
            }
        }, 14, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (contentView != null) {
            contentView.setText(spannableString);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_guide;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Reported as false, so a tap outside should not close this dialog.
        return false;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base class tears down first, and the cache is cleared afterwards.
        super.onDestroyView();
        this.clearViewCache();
    }
}
