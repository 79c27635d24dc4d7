/*
 * Maps each wish-list state of a product to the drawable background, icon, title string and title
 * colour resources used to draw its status control.
 */
package com.valvilio.shopping.productdetail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valvilio.shopping.R

enum class WishListItemStatus(
            @DrawableRes
            val background: Int,
            @DrawableRes
            val icon: Int,
            @StringRes
            val title: Int,
            @ColorRes
            val titleColor: Int
) {
    /**
     * DISABLE uses the same title as NOT_REGISTERED_YET but takes the out-of-stock background, a
     * disabled icon and dark text.
     */
    DISABLE(R.drawable.bg_out_of_stock_item_status,
            R.drawable.ic_disable_item_status,
            R.string.wish_list_favorite,
            R.color.text_main_black),
    NOT_REGISTERED_YET(R.drawable.bg_item_status,
            R.drawable.ic_favorite_border_white_24dp,
            R.string.wish_list_favorite,
            R.color.rat_white),
    REGISTERED(R.drawable.bg_item_status,
            R.drawable.ic_wish_list_item_status_favorite_24dp,
            R.string.wish_list_registered_favorite,
            R.color.rat_white)
}
