/*
 * Renders the campaign section of the search results as a single lazy-list item. The held
 * campaigns and chip style go to CampaignList under fixed section and chip tags, and item clicks
 * are handled by a CampaignItemUpdater built from the fragment.
 */
package app.search.jobs

import E.H_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compare.ui.CampaignList
import app.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.result.SearchResultFragment
import d0.u_2

class CampaignSectionItem(
    private val campaigns: u_2<CampaignFilterInfo>,
    private val chipStyle: H_2,
    private val fragment: SearchResultFragment,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CampaignList(
            modifier = h_2.a,
            campaigns = campaigns,
            chipStyle = chipStyle,
            sectionTag = "search_results_campaign_section",
            chipTag = "search_results_campaign_chip",
            onItemClicked = CampaignItemUpdater(0, fragment),
        )
    }
}
