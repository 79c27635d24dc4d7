/*
 * Animation that changes nothing itself; it passes each interpolated time, 0 to 1, to the layout's
 * setAnimationProgress.
 */
package app.drawing

import android.view.animation.Animation
import android.view.animation.Transformation

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout

/** Drives an indicator layout from a 0..1 progress value. */
class ProgressAnimation(private val layout: RakutenLoadingIndicatorLayout) : Animation() {
  override fun applyTransformation(time: Float, transformation: Transformation) {
    layout.setAnimationProgress(time)
  }
}
