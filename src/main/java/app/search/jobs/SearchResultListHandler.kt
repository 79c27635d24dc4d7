package app.search.jobs

import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.search.model.CampaignFilterInfo

/**
 * Receives the campaign list after loading, trims the filter selection to the campaigns that still
 * exist, and then refreshes the search on the main dispatcher.
 */
class SearchResultListHandler(
        private val viewModel: SearchResultViewModel
) : Function1<List<CampaignFilterInfo>, Unit> {

    override fun invoke(list: List<CampaignFilterInfo>) {
        val idList = list.map { it.periodicCampaignId }
        val settings = viewModel.searchSettings
        // keeps only the selected ids that are still present in the result
        if (settings != null) {
            val selected = settings.filter.selectedIds
            if (selected != null) {
                // Ids [1, 2, 3] with selection [2, 5] give [2], in the order of the list. A null
                // selection is left as it is.
                settings.filter.selectedIds = idList.intersect(selected.toSet()).toList()
            }
        }

        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.refreshSearch()
        }
    }
}
