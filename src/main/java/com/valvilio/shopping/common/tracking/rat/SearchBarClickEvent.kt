/*
 * Lists the tracked search header controls, each with a fixed targetEle string ending in ".tap".
 */
package com.valvilio.shopping.common.tracking.rat

enum class SearchBarClickEvent(val targetEle: String) {

    SEARCH_BAR("header-search-bar.tap"),
    BACK_NAVIGATION_BUTTON("header-back-button.tap"),
    CANCEL_INPUT_BUTTON("header-cancel-button.tap"),
    CLEAR_INPUT_BUTTON("header-clear-button.tap"),
    SEARCH_BUTTON("header-search-button.tap"),

    SHOP_LOGO_BUTTON("header-shop-logo-button.tap")
}
