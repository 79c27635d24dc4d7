/*
 * Adds one lazy list item keyed "bundle_bar_bottom_spacer" whose content is
 * CampaignComposables.campaignComposable.
 */
package app.campaign.ui

import androidx.compose.foundation.lazy.LazyListScope

class TelreDexSpacerContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = "bundle_bar_bottom_spacer",
            content = CampaignComposables.campaignComposable,
        )
    }
}
