/*
 * Places a composable directly below the referenced search box and stretches it across the
 * parent's full width.
 */
package com.valvilio.shopping.chat.room

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SearchBoxConstraints(private val searchBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints makes the width match the span between the start and end links,
            // not the content's own width.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(searchBox.bottom)
        }
    }
}
