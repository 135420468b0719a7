/*
 * Material corner treatment that draws a corner as one straight line whose length scales with
 * ratioX times radius.
 */
package app.common;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ShadowImplJellyBean extends CornerTreatment {

    public float lastSweep = -1f;

    @Override
    public void getCornerPath(@NonNull ShapePath builder, float sweepAngle, float radius, float ratioX) {
        builder.reset(0f, ratioX * radius, 180f, 180 - sweepAngle);

        double sin = Math.sin(Math.toRadians(sweepAngle));
        // sin(90° − angle) equals cos(angle). At sweepAngle 90 the line runs from (0,
        // ratioX·radius) to about (ratioX·radius, 0).
        double cos = Math.sin(Math.toRadians(90 - sweepAngle));

        builder.lineTo((float) (ratioX * sin * radius), (float) (ratioX * cos * radius));
    }

}
