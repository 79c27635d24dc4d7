/*
 * Sort selector that puts campaigns without a live end time at epoch zero, earliest in ascending
 * order.
 */
package telredex

import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.Date

internal class EndDateSelector : (GeneralCampaign) -> Date {
    override fun invoke(campaign: GeneralCampaign): Date {
        return campaign.liveEndTime ?: Date(0)
    }
}
