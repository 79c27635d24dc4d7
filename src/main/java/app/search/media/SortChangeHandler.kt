/*
 * Reacts to the sort menu being toggled: the expanded flag is always updated first, then closing
 * the menu applies the chosen sort, while opening it only records that sort as pending.
 */
package app.search.media

import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class SortChangeHandler(
    private val activity: AdvanceSearchActivity
) : Function2<Boolean, SortType, Unit> {
    override fun invoke(isChecked: Boolean, selectedSortType: SortType) {
        activity.viewModel.setMenuExpanded(isChecked)
        if (!isChecked) {
            activity.viewModel.changeSortType(selectedSortType)
        } else {
            activity.viewModel.updatePendingSortType(selectedSortType)
        }
    }
}
