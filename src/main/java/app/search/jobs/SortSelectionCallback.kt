/*
 * Callback that first forwards the selection flag, then stores the chosen sort type in the view
 * model's sortTypeData only when selected is true.
 */
package app.search.jobs

import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.result.SearchResultFragment

class SortSelectionCallback(
    private val onSelectedCallback: (Boolean) -> Unit,
    private val resultFragment: SearchResultFragment
) : (Boolean, SortType) -> Unit {
    override fun invoke(selected: Boolean, selectedSortType: SortType) {
        onSelectedCallback(selected)
        if (selected) {
            resultFragment.viewModel.sortTypeData.value = selectedSortType
        }
    }

}
