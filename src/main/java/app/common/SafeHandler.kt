package app.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

/**
 * A main-thread Handler whose messages cannot crash the app: a failing one is logged.
 */
class SafeHandler : Handler(Looper.getMainLooper()) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            Log.e("SafeHandler", "message failed", e)
        }
    }
}
