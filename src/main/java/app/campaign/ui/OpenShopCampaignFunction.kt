/*
 * Turns a campaign selection in the list into starting ShopCampaignActivity, passing the
 * fragment's shopUrl along with the shop id and campaign.
 */
package app.campaign.ui

import android.content.Context
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.campaigns.shop.ShopCampaignListFragment

/**
 * Function that opens ShopCampaignActivity for the selected campaign of the shop.
 */
internal class OpenShopCampaignFunction(private val fragment: ShopCampaignListFragment) : (Context, String, GeneralCampaign) -> Unit {
    override fun invoke(context: Context, shopId: String, campaign: GeneralCampaign) {
        // The context only builds the intent; the fragment launches it.
        fragment.startActivity(ShopCampaignActivity.IntentFactory.createIntentFromCampaign(context, campaign, fragment.shopUrl, shopId))
    }
}
