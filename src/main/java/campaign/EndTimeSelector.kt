/*
 * Supplies each campaign's end time as the second sort key in findImgUrl.
 */
package campaign

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

class EndTimeSelector : Function1<PeriodicCampaign, Comparable<*>?> {
    override fun invoke(campaign: PeriodicCampaign): Comparable<*>? {
        return campaign.endTime
    }
}
