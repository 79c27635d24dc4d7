/*
 * Composes the shop campaign content for a ShopCampaignFragment. It reads the campaign, shop and
 * view model data from the host and wires the timer, error-dialog, reload and age-gate callbacks
 * into Content. It emits nothing while the host's campaign is null.
 */
package app.campaign.ui

import androidx.compose.runtime.Composable

internal class CampaignContentComposable(private val host: ShopCampaignFragment) {
    @Composable
    operator fun invoke() {
        val campaign = host.campaign
        if (campaign != null) {
            val shopId = host.shopId
            val shopUrl = host.shopUrl
            val viewModel = host.campaignViewModel
            val parentViewModel = host.parentViewModel
            val delegate = ShopCampaignTimerStopper(host)

            Content(
                campaign = campaign,
                shopId = shopId,
                shopUrl = shopUrl,
                viewModel = viewModel,
                parentViewModel = parentViewModel,
                onStopLatencyTracker = delegate,
                onShowErrorDialog = ErrorDialogHandler(host),
                onReload = ShopCampaignReload(host),
                requestAgeConfirmation = ProductCardAgeGate(host)
            )
        }
    }
}
