package app.common;

import androidx.annotation.NonNull;

public class ShadowImplJellyBean extends PathShape {

    public float lastSweep = -1f;

    @Override
    public void buildPath(@NonNull PathBuilder builder, float sweepAngle, float radius, float ratioX) {
        builder.start(0f, ratioX * radius, 180f, 180 - sweepAngle);

        double sin = Math.sin(Math.toRadians(sweepAngle));
        // sin(90 - sweep) equals cos(sweep), so the line ends on the arc of radius ratioX times
        // radius.
        double cos = Math.sin(Math.toRadians(90 - sweepAngle));

        builder.lineTo((float) (ratioX * sin * radius), (float) (ratioX * cos * radius));
    }

}
