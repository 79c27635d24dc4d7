/*
 * Animation that shrinks the swipe layout's progress and moves the layout back toward its start as
 * the frame fraction runs from 0 to 1.
 */
package app.drawing

import android.view.animation.Animation
import android.view.animation.Transformation

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout

/**
 * Progress animation
 */
class SwipeProgressAnimation(val swipeLayout: RakutenSwipeRefreshLayout) : Animation() {
    public override fun applyTransformation(fraction: Float, transformation: Transformation) {
        val start = swipeLayout.startingScale;
        // The scale falls linearly from startingScale to zero, e.g. a start of 0.8 at fraction 0.5
        // gives 0.4.
        swipeLayout.setAnimationProgress(start + -start * fraction)
        swipeLayout.moveToStart(fraction)
    }
}
