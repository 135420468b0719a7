/*
 * Callback notified when a view of type T is shown or hidden.
 */
package app.common;

import android.view.View;

// 自定义视图回调接口，增加泛型约束
public interface ViewCallback<T extends View> {
    void onViewShown(T view);

    void onViewHidden(T view);
}
