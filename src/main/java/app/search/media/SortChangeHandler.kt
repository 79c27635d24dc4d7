package app.search.media

import app.search.filter.SearchSortOrder
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class SortChangeHandler(
    private val activity: AdvanceSearchActivity
) : Function2<Boolean, SearchSortOrder, Unit> {
    /**
     * While the selector is open, the choice is only held as pending; it is applied once the
     * selector closes.
     */
    override fun invoke(isChecked: Boolean, selectedSortType: SearchSortOrder) {
        activity.viewModel.sortSelectionActive.value = isChecked
        if (!isChecked) {
            val sortType = selectedSortType
            activity.viewModel.applySortType(sortType)
        } else {
            (activity.viewModel).pendingSortType.value = selectedSortType
        }
    }
}
