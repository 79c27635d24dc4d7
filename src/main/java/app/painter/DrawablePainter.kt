/*
 * Adapts an Android Drawable for painting. d() attaches DrawableCallback, shows the drawable and
 * starts it if it is animatable, and f() undoes those steps in reverse order. i() draws it at the
 * size given by b(). DrawableCallback bumps the alpha counter and refreshes size on each
 * invalidation, and i() and h() read those values.
 */
package app.painter

import S.g1_2
import S.z1_2
import geometry.s_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.core.view.ViewCompat
import l0.i_2
import l0.j
import m0.x_2
import canvas.stub.e_2
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable
) : q0.c_2(), g1_2 {
    /**
     * Despite the name, this counts invalidations and DrawableCallback increments it. Opacity is
     * applied in a() instead.
     */
    val alpha = z1_2.f(0)

    // The long is a packed NaN size for drawables without intrinsic dimensions
    val size = z1_2.f(
        i_2(if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) j.a(drawable.intrinsicWidth,
            drawable.intrinsicHeight) else 9205357640488583168L)
    )

    val callback: Drawable.Callback by lazy { DrawableCallback(this) }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
        }
    }

    override fun h(): Long = size.value.a

    override fun a(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255, so 0.5 gives 128. Out-of-range values are clamped, so 1.2 gives
        // 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun b(colorFilter: x_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun c(layoutDirection: s_2) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> ViewCompat.LAYOUT_DIRECTION_LTR
                1 -> ViewCompat.LAYOUT_DIRECTION_RTL
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    /**
     * The callback is set first, so any invalidation or scheduling that setVisible or start
     * triggers reaches the painter.
     */
    override fun d() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun e() {
        f()
    }

    override fun f() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun e_2.i() {
        val canvas = Y0().a()

        // Read the invalidation counter so that drawable invalidations trigger a redraw
        alpha.value

        // The bounds follow b() on every draw and are rounded, so 10.6 by 20.4 becomes 11 by 20.
        drawable.setBounds(
            0,
            0,
            i_2.d(b()).roundToInt(),
            i_2.b(b()).roundToInt()
        )

        try {
            canvas.r()
            drawable.draw(m0.c_2.a(canvas))
        } finally {
            canvas.k()
        }
    }
}
