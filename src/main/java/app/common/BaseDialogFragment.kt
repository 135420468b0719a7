package app.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A full-screen dialog on a transparent window: the subclass names its layout and sets up its
 * views; it is told again whenever the layout changes.
 */
abstract class BaseDialogFragment : DialogFragment() {
    open val isDismissible: Boolean
        get() = true

    abstract fun getLayoutId(): Int

    abstract fun setupView(view: View)

    /**
     * Called after every layout pass, for views that follow a position on screen.
     */
    open fun captureTargetY() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = isDismissible
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        view.viewTreeObserver.addOnGlobalLayoutListener { captureTargetY() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.simpleName)
    }

    /**
     * Runs block once, after this view's next layout pass.
     */
    fun View.afterLayout(block: () -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block()
            }
        })
        requestLayout()
    }

    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
