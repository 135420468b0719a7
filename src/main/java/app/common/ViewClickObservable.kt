/*
 * Sends the view itself to the sink on every click until disposal; subscribing replaces the view's
 * click listener.
 */
package app.common

import android.view.View

class ViewClickObservable<T : View>(val view: T) : EmitterSource<T> {
    @Throws(Exception::class)
    override fun subscribe(emitter: DisposableSink<T>) {
        view.setOnClickListener {
            if (!emitter.isDisposed) {
                emitter.onNext(view)
            }
        }
    }
}
