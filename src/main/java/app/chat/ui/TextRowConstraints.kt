/*
 * Stateless constraint block that stretches an element across the parent's width and pins its
 * bottom to the parent's bottom.
 */
package app.chat.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TextRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.fillToConstraints
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
