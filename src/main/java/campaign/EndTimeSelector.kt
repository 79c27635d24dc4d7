package campaign

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

/**
 * Secondary sort key; campaigns with no end time yield null.
 */
class EndTimeSelector : Function1<PeriodicCampaign, Comparable<*>?> {
    override fun invoke(p1: PeriodicCampaign): Comparable<*>? {
        return p1.endTime
    }
}
