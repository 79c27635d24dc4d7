package app.analytics

/**
 * Screens reported by their RAT page name.
 */
enum class ScreenName(val pgn: String) {
    SortAndFilterByOptionsScreen("search-options")
}
