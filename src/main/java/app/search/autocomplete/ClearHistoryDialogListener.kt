/*
 * Listens for the clear-history dialog's click and clears recent searches by launching two
 * coroutines in the recent-search view model's scope.
 */
package app.search.autocomplete

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.search.recent.ClearRecentSearchCount
import app.search.recent.ClearRecentSearchHistory
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearHistoryDialogListener(
    val fragment: SearchSuggestFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        val viewModel = fragment.recentSearchViewModel
        // One coroutine runs on Main with the view model and the other on IO; they are launched
        // independently, so neither waits for the other.
        viewModel.viewModelScope.launch(
            Dispatchers.Main,
            block = ClearRecentSearchHistory(viewModel, null),
        )
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ClearRecentSearchCount(2, null),
        )
    }
}
