/*
 * Helpers around Material shape drawables. createImpl maps an int to a CornerTreatment, and
 * createEmptyImpl returns a plain EdgeTreatment. setElevation and refreshShadow act on a view only
 * when its background is a MaterialShapeDrawable, leaving any other background untouched.
 * refreshShadow goes through updateShadow, which copies the parent's absolute elevation into the
 * drawable when its elevation overlay is on.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * ShadowUtils
 */
public class ShadowUtils {

    /**
     * 创建与给定类型对应的 CornerTreatment 实现
     *
     * @param type 实现类型
     * @return 对应的 CornerTreatment
     */
    @NonNull
    public static CornerTreatment createImpl(int type) {
        // Only 1 gives ShadowImplJellyBean; 0 and every other value give a RoundedCornerTreatment,
        // the default path creating its own instance through createDefaultImpl.
        switch (type) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new ShadowImplJellyBean();
            default:
                return createDefaultImpl();
        }

    }

    @NonNull
    public static CornerTreatment createDefaultImpl() {
        return new RoundedCornerTreatment();
    }

    @NonNull
    public static EdgeTreatment createEmptyImpl() {
        return new EdgeTreatment();
    }

    /**
     * setElevation
     *
     * @param target 阴影的 view
     * @param elevationValue 海拔信息
     */
    public static void setElevation(@NonNull View target, float elevationValue) {
        final Drawable background = target.getBackground();
        // Does nothing unless the background is a MaterialShapeDrawable, so views with any other
        // background are left alone.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable sd = (MaterialShapeDrawable) background;
            sd.setElevation(elevationValue);
        }
    }

    /**
     * 刷新给定控件的阴影
     *
     * @param target 需要刷新的控件
     */
    public static void refreshShadow(@NonNull View target) {
        final Drawable drawable = target.getBackground();
        if (drawable instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable sd = (MaterialShapeDrawable) drawable;
            updateShadow(target, sd);
        }

    }

    // 阴影需要更新时，同步控件的海拔
    public static void updateShadow(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        // With the overlay disabled the drawable is left unchanged.
        if (drawable.isElevationOverlayEnabled()
        ) {
            // Read from the view's ancestors at call time, so a call is needed again whenever an
            // ancestor's elevation changes.
            float parentElevationValue = ViewUtils.getParentAbsoluteElevation(view);
            drawable.setParentAbsoluteElevation(parentElevationValue);
        }
    }
}
