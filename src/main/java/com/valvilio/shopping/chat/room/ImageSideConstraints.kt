/*
 * Pins an element to the parent's bottom and stretches it from the given image reference's start
 * to the parent's end. Its height is not set here.
 */
package com.valvilio.shopping.chat.room

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ImageSideConstraints(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
            start.linkTo(image.start)
            end.linkTo(parent.end)
        }
    }
}
