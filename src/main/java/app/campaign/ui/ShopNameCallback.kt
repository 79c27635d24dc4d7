package app.campaign.ui

import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

/**
 * Stores the received shop id on the activity and loads the campaign through its view model.
 */
internal class ShopNameCallback(
    private val activity: ShopCampaignActivity,
    private val fallbackName: String?
) : Function1<String?, Unit> {
    override fun invoke(shopId: String?){
        activity.shopId = shopId
        val vm = activity.viewModel
        // Throws NullPointerException if the callback receives a null id, after activity.shopId
        // has already been set to null.
        val nonNullShopId = shopId!!
        // A missing fallback name is passed on as an empty string, so loadCampaign always gets a
        // non-null value.
        val safeFallback = fallbackName ?: ""
        vm.loadCampaign(nonNullShopId, safeFallback, activity.campaignId)
    }
}
