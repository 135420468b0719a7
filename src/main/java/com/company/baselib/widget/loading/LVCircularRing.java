/*
 * Draws a looping loading spinner: a translucent full circle as the track, with an opaque
 * 100-degree arc on top that rotates around it. onMeasure takes the smaller measured side as the
 * diameter, and onDraw lays both shapes inside that square with a fixed inset. On each animator
 * update the arc's start angle is set from the animated fraction and a redraw is requested.
 * initView creates both paints, so onDraw and the colour setters depend on it having run first.
 */
package com.company.baselib.widget.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import common.BaseLoadingView;

public class LVCircularRing extends BaseLoadingView {

    public Paint trackPaint;
    public Paint barPaint;
    /**
     * Side of the square the ring is drawn in. It stays 0 until the first measure pass, so nothing
     * is visible before layout.
     */
    public float diameter = 0;
    public float startAngle = 0F;
    public float inset = 0;
    public RectF arcBounds = new RectF();

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        initPaints();
    }

    public final void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.WHITE);
        barPaint.setStrokeWidth(8F);


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        // An alpha of 100 out of 255 gives a faint white track behind the fully opaque bar.
        trackPaint.setColor(Color.argb(100, 255, 255, 255));
        trackPaint.setStrokeWidth(8F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle is centred in the square with the inset taken off its radius. A diameter of
        // 100 gives centre 50 and radius 45, so half of the 8px stroke (4px) stays inside the
        // view.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - inset, trackPaint);
        arcBounds = new RectF(inset, inset, diameter - inset, diameter - inset);
        // useCenter is false, so only the stroked 100-degree arc is drawn, not a filled wedge.
        canvas.drawArc(arcBounds, startAngle, 100, false, barPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 200x120 view the diameter is 120, and the ring sits in the top-left 120x120
        // square.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            diameter = getMeasuredHeight();
        } else {
            diameter = getMeasuredWidth();
        }

        inset = 5F;
    }


    @Override
    public void handleAnimationRepeat(Animator animator) {
    }

    @Override
    public void handleAnimationUpdate(ValueAnimator valueAnimator) {
        // The fraction is scaled to degrees, so 0.25 gives 90, which is six o'clock in Canvas
        // angles.
        startAngle = ((float) valueAnimator.getAnimatedValue()) * 360;
        invalidate();
    }

    @Override
    public void handleAnimationStop() {
    }

    @Override
    public int getAnimationState() {
        return 0;
    }

    @Override
    public int getRepeatCount() {
        // The animation repeats forever in RESTART mode. The jump from 360 back to 0 lands on the
        // same position, so the spin looks continuous.
        return ValueAnimator.INFINITE;
    }

    @Override
    public int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        postInvalidate();
    }

    public void setViewColor(int color) {
        trackPaint.setColor(color);
        postInvalidate();
    }


}
