/*
 * Builds search parameters from the shop URL, the shop id and labels taken from the given search
 * docs. It then records a shop page view whose page name depends on whether the view model's
 * campaign is in a valid state.
 */
package app.campaign.ui

import app.search.model.SearchDoc
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity

/**
 * Sends a page-view event only when both shop URL and shop id are present; otherwise nothing is
 * tracked.
 */
class ShopCampaignTrackAction(private val viewModel: CampaignViewModel) : (List<SearchDoc>) -> Unit {
    override fun invoke(docLabels: List<SearchDoc>) {
        val shopUrl = viewModel.shopUrl
        val shopId = viewModel.shopId
        if (shopUrl != null && shopId != null) {
            val labels = SearchParamUtils.getDocLabels(docLabels)
            val params = SearchParamUtils.buildParams(shopUrl, shopId, labels)
            // Only these two VALID_ states track the campaign page. Every other value tracks
            // shop_campaign-error with the same parameters.
            if (viewModel.campaignInfo == CampaignValidity.VALID_HAVE_END_TIME || 
                viewModel.campaignInfo == CampaignValidity.VALID_NO_END_TIME) {
                AnalyticsTracker2.trackPage(AnalyticsTracker2.Category.SHOP, "shop_flexible-bundle-campaign", params)
            } else {
                AnalyticsTracker2.trackPage(AnalyticsTracker2.Category.SHOP, "shop_campaign-error", params)
            }
        }
    }
}
