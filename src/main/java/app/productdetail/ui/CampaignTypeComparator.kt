/*
 * Sorts campaigns by type, with product first, then shop, then store, and every other type last.
 */
package app.productdetail.ui

import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.shopping.campaigns.model.GeneralCampaign

class CampaignTypeComparator : Comparator<GeneralCampaign> {
    override fun compare(o1: GeneralCampaign, o2: GeneralCampaign): Int {
        val o1Order = when (o1.campaignType) {
            CampaignType.product -> 0
            CampaignType.shop -> 1
            CampaignType.store -> 2
            else -> Int.MAX_VALUE
        }
        val o2Order = when (o2.campaignType) {
            CampaignType.product -> 0
            CampaignType.shop -> 1
            CampaignType.store -> 2
            else -> Int.MAX_VALUE
        }

        // Unknown types rank Int.MAX_VALUE, so two of them compare equal, and compareTo is used
        // rather than subtraction; for example, shop (1) against unknown gives a negative result.
        return o1Order.compareTo(o2Order)
    }
}
