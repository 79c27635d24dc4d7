package app.ui

/**
 * Test tags for action bar components
 */
data class SearchActionBarTestTags(
    val queryInput: String? = null,
    val clearButton: String? = null,
    val cancelButton: String? = null,
    val searchBoxButton: String? = null,
    val shopLogoCancelButton: String? = null
)
