/*
 * Supplies each campaign's marketing-settings priority as the first sort key in findImgUrl.
 */
package campaign

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

class PrioritySelector : Function1<PeriodicCampaign, Comparable<*>?> {
    override fun invoke(campaign: PeriodicCampaign): Comparable<*>? {
        return campaign.mkSettings?.priority
    }
}
