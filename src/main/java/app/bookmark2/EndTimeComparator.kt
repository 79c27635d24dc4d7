/*
 * Sorts campaigns by live end time, earliest first, and places campaigns without an end time after
 * all dated ones.
 */
package app.bookmark2

import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.Date

class EndTimeComparator : Comparator<GeneralCampaign> {
    /**
     * A null end time becomes Date(Long.MAX_VALUE), so two undated campaigns compare as equal.
     */
    override fun compare(o1: GeneralCampaign, o2: GeneralCampaign): Int {
        // Compare campaign end time
        val endTime1 = o1.liveEndTime ?: Date(
            Long.MAX_VALUE
        )
        val endTime2 = o2.liveEndTime ?: Date(
            Long.MAX_VALUE
        )
        return endTime1.compareTo(endTime2)
    }

}
