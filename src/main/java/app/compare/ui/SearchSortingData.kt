package app.compare.ui

import app.search.media.ClickActionHandler
import app.search.media.SortChangeHandler

/**
 * Groups the sort-selection and menu-expansion handlers so they are passed together.
 */
data class SearchSortingData(
    val onSortTypeSelected: ClickActionHandler,
    val onMenuExpendStatusChange: SortChangeHandler
)
