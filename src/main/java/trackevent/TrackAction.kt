package trackevent

/**
 * Target elements of the search entry on a page.
 */
enum class TrackAction(val value: String) {
    SEARCH_BUTTON("search-button.tap"),
    SEARCH_BAR("search-bar.tap")
}
