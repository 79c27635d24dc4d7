/*
 * Rounds each Rect edge on its own with Math.round, halves upward, so a left of 0.5 and a right of
 * 2.5 become 1 and 3.
 */
package geometry

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect

object RectConversions {
  fun roundToIntRect(rect: Rect): IntRect = IntRect(
    left = Math.round(rect.left),
    top = Math.round(rect.top),
    right = Math.round(rect.right),
    bottom = Math.round(rect.bottom),
  )
}
