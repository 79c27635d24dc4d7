/*
 * Draws the campaign header as a lazy list item: a full-width campaign card for the given shop,
 * with an empty trailing lambda passed to showCampaignCard.
 */
package app.campaign.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class CampaignHeaderItem(
    private val campaign: GeneralCampaign,
    private val shopId: String
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The campaign card is drawn full width for the shop.
        showCampaignCard(
            campaign = campaign,
            shopId = shopId,
            modifier = Modifier.fillMaxWidth()
        ) {}
    }
}
