/*
 * Draws a ring of translucent pie segments with a logo bitmap centered over it, driven by an
 * endless ValueAnimator. setProgress turns a 0..1 value into a ring offset and one fade shared by
 * ring and logo, and draw reads those values back from ring and logo on each frame. start restarts
 * the animator with an 800 ms period. stop cancels it and clears the ring's rotation and progress
 * before redrawing.
 */
package app.drawing

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import app.animation.WAnimation
import com.valvilio.shopping.R
import kotlin.math.max
import kotlin.math.min

/** Segmented loading spinner with a logo in its center. */
class CircularProgressDrawable(context: Context) : Drawable(), Animatable {

  val ring: LoadingSpinnerPaints
  val logo: BitmapBadgePaint
  val animator: ValueAnimator
  private var progress: Float = 0f

  init {
    ring = LoadingSpinnerPaints(context)
    logo = BitmapBadgePaint(context, BitmapFactory.decodeResource(context.resources, R.drawable.swipe_loading_logo))
    // Runs 0 to 1 with linear timing and restarts forever. Updates go to ProgressUpdateListener,
    // and each repeat goes to SpinnerAnimatorListener, which sets ring.progress to 360.
    animator = ValueAnimator.ofFloat(0f, 1f).apply {
      addUpdateListener(ProgressUpdateListener(this@CircularProgressDrawable))
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.RESTART
      interpolator = INTERPOLATOR
      addListener(SpinnerAnimatorListener(this@CircularProgressDrawable))
    }
  }

  fun setProgress(value: Float) {
    progress = value
    // Rotation follows the progress; the alpha only changes past 0.4.
    val start = WAnimation.lerp(480f, 0f, value, 0f)
    // The offset is kept in ring.progress, and draw adds it to ring.rotation before snapping.
    ring.apply { progress = start }

    // The value is clamped to 0.4..1 and then rescaled to 0..1. So 0.4 or less gives 0, 0.7 gives
    // (0.7 - 0.4) / 0.6 = 0.5, and 1 gives 1.
    val fade = min(1f, max(0.4f, value))
    val fadeProgress = (fade - 0.4f) / (1 - 0.4f)

    val ringStep = WAnimation.lerp(255f, 0f, fadeProgress, 0f)
    ring.apply { this.step = ringStep.toInt() }

    // The logo alpha uses the same fade as the ring, so both fade together.
    val logoStep = WAnimation.lerp(255f, 0f, fadeProgress, 0f)
    logo.apply { this.alpha = (logoStep).toInt() }

    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    val bounds = bounds
    val strokeWidth = ring.strokeWidth
    val gap = ring.segmentGap
    val paint = ring.strokePaint

    canvas.apply {
      save()
      // Width of one segment in degrees; with 8 dots it is 45.
      val spacing = (360f / ring.dotSize)
      // The rotation is snapped to whole segments. For example, a rotation plus progress of 100
      // with 45-degree segments gives round(2.22) = 2, which is 90 degrees, so the ring steps from
      // segment to segment.
      val angle = Math.round((ring.rotation + ring.progress) / spacing) * spacing
      rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())

      paint.alpha = ring.step
      var i = 0
      while (i < ring.dotSize) {
        // Each segment's alpha is its stops entry multiplied by step and truncated to an Int.
        paint.alpha = (ring.stops[i] * ring.step).toInt()
        // Each wedge reaches the center, starts half a gap past its slot and is shortened by half
        // a gap. The rect is inset by strokeWidth from every edge of the bounds.
        drawArc(
          RectF(
            (strokeWidth + bounds.left),
            (strokeWidth + bounds.top),
            (bounds.right - strokeWidth),
            (bounds.bottom - strokeWidth)
          ),
          i * 45 + gap / 2,
          spacing - gap / 2,
          true,
          paint
        )
        i++
      }
      val centerInset = ring.centerInset
      // A full disc drawn with dotPaint and inset by a further centerInset is painted over the
      // inner part of the wedges.
      drawArc(
        RectF(
          (strokeWidth + bounds.left) + centerInset,
          (strokeWidth + bounds.top) + centerInset,
          (bounds.right - strokeWidth) - centerInset,
          (bounds.bottom - strokeWidth) - centerInset
        ),
        0f,
        360f,
        true,
        ring.dotPaint
      )
      // restore drops the rotation, so the logo below is drawn upright.
      restore()
    }

    val padding = logo.pad
    val paint2 = logo.paint
    val bitmap = logo.bitmap
    if (bitmap != null) {
      paint2.alpha = logo.alpha
      // The logo is scaled into the bounds less pad on each side, centered. For example, 100x100
      // bounds with pad 20 give a 60x60 destination.
      val halfWidth = bounds.width() / 2 - padding
      val halfHeight = bounds.height() / 2 - padding
      canvas.drawBitmap(
        bitmap,
        android.graphics.Rect(0, 0, bitmap.width, bitmap.height),
        android.graphics.Rect(
          bounds.centerX() - halfWidth,
          bounds.centerY() - halfHeight,
          bounds.centerX() + halfWidth,
          bounds.centerY() + halfHeight
        ),
        paint2
      )
    }
  }

  /**
   * Returns ring.step, which setAlpha and setProgress both write.
   */
  override fun getAlpha(): Int {
    return ring.step
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  /**
   * Sets one alpha for both the ring segments and the logo.
   */
  override fun setAlpha(alpha: Int) {
    ring.step = alpha
    logo.alpha = alpha
  }

  override fun start() {
    // Cancelling first makes a running animation restart from 0 with the 800 ms duration rather
    // than carry on.
    animator.cancel()
    animator.setDuration(800L)
    animator.start()
  }

  override fun stop() {
    animator.cancel()
    // Clearing both values makes the next frame draw the ring unrotated.
    ring.rotation = 0f
    ring.progress = 0f
    invalidateSelf()
  }

  override fun isRunning(): Boolean {
    return animator.isRunning
  }

  companion object {
    val INTERPOLATOR: LinearInterpolator = LinearInterpolator()
  }
}
