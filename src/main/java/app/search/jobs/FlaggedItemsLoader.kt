/*
 * Loads the period campaigns after first loading the MK campaigns, then copies them into a new
 * snapshot list on the view model. Each campaign is marked selected when its id is among the
 * filter's selected ids. The optional callback then receives the raw loaded list.
 */
package app.search.jobs

import androidx.compose.runtime.snapshots.SnapshotStateList
import campaign.PeriodCampaignManager
import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlin.jvm.functions.Function1
import app.search.model.CampaignFilterInfo

class FlaggedItemsLoader(
        private val viewModel: SearchResultViewModel,
        private val callback: Function1<List<CampaignFilterInfo>?, Unit>?
) {

    suspend fun run() {
        PeriodCampaignManager.loadMkCampaigns()

        val list = PeriodCampaignManager.loadPeriodCampaigns()

        val settings = viewModel.searchSettings?.filter
        val selected = settings?.selectedIds

        val newList = SnapshotStateList<CampaignFilterInfo>()
        list?.forEach {
            // A missing filter or selection leaves every campaign unselected.
            it.isSelected = selected != null && selected.contains(it.periodicCampaignId)
            newList.add(it)
        }
        viewModel.campaignFilterList.value = newList
        // then execute callback
        callback?.invoke(list)
    }
}
