/*
 * Constrains a composable to span its parent's full width from start to end and to sit directly
 * below the bottom of the given anchor reference.
 */
package app.chat.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstraintBuilderAction(
  private val anchors: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) {
    with(scope) {
      width = Dimension.fillToConstraints
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      top.linkTo(anchors.bottom)
    }
  }
}
