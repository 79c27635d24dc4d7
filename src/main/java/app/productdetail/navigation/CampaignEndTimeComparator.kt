/*
 * Orders (key, campaign) pairs by the campaign's liveEndTime, earliest first.
 */
package app.productdetail.navigation

import com.valvilio.shopping.campaigns.model.GeneralCampaign
import kotlin.comparisons.compareValues

/**
 * Compare campaigns by end time in ascending order.
 */
class CampaignEndTimeComparator<T> : Comparator<Pair<T, GeneralCampaign>> {

    override fun compare(o1: Pair<T, GeneralCampaign>, o2: Pair<T, GeneralCampaign>): Int {
        // compareValues ranks a null value below any non-null one, so campaigns without an end
        // time come first.
        return compareValues(o1.second.liveEndTime, o2.second.liveEndTime)
    }

}
