package com.valvilio.shopping.productdetail.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * Enum class represents all types of Add To Cart button
 */
enum class AddToCartButtonType(
    @ColorRes val backgroundColor: Int,
    @ColorRes val contentColor: Int,
    @StringRes val title: Int
) {
    ADD_TO_CART(R.color.primary_500, R.color.white, R.string.btn_atc),
    /**
     * The colors are the reverse of ADD_TO_CART: a white background with primary_500 content.
     */
    BUT_NOW(R.color.white, R.color.primary_500, R.string.btn_buy_now)
}
