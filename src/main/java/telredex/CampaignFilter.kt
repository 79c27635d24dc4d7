package telredex

import com.valvilio.shopping.campaigns.model.GeneralCampaign

/**
 * 過濾 campaignVisible=false or private campaign
 */
fun filterVisibleCampaigns(campaigns: ArrayList<GeneralCampaign>?): ArrayList<GeneralCampaign> {
    val visibleCampaigns = ArrayList<GeneralCampaign>()
    campaigns?.forEach { campaign ->
        if (campaign.parameters?.isPrivate == true || campaign.parameters?.isVisible == false) {
            // ignore private, invisible campaign
        } else if (!campaign.hasItemIds && !campaign.isBundleCampaign && !campaign.isShopItemCampaign && !campaign.isAddonCampaign) {
            // ignore campaign without target item ids
        } else if (campaign.isRecurringCouponCampaign || campaign.isBogoCampaign) {
            // ignore
        } else {
            visibleCampaigns.add(campaign)
        }
    }
    return visibleCampaigns
}
