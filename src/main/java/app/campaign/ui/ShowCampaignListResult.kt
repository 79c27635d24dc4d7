/*
 * Fills the campaign list adapter from a loaded list and stops the swipe refresh spinner.
 */
package app.campaign.ui

import telredex.CampaignNameSelector
import telredex.LiveEndTimeSelector
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignListFragment

/**
 * Handles successful campaign list loading result.
 */
internal class ShowCampaignListResult(private val fragment: ShopCampaignListFragment) : (List<GeneralCampaign>) -> Unit {
    override fun invoke(result: List<GeneralCampaign>) {
        fragment.swipeLayout.isRefreshing = false
        // An empty result leaves the previously shown campaigns in place.
        if (result.isNotEmpty()) {
            val adapter = fragment.adapter
            // Orders by live end time, with the campaign name breaking ties.
            val sorted = result.sortedWith(compareBy(LiveEndTimeSelector(), CampaignNameSelector()))
            adapter.items.clear()
            adapter.items.addAll(sorted)
            adapter.notifyDataSetChanged()
        }
    }
}
