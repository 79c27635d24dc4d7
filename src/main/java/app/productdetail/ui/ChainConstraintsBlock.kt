/*
 * Constraint block that pins a composable to the parent's top and spans the parent's full width,
 * leaving its bottom unconstrained.
 */
package app.productdetail.ui

import constraints.ConstraintScope

object ChainConstraintsBlock : Function1<ConstraintScope, Unit> {
    override fun invoke(scope: ConstraintScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
