package app.bookmark.action2

// Where a product card was clicked; AnalyticsTracker.logProductClick picks its event from it.
enum class ProductListingType {
    RECOMMEND_CLICK,
    PRODUCT_LIST_ITEM,
    SHOP_CLICK_NEW_ARRIVAL,
    SHOP_CLICK_FEATURED,
    SHOP_CLICK_QUERY_COUNT,
    BROWSING_HISTORY,
    NEW_ARRIVALS,
    FEATURED
}
