/*
 * Renders the bundle campaign screen for a BundleCampaignFragment as a composable lambda. It
 * collects the view model's loading flow and the fragment's telreDexVisible flow as
 * lifecycle-aware state. It then builds callback objects bound to the fragment and hands them,
 * with the campaign, shop and view model data, to CampaignScreen. Nothing is emitted while the
 * fragment's campaign is null.
 */
package app.campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class BundleCampaignComposable(private val fragment: BundleCampaignFragment) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val viewModel = fragment.campaignViewModel
        // Because both flows are read as state, a change in either recomposes this block, so the
        // Flutter view is attached or dropped as visibility flips.
        val isLoading by
            viewModel.loadingFlow.collectAsStateWithLifecycle()
        val isTelreDexVisible by
            fragment.telreDexVisible.collectAsStateWithLifecycle()
        val campaign = fragment.campaign
        if (campaign != null) {
            val shopId = fragment.shopId
            val shopUrl = fragment.shopUrl
            val bundleViewModel = fragment.bundleViewModel

            val onStopLatencyTracker = ShopCampaignTimerStopper(fragment)
            val onShowError = ErrorDialogHandler(fragment)
            val onRetry = ShopCampaignRestart(fragment)
            // The Flutter bundle bar is only attached while it is visible.
            val flutterView =
                if (isTelreDexVisible) fragment.flutterView else null

            CampaignScreen(
                campaign = campaign,
                shopId = shopId,
                shopUrl = shopUrl,
                viewModel = viewModel,
                parentViewModel = bundleViewModel,
                onStopLatencyTracker = onStopLatencyTracker,
                onShowError = onShowError,
                onRetry = onRetry,
                flutterView = flutterView,
                isLoading = isLoading,
                requestAgeConfirmation = ProductCardAgeGateAlt(fragment),
            )
        }
    }
}
