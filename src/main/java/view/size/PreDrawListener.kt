/*
 * Waits until a view's layout yields a usable size before a draw, then unregisters itself and
 * resumes the suspended caller once.
 */
package view.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreDrawListener(
    private val target: ViewSizeResolver<*>, private val observer: ViewTreeObserver, private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ViewTarget.ViewSizeUtils.resolveViewSize(target)
        if (size != null) {
            // A dead observer can't be modified, so removal falls back to the view's current
            // observer.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                target.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Resuming a continuation twice throws, so the flag limits resume to a single call.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        return true
    }

}
