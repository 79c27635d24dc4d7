/*
 * Constraint block that places a composable directly below the given reference and stretches it
 * across the parent, with its bottom pinned to the parent's bottom.
 */
package app.productdetail.ui

import constraints.ConstraintRef
import constraints.ConstraintScope

class AnchorConstraintsBlock(private val reference: ConstraintRef) :
    Function1<ConstraintScope, Unit> {
    override fun invoke(scope: ConstraintScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
