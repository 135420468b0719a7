/* Stand-in for the ad SDK's dislike callback (the ad service is not rebuilt). */
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
