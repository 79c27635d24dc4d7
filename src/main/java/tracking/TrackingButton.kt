package tracking

/**
 * Target elements of the search bar's buttons.
 */
enum class TrackingButton(val value: String) {
    SEARCH_BUTTON("search-button.tap"),
    CLEAR_INPUT_BUTTON("clear-input-button.tap")
}
