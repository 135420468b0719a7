/*
 * On Android 7.1 (API 25), reflection grabs Toast's mTN field and its mHandler field once.
 * hookToast then swaps in a ToastHandler that wraps the original handler and catches exceptions
 * from handleMessage. showToast sends API 30 and newer to Logger.show. Older versions get a
 * centered, long toast with a custom layout.
 */
package app.common

import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.company.baselib.R
import java.lang.reflect.Field

object ToastUtils {
    private var tnField: Field? = null
    private var handlerField: Field? = null

    init {
        // On other versions, or when reflection fails, both fields stay null; hookToast then gets
        // null, the cast to Handler throws, and the exception is caught, leaving the toast as it
        // was.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                tnField = Class.forName("android.widget.Toast").getDeclaredField("mTN");
                tnField?.isAccessible = true;
                handlerField = tnField?.type?.getDeclaredField("mHandler");
                handlerField?.isAccessible = true;
            } catch (e: Exception) {
                Log.i("xxxxxx", "ToastUtils reflect exception: ${e.message}")
            }
        }
    }

    fun hookToast(toast: Toast?) {
        try {
            val mTN = tnField?.get(toast);
            val mHandler = handlerField?.get(mTN) as Handler;
            handlerField?.set(mTN, ToastHandler(mHandler));
            Log.i("xxxxxx", "log hook toast");
        } catch (e: Exception) {
            Log.i("xxxxxx", "log hook toast exception: ${e.message}")
        }
    }

    fun showToast(msg: String) {
        val app = AppActivityManager.INSTANCE.appContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  //android 11
            Logger.show(AppActivityManager.INSTANCE.appContext, msg, Toast.LENGTH_LONG)
        } else {
            val toast = Toast(app)
            val customToast = View.inflate(app, R.layout.layout_custom_toast, null)
            toast.view = customToast
            val tvToast = toast.view?.findViewById<TextView>(R.id.tv_content)
            tvToast?.setText(msg)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.setDuration(Toast.LENGTH_LONG)
            //Android 7.1: catch exceptions thrown by the toast's handler
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // The hook must come before show(), because the toast's handler processes the show
                // message.
                hookToast(toast)
            }
            toast.show()
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates it; handleMessage calls
     * impl.handleMessage directly and prints any exception.
     */
    class ToastHandler(val impl: Handler) : Handler() {
        override fun handleMessage(msg: Message) {
            try {
                Log.i("xxxxxx", "log hook toast suc");
                impl.handleMessage(msg);
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
