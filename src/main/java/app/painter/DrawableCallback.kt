package app.painter

import android.graphics.drawable.Drawable
import l0.i_2
import l0.j

/**
 * Drawables hold their callback weakly, so DrawablePainter keeps this instance alive in its lazy
 * field.
 */
class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.run {
            // Notify the painter that the drawable has invalidated
            alpha.value += 1

            // Update our intrinsic size too; the long is a packed NaN size for drawables without intrinsic dimensions
            size.value = i_2(if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) j.a(drawable.intrinsicWidth,
                drawable.intrinsicHeight) else 9205357640488583168L)
        }
    }

    /**
     * Frames are posted on the shared main-thread handler, and unscheduleDrawable removes them
     * from that same handler.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        MainHandlerHolder.mainHandler.value.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
