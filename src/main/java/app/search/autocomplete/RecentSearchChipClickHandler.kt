package app.search.autocomplete

import androidx.lifecycle.viewModelScope
import app.search.recent.ClearRecentSearchAt
import app.search.recent.UpdateRecentSearch
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ChipInfo

class RecentSearchChipClickHandler(
    val fragment: SearchSuggestFragment,
) : Function1<ChipInfo, Unit> {
    override fun invoke(chipInfo: ChipInfo) {
        val viewModel = fragment.recentSearchViewModel
        // chipId holds the list position; a non-numeric id throws, and an out-of-range index
        // throws at the lookup.
        val selectedIndex = chipInfo.id.toInt()
        // A copy is taken so the clear job does not mutate the observed list directly.
        viewModel.data.value?.toMutableList()?.let { history ->
            val selectedKeyword = history[selectedIndex]
            // The keyword is read before clearing so the IO update still has it after removal.
            viewModel.viewModelScope.launch(
                Dispatchers.Main,
                block = ClearRecentSearchAt(history, selectedIndex, viewModel, null),
            )
            viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateRecentSearch(selectedKeyword, null))
        }
    }
}
