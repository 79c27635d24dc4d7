package app.campaign.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.h_2
import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class CampaignHeaderItem(
    private val campaign: GeneralCampaign,
    private val title: String
) : (LazyItemScope, Composer?, Int?) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int?) {
        // Skips when the changed bits say nothing changed and the composer allows skipping. Both
        // must be non-null here, or the call throws.
        if (((changed!! and 0x11) == 0x10) && composer!!.i()) {
            composer.E()
            return
        }
        // The campaign card is drawn with the title as subtitle and a fixed changed mask.
        CampaignComposablesKt.showCampaignCard(
            campaign = campaign,
            subtitle = title,
            modifier = h_2.a,
            composer = composer,
            changed = 384
        )
    }
}
