/*
 * Builder for an activity's status bar. The chained setters only store values, and init applies
 * them to the window together. The defaults are a transparent bar, light icons and content that
 * does not fit system windows.
 */
package app.common

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Sets up an activity's status bar: its colour, dark or light icons, and whether the content
 * leaves room for it.
 */
class StatusBarHelper private constructor(private val activity: Activity) {
    private var fitsSystemWindows = false
    private var darkFont = false
    private var color = Color.TRANSPARENT

    companion object {
        @JvmStatic
        fun with(activity: Activity): StatusBarHelper = StatusBarHelper(activity)
    }

    fun fitsSystemWindows(fits: Boolean): StatusBarHelper = apply { fitsSystemWindows = fits }

    fun statusBarDarkFont(dark: Boolean): StatusBarHelper = apply { darkFont = dark }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without the leading #.
     */
    fun statusBarColor(color: String): StatusBarHelper = apply { this.color = Color.parseColor(color) }

    fun init() {
        val window = activity.window
        window.statusBarColor = color
        val decor = window.decorView
        // Dark icons set the light-status-bar flag. Otherwise only that flag is cleared, and the
        // other visibility bits are kept.
        decor.systemUiVisibility = if (darkFont) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        activity.findViewById<ViewGroup>(android.R.id.content).fitsSystemWindows = fitsSystemWindows
    }
}
