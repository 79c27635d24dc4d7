/*
 * Holds the target element strings for history keyword taps, one for mall-wide search and one for
 * in-shop search.
 */
package com.valvilio.shopping.common.tracking.rat

enum class HistoryKeywordsClickEvent(val targetEle: String) {
    MALL_HISTORY_KEYWORDS_BUTTON("search-by-keywords:history-keywords-button.tap"),
    SHOP_HISTORY_KEYWORDS_BUTTON("search-by-keywords_shop:history-keywords-button.tap")
}
