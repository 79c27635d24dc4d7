/*
 * Pins an element to the top-end corner of its parent layout.
 */
package com.valvilio.shopping.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object ShopInfoBarTopEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
