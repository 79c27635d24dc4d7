package app.search.jobs

import app.search.filter.SearchSortOrder
import com.valvilio.shopping.search.result.SearchResultFragment

class SortSelectionCallback(
    private val onSelectedCallback: (Boolean) -> Unit,
    private val resultFragment: SearchResultFragment
) : (Boolean, SearchSortOrder) -> Unit {
    override fun invoke(selected: Boolean, selectedSortType: SearchSortOrder) {
        // The caller is always told the selection state. The LiveData is updated only when
        // selected is true.
        onSelectedCallback(selected)
        if (selected) {
            resultFragment.viewModel.sortTypeData.value = selectedSortType
        }
    }

}
