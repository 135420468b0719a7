/*
 * Shows a result message in a dialog that cannot be dismissed, then after a 1.5 second delay flies
 * an icon to the position of a final icon and plays a coin animation. When the coin animation
 * ends, the dialog closes, hands the bean's evalString to CocosBridge.cocosCallBack and invokes
 * onFinished. The bean travels through the fragment arguments: show() stores it and onCreate()
 * reads it back. iconY is shared by the delayed flight task, captureTargetY() and the animator's
 * per-frame listener.
 */
package app.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jaldeto.bigrich.R
import com.jaldeto.bigrich.modules.home.bean.CocosNextDialogBean
import com.jaldeto.bigrich.modules.login.mvp.AddCoinAnmiView

class CocosResultDialog : BaseDialogFragment() {

    var data: CocosNextDialogBean? = null
        private set

    /**
     * Holds the target's screen y. The vertical update listener reads it on every frame, and the
     * field stays 0 until a capture writes it.
     */
    @Volatile
    var iconY: Int = 0

    var onFinished: (() -> Unit)? = null
        private set
    private var targetView: ImageView? = null
    private var animator: ValueAnimator? = null
    private var flightTask: Runnable? = null

    companion object {
        var sequence: Int = 0

        /**
         * The eCPM of the last native ad shown beside a result.
         */
        var ecpm: Int = 0

        fun updateEcpm(value: Int) {
            ecpm = value
        }

        /**
         * The bean is stored in the arguments under "data" so that onCreate can read it back,
         * including after the fragment is recreated.
         */
        fun show(cocosNextDialogBean: CocosNextDialogBean, fragmentManager: FragmentManager): CocosResultDialog {
            val dialog = CocosResultDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", cocosNextDialogBean)
            dialog.arguments = bundle
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }

    override val isDismissible: Boolean
        get() = false

    override fun getLayoutId(): Int {
        sequence = 0
        return R.layout.dialog_cocos_result
    }

    override fun setupView(view: View) {
        val bgView = view.findViewById<ImageView?>(R.id.imgDialogBg)
        val title = view.findViewById<TextView?>(R.id.txtDesc)
        val copyData = data
        // Without a bean the dialog closes at once, and no flight is ever scheduled.
        if (copyData == null) {
            dismissAllowingStateLoss()
            return
        }
        // Puts a line break after each ASCII or full-width comma, so "a,b" and "a，b" both become
        // "a,\nb".
        title?.text = copyData.msg?.replace(",", ",\n", ignoreCase = true)?.replace(
            "，", ",\n", ignoreCase = true
        )

        val icon = view.findViewById<ImageView?>(R.id.flyingIcon)

        val target = view.findViewById<ImageView?>(R.id.finalIcon)
        targetView = target
        Analytics.onEvent("result_pop_click", "0")
        // The task is kept in a field so that onDestroyView can remove it if the dialog goes away
        // before the delay ends.
        flightTask = Runnable {
            // Waiting for layout lets getLocationOnScreen report real coordinates for the final
            // icon.
            bgView?.afterLayout {
                val targetCopy = target ?: return@afterLayout
                val loc = IntArray(2)
                targetCopy.getLocationOnScreen(loc)
                val targetX = loc[0]
                iconY = loc[1]
                val copyData = data
                // The flight starts at the bean's x, or at 0 if there is no bean, and at a fixed
                // height of 60dp.
                icon?.setX(if (copyData != null) copyData.x.toFloat() else 0f)
                icon?.setY(dpToPx(60f))
                icon?.setVisibility(View.VISIBLE)
                icon?.let {
                    animateIcon(it, it.x.toInt(), it.y.toInt(), iconY, targetX) {
                        Analytics.onEvent("result_pop_click", "2")
                        this@CocosResultDialog.view?.findViewById<AddCoinAnmiView?>(R.id.addCoinView)?.setVisibility(
                            View.VISIBLE
                        )
                        // Order on completion: the dialog is dismissed, the bridge receives
                        // evalString, and only then is the listener told the flight has finished.
                        this@CocosResultDialog.view?.findViewById<AddCoinAnmiView?>(R.id.addCoinView)?.startAnimation {
                            Log.i("xxx", "cocosCallBack:" + data?.evalString)
                            dismissAllowingStateLoss()
                            CocosBridge.cocosCallBack(data?.evalString)
                            onFinished?.invoke()
                        }
                    }
                }
            }
        }
        // The delay is posted on the background view, so removeCallbacks on that same view can
        // cancel it.
        bgView?.postDelayed(flightTask, 1500L)
    }

    override fun captureTargetY() {
        val loc = IntArray(2)
        targetView?.getLocationOnScreen(loc)
        // If targetView is null, loc stays {0, 0}, so iconY becomes 0.
        iconY = loc[1]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sequence = 0
        data =
            arguments?.get("data") as CocosNextDialogBean?
    }

    override fun onDestroyView() {
        // Cancel while the views still exist, before super tears them down; a flight not yet
        // started is dropped.
        view?.findViewById<View?>(R.id.imgDialogBg)?.removeCallbacks(flightTask)
        if (animator?.isRunning() == true) {
            animator?.cancel()
        }
        super.onDestroyView()
        Analytics.onEvent("result_pop_click", "1")
    }

    fun setOnFinishedListener(listener: () -> Unit) {
        onFinished = listener
    }

    fun animateIcon(
        view: ImageView?,
        startX: Int,
        startY: Int,
        targetY: Int,
        targetX: Int,
        onEnd: () -> Unit
    ) {
        // A call made while a flight is still running is ignored, so only one animator drives the
        // icon at a time.
        if (animator?.isRunning() == true) {
            return
        }

        animator = ValueAnimator.ofFloat(0f, 1f)

        // Both update listeners interpolate linearly over 1500 ms. For example, with startX 100,
        // targetX 300 and progress 0.5, the icon's x is 200.
        animator?.setDuration(1500)
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val progress = animation.animatedValue as Float
                view?.setX((targetX - startX) * progress + startX)
            }
        })
        // The vertical target is read on every frame, so a later captureTargetY() still applies.
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val progress = animation.animatedValue as Float
                view?.setY((iconY - startY) * progress + startY)
            }
        })

        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })

        animator?.start()
    }
}
