/*
 * Links two add-on screens to the pgn strings tracked for them.
 */
package com.valvilio.shopping.common.tracking.rat

enum class AddOnTrackEvent(val pgn: String) {
    AddOnFullScreenSimplifyProductInfo("shop_item_full-screen_simplify-product-info"),
    AddOnSubProductList("shop_add-on-sub-product-list")
}
