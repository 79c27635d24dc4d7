/*
 * Function object that paints one spinner frame into a DrawScope. It draws eight 45-degree wedges
 * in one color, each with its own alpha from arcAlphas, under a rotation snapped to whole wedges,
 * then covers their centers with a white disc. The caller builds it with two rotation values, the
 * alphas and pixel sizes, then invokes it with the scope.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.roundToInt

/** Draws one spinner frame into a Compose [DrawScope]. */
class SpinnerArcFunction(
  val startRotation: Float,
  val endRotation: Float,
  val arcAlphas: FloatArray,
  val inset: Float,
  val color: Long,
  val strokeWidth: Float
) : (DrawScope) -> Unit {

  /**
   * arcAlphas needs at least eight entries, because wedge i reads index i.
   */
  override fun invoke(scope: DrawScope) {
    scope.apply {
      val area = Rect(Offset.Zero, size)
      val sweep = 45f
      // Snap the rotation to whole segments.
      rotate(((startRotation + endRotation) / sweep).roundToInt() * sweep, area.center) {
        var i = 0
        while (i < 8) {
          // Half of the 6 degree gap between neighbouring segments.
          val halfGap = 6f / 2
          // useCenter makes each arc a wedge reaching the center. Every wedge is inset by inset on
          // all sides.
          drawArc(
            color = Color(color.toULong()),
            startAngle = i * sweep + halfGap,
            sweepAngle = sweep - halfGap,
            useCenter = true,
            topLeft = Offset(area.left + inset, area.top + inset),
            size = Size(area.width - 2 * inset, area.height - 2 * inset),
            alpha = 1.0f * arcAlphas[i]
          )
          i += 1
        }
        // Center disc that turns the segments into a ring.
        drawArc(
          color = Color.White,
          startAngle = 0f,
          sweepAngle = 360f,
          useCenter = true,
          topLeft = Offset(area.left + inset + strokeWidth, area.top + inset + strokeWidth),
          size = Size(area.width - (inset + strokeWidth) * 2, area.height - (inset + strokeWidth) * 2)
        )
      }
    }
  }
}
