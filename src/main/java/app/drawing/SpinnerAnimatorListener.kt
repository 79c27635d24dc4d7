package app.drawing

import android.animation.Animator

/** Resets the ring progress each time the spinner animation repeats. */
class SpinnerAnimatorListener(private val drawable: CircularProgressDrawable) : Animator.AnimatorListener {

  override fun onAnimationCancel(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {}

  /**
   * On each repeat the ring progress is set to 360, a full turn.
   */
  override fun onAnimationRepeat(animator: Animator) {
    drawable.ring.progress = (360 * 1.0f)
  }

  override fun onAnimationStart(animator: Animator) {}
}
