/*
 * Bundles the sort and filter callbacks, the filter-set state and optional test tags; each default
 * creates its own false state and a no-op filter click.
 */
package app.compare.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.search.media.ClickActionHandler
import app.search.media.SortChangeHandler

data class SearchSortingData(
    val onSortTypeSelected: ClickActionHandler,
    val onMenuExpendStatusChange: SortChangeHandler,
    val onFilterClicked: () -> Unit = {},
    val hasSetFilter: State<Boolean> = mutableStateOf(false),
    val testTags: SearchResultsOptionsTestTags? = null
)
