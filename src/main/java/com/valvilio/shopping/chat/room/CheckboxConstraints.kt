/*
 * Gives an element a fixed 72 by 72 dp size and places it directly after the end of the given
 * checkbox reference, with no gap.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class CheckboxConstraints(private val checkbox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.value(72.dp)
            height = Dimension.value(72.dp)
            // Equal 12 dp links to the parent's top and bottom center the fixed-height box
            // vertically.
            top.linkTo(parent.top, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(checkbox.end)
        }
    }
}
