/*
 * Cancellation handler that detaches a pending pre-draw listener, using the view's current
 * observer when the captured one is no longer alive.
 */
package view.size

import android.view.ViewTreeObserver

class RemoveDrawListenerAction(
    private val target: ViewSizeResolver<*>, private val observer: ViewTreeObserver, private val listener: PreDrawListener
) : ((Throwable?) -> Unit) {

    override fun invoke(cause: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            target.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

}
