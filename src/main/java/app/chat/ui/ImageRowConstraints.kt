package app.chat.ui

import constraints.ConstrainScope
import constraints.DimensionPresets
import constraints.DimensionSpec
import constraints.HorizontalAnchorable
import constraints.LayoutReference
import constraints.VerticalAnchorable

/**
 * Constrains a row to span the parent's width and sit directly above the reference passed in, so
 * that reference must be laid out in the same scope.
 */
class ImageRowConstraints(private val refs: LayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Dimension is applied before the anchors, matching the order used by TextRowConstraints.
        scope.setDimension(DimensionSpec(DimensionPresets.DEFAULT))
        val start = scope.start
        val parent = scope.parent
        HorizontalAnchorable.Defaults.linkTo(start, parent.start, 0.0F, 6)
        HorizontalAnchorable.Defaults.linkTo(scope.end, parent.end, 0.0F, 6)
        VerticalAnchorable.Defaults.linkTo(scope.bottom, refs.top, 0.0F, 6)
    }
}
