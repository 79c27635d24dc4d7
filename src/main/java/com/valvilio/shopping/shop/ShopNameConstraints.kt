/*
 * Places an element directly below the referenced element and aligns its start edge with that
 * element's start, stacking the two.
 */
package com.valvilio.shopping.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopNameConstraints(
        private val shopName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(shopName.bottom)
        start.linkTo(shopName.start)
    }
}
