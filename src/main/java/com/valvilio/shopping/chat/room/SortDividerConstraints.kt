/*
 * Fills the vertical band between two referenced composables, stretching full width and running
 * from the first reference's bottom to the second's top.
 */
package com.valvilio.shopping.chat.room

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SortDividerConstraints(
    private val sortDivider: ConstrainedLayoutReference,
    private val submitDivider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            // The height follows the two vertical links, so the band shrinks or grows as the
            // neighbours above and below move.
            height = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(sortDivider.bottom)
            bottom.linkTo(submitDivider.top)
        }
    }
}
