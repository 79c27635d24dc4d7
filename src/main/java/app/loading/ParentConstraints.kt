/*
 * Constrains a composable to its own wrapped size and centers it in its parent on both axes.
 */
package app.loading

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.wrapContent
        constrainAs.height = Dimension.wrapContent
        constrainAs.centerTo(constrainAs.parent)
    }
}
