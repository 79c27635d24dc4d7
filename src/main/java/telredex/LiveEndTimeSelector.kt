/*
 * Same mapping as EndDateSelector: a missing live end time becomes epoch zero, so such campaigns
 * sort first.
 */
package telredex

import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.Date

internal class LiveEndTimeSelector : (GeneralCampaign) -> Date {
    override fun invoke(campaign: GeneralCampaign): Date {
        return campaign.liveEndTime ?: Date(0)
    }
}
