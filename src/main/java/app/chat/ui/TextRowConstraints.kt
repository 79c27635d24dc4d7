package app.chat.ui

import constraints.ConstrainScope
import constraints.DimensionPresets
import constraints.DimensionSpec
import constraints.HorizontalAnchorable
import constraints.VerticalAnchorable

/**
 * Same horizontal span as ImageRowConstraints, but the bottom is pinned to the parent's bottom
 * instead of to another reference.
 */
object TextRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.setDimension(DimensionSpec(DimensionPresets.DEFAULT))
        val start = scope.start
        val parent = scope.parent
        HorizontalAnchorable.Defaults.linkTo(start, parent.start, 0.0F, 6)
        HorizontalAnchorable.Defaults.linkTo(scope.end, parent.end, 0.0F, 6)
        // Anchoring to the parent rather than a sibling lets this row keep no reference, so one
        // shared object serves every call.
        VerticalAnchorable.Defaults.linkTo(scope.bottom, parent.bottom, 0.0F, 6)
    }
}
