package app.campaign.ui

import androidx.compose.runtime.Composable
import app.brands.list.DispatchAction
import app.brands.list.FragmentCallback

/**
 * Composable content for the shop campaign screen.
 */
internal class CampaignContentComposable(private val host: ShopCampaignFragment) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val campaign = host.campaign
        // Nothing is drawn until the campaign is set.
        if (campaign != null) {
            val shopId = host.shopId
            val shopUrl = host.shopUrl
            // Reads the view models' values at composition time.
            val viewModel = host.campaignViewModel
            val parentViewModel = host.parentViewModel
            // Callbacks built here are new instances on every recomposition.
            val delegate = FragmentCallback(host, 1)

            CampaignScreen.Content(
                campaign = campaign,
                shopId = shopId,
                shopUrl = shopUrl,
                viewModel = viewModel,
                parentViewModel = parentViewModel,
                callback = delegate,
                onRetry = DispatchAction(host, 1),
                onShowFilter = SearchFilterOptionsBinding(host),
                requestAgeConfirmation = ProductCardAgeGate(host)
            )
        }
    }
}
