/*
 * Builds the sort and filter bar of the search results and handles its three callbacks. Picking a
 * sort sends an analytics tag, writes the choice into the search settings and the view model's
 * sort type, and reloads results only when the choice changed. Toggling the sort filter reports
 * through the caller's callback. The filter button opens the filter screen only when the host is a
 * SearchResultActivity.
 */
package com.valvilio.shopping.search.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.ui.SearchSortingFilterBar
import sa.AnalyticsTracker
import va.AnalyticsEventBuilder

class SortingFilterBarBlock(
    private val modifier: Modifier,
    private val fragment: SearchResultFragment,
    private val onCheckedChange: (Boolean)->Unit,
) {
    companion object {
        fun onSortSelected(
            fragment: SearchResultFragment,
            sortType: SortType,
        ) {
            val eventInfo = AnalyticsEventBuilder.buildEventInfo(
                fragment.viewModel.searchSettings,
                fragment.viewModel.searchMode.value
            )

            AnalyticsTracker.instance.track("${eventInfo.pgn}:sorting-${sortType.ratTrackingId}-button.tap")

            val searchSettings = fragment.viewModel.searchSettings
            // With null settings only the tracking runs. For example, if the sort is RELEVANCE and
            // the user picks RELEVANCE again, the view model is still updated but nothing reloads.
            searchSettings?.apply {
                val oldSort = sortOption
                sortOption = sortType
                fragment.viewModel.setSortType(sortOption)
                if (sortType != oldSort) {
                    fragment.reload()
                }
            }
        }



        fun onSortFilterToggled(
            onCheckedChange: (Boolean) -> Unit,
            fragment: SearchResultFragment,
            isChecked: Boolean,
            selectedSortType: SortType
        ) {
            // The caller always hears about the toggle. The view model's sort type changes only
            // when the toggle turns on, so unchecking keeps the last sort.
            onCheckedChange(isChecked)
            if (isChecked) {
                fragment.viewModel.setSortType(selectedSortType)
            }
        }

        fun onSortingFilterClicked(
            fragment: SearchResultFragment,
        ) {
            AnalyticsTracker.instance.track("search:sorting-filter-button.tap")
            (fragment.activity as? SearchResultActivity)?.openSearchFilter()
        }
    }


    @Composable
    fun content() {
        val sortType = fragment.viewModel.sortType
        val sortOption: SortType = fragment?.viewModel?.searchSettings?.sortOption ?: SortType.RELEVANCE
        SearchSortingFilterBar.show(
            modifier = modifier,
            onSortSelected = { onSortSelected(fragment, it)},
            onSortFilterChange = { isChecked, selectedType ->
                onSortFilterToggled(onCheckedChange, fragment, isChecked, selectedType)

            },
            onClickFilter = { onSortingFilterClicked(fragment) },
            currentSortType = sortType.observeAsState(sortOption),
            hasSetFilter = fragment.viewModel.hasSetFilter.observeAsState(false)
        )
    }
}
