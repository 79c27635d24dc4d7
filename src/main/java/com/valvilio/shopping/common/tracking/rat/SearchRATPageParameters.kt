/*
 * Holds the pgn, pgt and ssc strings that getSearchPageParameters picks by search kind; several
 * entries carry identical strings, so only the entry tells them apart, and NONE carries all nulls.
 */
package com.valvilio.shopping.common.tracking.rat

enum class SearchRATPageParameters(val pgn: String?, val pgt: String?, val ssc: String?){
    SEARCH("search", "search", "search"),
    SEARCH_KEYWORD("search", "search", "search"),
    SEARCH_CATEGORY("category", "search", "category"),
    SEARCH_KEYWORD_CATEGORY("search", "search", "search"),
    SHOP_SEARCH("shop_search", "search", "shop"),
    SHOP_SEARCH_KEYWORD("shop_search", "search", "shop"),
    SHOP_SEARCH_CATEGORY("shop_category", "search", "shop"),
    SHOP_SEARCH_KEYWORD_CATEGORY("shop_search", "search", "shop"),
    NONE(null, null, null)
}
