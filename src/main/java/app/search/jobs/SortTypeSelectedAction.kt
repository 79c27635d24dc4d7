/*
 * Callback that logs a sort button tap, writes the chosen sort into the search settings and the
 * view model, and resets the search only on a real change.
 */
package app.search.jobs

import com.valvilio.shopping.search.filter.SortType
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import com.valvilio.shopping.search.result.SearchResultFragment

class SortTypeSelectedAction(
    private val resultFragment: SearchResultFragment
) : (SortType) -> Unit {
    override fun invoke(sortType: SortType) {
        // Track the selected sort type.
        val vm = resultFragment.viewModel
        AnalyticsTracker2.trackEvent(
                SearchParamUtils.getSearchType(vm.searchMode.value,
                vm.searchSettings).pgn + ":sorting-" + sortType.ratTrackingId + "-button.tap"
        )
        // With no search settings the tap is still tracked but nothing else changes.
        val settings = resultFragment.viewModel.searchSettings ?: return
        // Read before the overwrite so the later identity check can see whether the sort changed.
        val currentSort = settings.sortOption
        settings.sortOption = sortType
        resultFragment.viewModel.sortTypeData.value = settings.sortOption

        // Refresh results only when sort type truly changes.
        if (sortType !== currentSort) {
            resultFragment.resetSearchState()
        }
    }

}
