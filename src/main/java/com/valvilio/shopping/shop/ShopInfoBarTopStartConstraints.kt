/*
 * Pins an element to the top-start corner of its parent layout.
 */
package com.valvilio.shopping.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object ShopInfoBarTopStartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
}
