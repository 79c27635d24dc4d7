/*
 * Places a composable directly below the referenced title bar and stretches it across the parent's
 * full width.
 */
package com.valvilio.shopping.chat.room

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleBarConstraints(
    private val titleBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width spans the start and end links, and the height is left to the content
            // because no bottom link is set.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(titleBar.bottom)
        }
    }
}
