package tracking

/**
 * Search screens reported by their RAT page name.
 */
enum class SearchScreen(val pgn: String) {
    GlobalSearchByKeywordsScreen("search-by-keywords"),
    ShopSearchByKeywordsScreen("search-by-keywords_shop")
}
