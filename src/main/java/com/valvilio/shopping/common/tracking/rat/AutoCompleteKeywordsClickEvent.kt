/*
 * Holds the target element strings for autocomplete keyword taps. The first string contains a %s
 * format placeholder.
 */
package com.valvilio.shopping.common.tracking.rat

enum class AutoCompleteKeywordsClickEvent(val targetEle: String) {
    AutoCompleteKeywordsButton("search-by-keywords:autocom-keywords-%s-button.tap"),
    MallAutoCompleteKeywordsButton("search-by-keywords:autocom-global-search-button.tap"),
    ShopAutoCompleteKeywordsButton("search-by-keywords:autocom-inshop-search-button.tap")
}
