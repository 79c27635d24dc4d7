/*
 * Maps a campaign to its name, resolved through localizedText, for sorting or display.
 */
package telredex

import shop.carousel.localizedText
import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class CampaignNameSelector : (GeneralCampaign) -> String {
    override fun invoke(campaign: GeneralCampaign): String {
        return campaign.name.localizedText()
    }
}
