/*
 * Constrains an element to the parent top and the shop icon's end, with fillToConstraints width
 * spanning to an end edge chosen by bookmarkVisible.
 */
package com.valvilio.shopping.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShopInfoBarFollowConstraints(
        private val shopIcon: ConstrainedLayoutReference,
        private val shopHeaderModel: ShopHeaderModel,
        private val shopFollowAndInfoBtn : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        top.linkTo(parent.top)
        start.linkTo(shopIcon.end)
        // Visible bookmark: end at the follow/info button's start; otherwise the element stretches
        // to the parent end.
        if (shopHeaderModel.bookmarkVisible) {
            end.linkTo(shopFollowAndInfoBtn.start)
        } else {
            end.linkTo(parent.end)
        }
        width = Dimension.fillToConstraints
    }
}
