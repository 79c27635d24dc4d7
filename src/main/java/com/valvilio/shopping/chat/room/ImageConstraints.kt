/*
 * Stretches an element over the space to the right of the given image reference. It starts 8 dp
 * after the image, ends 16 dp before the parent's end, and keeps 12 dp from the parent's top and
 * bottom.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ImageConstraints(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints sizes the element from its links: with a 360 dp parent and the
            // image ending at 100 dp, the width is 360 - 16 - 108 = 236 dp.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(parent.top, margin = 12.dp)
            bottom.linkTo(parent.bottom, margin = 12.dp)
            start.linkTo(image.end, margin = 8.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
