/*
 * Places a 76 dp wide column at the parent's start, stretched from the parent's top to its bottom.
 * It needs no layout reference, so a single object serves every use.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object SelectionColumnConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.value(76.dp)
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
