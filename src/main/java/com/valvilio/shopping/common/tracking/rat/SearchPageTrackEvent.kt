package com.valvilio.shopping.common.tracking.rat

/**
 * pgn values containing %s must be formatted before use; the others are sent as they are.
 */
enum class SearchPageTrackEvent(val pgn: String) {
    GlobalSearchByKeywordsScreen("search-by-keywords"),
    ShopSearchByKeywordsScreen("search-by-keywords_shop"),
    GlobalBrowseCategoriesScreen("search-by-category_%s"), //%s is the categories screen the page belongs to
    ShopBrowseCategoriesScreen("search-by-category_%s_shop"), //%s is the categories screen the page belongs to
    SortAndFilterByOptionsScreen("search-options")
}
