/*
 * Image view that reports its own animation start and end to a listener set with
 * setAnimationListener, passing along the view's current animation after the superclass handler
 * has run. It also grows its measured size by mShadowRadius on every side.
 */
package app.drawing

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

  internal var mShadowRadius: Int = 0

  private var animationListener: Animation.AnimationListener? = null

  override fun onAnimationEnd() {
    super.onAnimationEnd()
    animationListener?.onAnimationEnd(animation)
  }

  override fun onAnimationStart() {
    super.onAnimationStart()
    animationListener?.onAnimationStart(animation)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The radius is added on both sides of each axis, so a 40x40 measurement with mShadowRadius 4
    // becomes 48x48.
    setMeasuredDimension(measuredWidth + mShadowRadius * 2, measuredHeight + mShadowRadius * 2)
  }

  fun setAnimationListener(listener: Animation.AnimationListener) {
    this.animationListener = listener
  }

  override fun setBackgroundColor(color: Int) {
    val background = background
    // Only a ShapeDrawable background gets the new color, through its paint; with any other
    // background the call has no effect.
    if (background is ShapeDrawable) background.paint.color = color
  }
}
