package app.search.autocomplete

import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import unnamed.ChipInfo

class RecentSearchChipClickHandler(
    val fragment: SearchSuggestFragment,
) : Function1<ChipInfo, Unit> {
    override fun invoke(chipInfo: ChipInfo) {
        val viewModel = fragment.recentSearchViewModel
        // chipId holds the list position; a non-numeric id throws, and an out-of-range index
        // throws at the lookup.
        val selectedIndex = chipInfo.id.toInt()
        // Removes the entry from the shown list on Main and deletes the keyword from the
        // database on IO.
        viewModel.removeHistoryItem(selectedIndex)
    }
}
