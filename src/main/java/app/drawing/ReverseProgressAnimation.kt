package app.drawing

import android.view.animation.Animation
import android.view.animation.Transformation

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout

/** Reverses the progress animation applied to an indicator layout. */
class ReverseProgressAnimation(private val layout: RakutenLoadingIndicatorLayout) : Animation() {
  override fun applyTransformation(time: Float, transformation: Transformation) {
    // Runs the layout's progress from 1 down to 0 as the animation time goes from 0 to 1.
    layout.setAnimationProgress(1f - time)
  }
}
