/*
 * Draws an indeterminate progress indicator for a web view by sliding the inflated progress child
 * across this layout in an endless loop.
 */
package com.valvilio.shopping.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.valvilio.shopping.R

class WebViewProgressBar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        View.inflate(getContext(), R.layout.web_progress_bar, this)

        // The bar starts 30% of the parent width off the left edge and ends at the right edge, so
        // it sweeps the full width on each 1.5 s cycle.
        val leftToRight = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.3f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f)
        leftToRight.duration = 1500

        // IMPORTANT! So the progress won't disappear after finishing animation
        leftToRight.isFillEnabled = true
        leftToRight.fillAfter = true
        // The animation repeats forever; nothing here stops it, so hiding the bar is left to
        // whoever owns the view.
        leftToRight.repeatCount = Animation.INFINITE
        leftToRight.interpolator = AccelerateDecelerateInterpolator()

        findViewById<View>(R.id.progress).startAnimation(leftToRight)
    }
}
