/*
 * Draws a filled circle in the given color as its background, with density-scaled elevation for
 * its shadow, and grows its measured size by twice a shadow radius. Animation start and end
 * callbacks go first to the View handling and then to one optional listener.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

/**
 * Circular image view that forwards its animation start and end callbacks to a listener
 * and draws its shadow through elevation.
 */
@SuppressLint("ViewConstructor")
internal class CircleImageView(context: Context, color: Int) : AppCompatImageView(context) {
    /**
     * At most one listener is held, and each setAnimationListener call replaces it; while it is
     * null the animation callbacks are not forwarded.
     */
    private var animationListener: Animation.AnimationListener? = null
    /**
     * Shadow radius in pixels, set in init from SHADOW_RADIUS times density; for example, density
     * 2 gives (3.5 * 2).toInt() = 7.
     */
    internal var mShadowRadius = 0

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        if (animationListener != null) {
            animationListener!!.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        if (animationListener != null) {
            animationListener!!.onAnimationStart(animation)
        }
    }

    /**
     * Only recolors the oval's paint when the background is a ShapeDrawable; otherwise nothing
     * changes, because the View implementation is not called.
     */
    override fun setBackgroundColor(color: Int) {
        if (background is ShapeDrawable) {
            (background as ShapeDrawable).paint.color = color
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Adds the shadow on both sides, so with a radius of 7 a measured width of 40 px becomes
        // 54 px.
        setMeasuredDimension(
            measuredWidth + mShadowRadius * 2,
            measuredHeight + mShadowRadius * 2
        )
    }

    /**
     * Sets the listener that receives this view's animation start and end callbacks.
     */
    fun setAnimationListener(listener: Animation.AnimationListener) {
        animationListener = listener
    }

    init {
        val density = context.resources.displayMetrics.density
        mShadowRadius = (SHADOW_RADIUS * density).toInt()
        val circle: ShapeDrawable
        circle = OvalShape().let { ShapeDrawable(it) }
        // Elevation is 5 dp converted to pixels, so the shadow comes from elevation, not from a
        // drawn shadow layer.
        ViewCompat.setElevation(this, SHADOW_ELEVATION * density)

        // Set the circle background color
        circle.paint.color = color
        ViewCompat.setBackground(this, circle)
    }

    companion object {
        private const val SHADOW_ELEVATION = 5
        private const val SHADOW_Y_OFFSET = 1.75f
        private const val SHADOW_RADIUS = 3.5f
        private const val KEY_SHADOW_COLOR = 0x1E000000
        private const val FILL_SHADOW_COLOR = 0x3D000000
    }
}
