/*
 * Stand-in for the ad SDK's native ad (the ad service is not rebuilt): it carries fixed texts,
 * the image mode the stand-in settings give, and reports a show when its view is on screen and a
 * click when one of its views is tapped.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Arrays;
import java.util.List;

import stub.ads.AdSdkStandIn;

public class GMNativeAd {
    private final Activity activity;
    private final int imageMode = AdSdkStandIn.nativeImageMode;
    private final boolean express = AdSdkStandIn.nativeExpress;
    private GMNativeAdListener listener;
    private boolean hasShown;
    private View expressView;

    public GMNativeAd(Activity activity) {
        this.activity = activity;
    }

    public boolean isExpressAd() {
        return express;
    }

    public int getAdImageMode() {
        return imageMode;
    }

    public boolean isHasShown() {
        return hasShown;
    }

    public String getTitle() {
        return "答题领红包";
    }

    public String getDescription() {
        return "每天答题，金币提现秒到账";
    }

    public String getSource() {
        return "";
    }

    public String getActionText() {
        return "";
    }

    /** 3 opens a page. */
    public int getInteractionType() {
        return 3;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    /**
     * This stub always returns three null image URLs, whereas the SDK returns the addresses of the
     * ad's group images.
     */
    public List<String> getImageList() {
        return Arrays.asList((String) null, null, null);
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike();
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        getDislikeDialog(activity).setDislikeCallback(callback);
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub drops the listener, so video callbacks never arrive, whereas the SDK reports a
     * video ad's playback events to it.
     */
    public void setVideoListener(GMVideoListener listener) {
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> click());
            }
        }
        for (View view : creativeViews) {
            if (view != null) {
                view.setOnClickListener(v -> click());
            }
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void show() {
        if (!hasShown && listener != null) {
            hasShown = true;
            listener.onAdShow();
        }
    }

    private void click() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /** Renders the template ad: its view is ready at once. */
    public void render() {
        TextView view = new TextView(activity);
        view.setText(getTitle());
        view.setOnClickListener(v -> click());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressView = view;
        AdSdkStandIn.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(-1f, -2f);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo(AdSdkStandIn.ecpm, AdSdkStandIn.networkName);
    }

    public void destroy() {
        listener = null;
    }
}
