package app.campaign.ui

import app.result.ApiError
import app.result.ApiSuccess
import app.errordialog.NetworkErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches campaigns through the campaign service and publishes either the result or an error event.
 */
class CampaignFetchLambda(
    private val viewModel: CampaignListViewModel,
    private val campaignId: String,
    private val region: String,
) {
    /**
     * Passes the caller's scope through to the service, so the lookup belongs to that scope rather
     * than to the view model.
     */
    suspend fun fetch(scope: CoroutineScope) {
        when (val result = viewModel.campaignService.findCampaigns(campaignId, region, scope)) {
            is ApiSuccess -> {
                viewModel.campaigns.value = result.data
            }
            is ApiError -> {
                // A failure only sets an error event and leaves the previously published campaigns
                // unchanged.
                viewModel.events.value = NetworkErrorHandler(result.exception)
            }
        }
    }
}
