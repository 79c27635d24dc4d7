/*
 * Resolves a view's size, measuring it at once when possible and otherwise suspending until a
 * pre-draw pass produces one.
 */
package view.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(override val view: T) : ViewTarget<T> {

    override fun equals(other: Any?) = this === other || other is ViewSizeResolver<*> && view == other.view

    override fun hashCode() = 31 * view.hashCode() + true.hashCode()

    override suspend fun resolveSize() = ViewTarget.ViewSizeUtils.resolveViewSize(this)
            ?: suspendCancellableCoroutine<Size> { continuation ->
                val viewTreeObserver = this@ViewSizeResolver.view.viewTreeObserver
                val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
                // Cancelling the waiting coroutine removes the listener, so it doesn't outlive the
                // request.
                continuation.invokeOnCancellation(RemoveDrawListenerAction(this, viewTreeObserver, preDrawListener))
            }

}
