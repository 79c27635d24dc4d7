/*
 * Constraint block that places a composable just below helperRef and centres it horizontally
 * between the parent's start and end edges.
 */
package app.bookmark

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstraintAlignmentBlock(private val helperRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(cb: ConstrainScope) {
        cb.top.linkTo(helperRef.bottom)
        cb.start.linkTo(cb.parent.start)
        cb.end.linkTo(cb.parent.end)
    }
}
