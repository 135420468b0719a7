/*
 * Base activity that the app's screens extend. In onCreate it plays the opening transition, sets
 * up the status bar and subscribes to RxBus events. onResume and onPause set the flags that decide
 * whether those events reach the home and network hooks. The loading dialog is created on first
 * use and then reused. onDestroy clears the shared handler and calls the input-method hook.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.company.baselib.R
import com.company.baselib.api.RxBus
import io.reactivex.functions.Consumer

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Every pending callback and message on this handler is removed in onDestroy, so work posted
     * here does not run after the activity is destroyed.
     */
    open var mHandler: Handler = SafeHandler()
    open var mContext: Context? = null
    /**
     * Stays null until showLoadingDialog first runs; after that the same dialog is reused and gets
     * its hint and cancelable flag again on each show.
     */
    open var mLoadingDialog: LoadingDialog? = null
    /**
     * Both flags become true in onResume and false in onPause, so they always hold the same value.
     */
    private var mIsResume = false
    private var isForeground = false

    open fun useStartDefaultAnim(): Boolean {
        return true
    }

    open fun useFinishDefaultAnim(): Boolean {
        return true
    }

    open fun showLoadingDialog(hint: String = "loading...", cancelable: Boolean = false) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        mLoadingDialog?.setHint(hint)
        mLoadingDialog?.setCancelable(cancelable)
        mLoadingDialog?.show(this)
    }

    open val isResume: Boolean
        get() = mIsResume

    open fun isForeground(): Boolean {
        return isForeground
    }

    /**
     * Only checks the argument for null; for any non-null activity it returns this activity's own
     * resume state.
     */
    open fun isActivityOnTop(activity: Activity?): Boolean {
        return if (activity == null) false else isResume
    }

    open fun checkActivityValid(): Boolean {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        return !isFinishing && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed)
    }

    override fun finish() {
        super.finish()
        if (useFinishDefaultAnim()) {
            // The transition is overridden right after super.finish(), the point where
            // overridePendingTransition applies to the closing animation.
            overridePendingTransition(R.anim.activity_hold, R.anim.activity_close_exit)
        }
    }

    open fun hideLoadingDialog() {
        // dismiss is called only when the dialog exists and is showing, so calling this repeatedly
        // or before any show does nothing.
        if (mLoadingDialog != null && mLoadingDialog?.isShowing() == true) {
            mLoadingDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (useStartDefaultAnim()) {
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_hold)
        }
        // A subclass that returns true from handleStatusBar sets up its own bar; otherwise the bar
        // is white with dark icons and the content fits system windows.
        if (!handleStatusBar()) {
            //默认白色状态栏
            val statusBar = StatusBarHelper.with(this)
            statusBar.fitsSystemWindows(true)
            statusBar.statusBarDarkFont(true)
            statusBar.statusBarColor("#ffffff")
            statusBar.init()
        }
        registerListener()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
    }

    open fun handleStatusBar(): Boolean {
        return false
    }

    /**
     * Each handler below checks isForeground, so an event that arrives while the activity is
     * paused is logged and then dropped, not queued for later.
     */
    private fun registerListener() {
        RxBus.getInstance().subscribe(this, GlobalDialogEvent::class.java, GlobalDialogEventListener)
        RxBus.getInstance().subscribe(this, OnPressedHomeKeyEvent::class.java, object : Consumer<OnPressedHomeKeyEvent> {
            override fun accept(event: OnPressedHomeKeyEvent) {
                Log.i("BaseActivity", "OnPressedHomeKeyEvent event=$event")
                if (isForeground) {
                    onHomePressed()
                }
            }
        })
        RxBus.getInstance().subscribe(this, OnNetworkConnectedEvent::class.java, object : Consumer<OnNetworkConnectedEvent> {
            override fun accept(event: OnNetworkConnectedEvent) {
                Log.i("BaseActivity", "OnNetworkConnectedEvent")
                if (isForeground) {
                    onNetworkConnected()
                }
            }
        })
        RxBus.getInstance().subscribe(this, OnNetworkDisconnectedEvent::class.java, object : Consumer<OnNetworkDisconnectedEvent> {
            override fun accept(event: OnNetworkDisconnectedEvent) {
                Log.i("BaseActivity", "onNetworkDisconnectedEvent")
                if (isForeground) {
                    onNetworkDisConnected()
                }
            }
        })
    }

    /**
     * One shared instance serves every activity, and it only logs the event.
     */
    object GlobalDialogEventListener: Consumer<GlobalDialogEvent> {
        override fun accept(event: GlobalDialogEvent) {
            Log.i("BaseActivity", "onGlobalDialogEvent event=$event")
        }

    }

    /**
     * Cached view lookup; the subclasses keep their own caches.
     */
    open fun `_$_findCachedViewById`(id: Int): View? {
        return findViewById(id)
    }

    /**
     * Does nothing here, because the lookup above keeps no cache.
     */
    open fun `_$_clearFindViewByIdCache`() {
    }

    open fun onHomePressed() {}
    open fun onNetworkConnected() {}
    open fun onNetworkDisConnected() {}
    override fun onResume() {
        super.onResume()
        mIsResume = true
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        mIsResume = false
        isForeground = false
    }

    /**
     * Empty hook that onDestroy calls with this activity; subclasses may override it.
     */
    open fun fixInputMethodManagerLeak(destContext: Context?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        fixInputMethodManagerLeak(this)
    }
}
