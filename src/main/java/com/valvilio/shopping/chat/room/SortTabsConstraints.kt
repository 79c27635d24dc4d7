/*
 * Places a composable directly below the referenced sort tabs and stretches it across the parent's
 * full width.
 */
package com.valvilio.shopping.chat.room

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SortTabsConstraints(
    private val sortTabs: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the top is linked, so the height comes from the content and the bottom edge
            // stays free.
            top.linkTo(sortTabs.bottom)
        }
    }
}
