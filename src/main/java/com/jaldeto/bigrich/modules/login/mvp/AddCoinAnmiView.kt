/*
 * Custom FrameLayout that animates three star images. Calling startAnimation fades all three out
 * over one second while a linear 0-to-1 animator moves them toward a point at the horizontal
 * screen center, 50dp down. When that animator ends, the caller's callback runs. Detaching the
 * view cancels the movement animator.
 */
package com.jaldeto.bigrich.modules.login.mvp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.common.DisplayUtils
import com.jaldeto.bigrich.R
import kotlinx.android.synthetic.main.layout_add_coin.view.*

/**
 * 金币动画的自定义view
 */
@SuppressLint("ObjectAnimatorBinding")
open class AddCoinAnmiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Only the movement animator is kept; the three alpha fades are not stored, so
    // onDetachedFromWindow cannot cancel them.
    var mTransAnim: ValueAnimator? = null

    init {
        inflate(context, R.layout.layout_add_coin, this)
    }

    fun startAnimation(callBack: () -> Unit) {
        // A call made while the animator is still running returns at once, without restarting the
        // fades or adding a second callback.
        if (mTransAnim != null && mTransAnim!!.isRunning) {
            return
        }
        val toY = DisplayUtils.dpToPx(context, 50f)
        val toX = DisplayUtils.screenWidth(context) / 2
        ObjectAnimator.ofFloat(iv_start1, "alpha", 1f, 0f).setDuration(1000).start()
        ObjectAnimator.ofFloat(iv_start2, "alpha", 1f, 0f).setDuration(1000).start()
        ObjectAnimator.ofFloat(iv_start3, "alpha", 1f, 0f).setDuration(1000).start()
        mTransAnim = ValueAnimator.ofFloat(0f, 1f)
        mTransAnim?.interpolator = LinearInterpolator()
        mTransAnim?.duration = 1000
        mTransAnim?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            Log.i("ccc", "value=$value")
            //left
            iv_start1?.let {
                // At value 1 this gives x = toX - width, so the left star's right edge ends at the
                // center.
                it.x = (toX - iv_start1?.x!! - iv_start1.width) * value + iv_start1?.x!!
            }
            iv_start1?.let {
                it.y = (toY - iv_start1.y) * value + iv_start1.y
            }
            //middle
            iv_start2?.let {
                // The middle star moves only vertically.
                it.y = (toY - iv_start2.y) * value + iv_start2.y
            }
            //right
            iv_start3?.let {
                // At value 1 this gives x = toX, so the right star's left edge ends at the center.
                it.x = iv_start3?.x!! - (iv_start3?.x!! - toX) * value
            }
            iv_start3?.let {
                it.y = (toY - iv_start3.y) * value + iv_start3.y
            }
        }
        // Android calls onAnimationEnd after a cancel too, so a detach during the animation still
        // runs callBack.
        mTransAnim?.addListener(CoinAnimEndListener(callBack))
        mTransAnim?.start()
    }

    internal class CoinAnimEndListener(private val callBack: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            callBack()
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTransAnim?.cancel()
    }
}
