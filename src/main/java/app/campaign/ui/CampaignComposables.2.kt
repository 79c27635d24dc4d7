package app.campaign.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object CampaignComposables {
    /**
     * Lazy list item that only adds spacing below the campaign content.
     */
    val campaignComposable: @Composable LazyItemScope.() -> Unit = {
        AddSpacer()
    }
}
