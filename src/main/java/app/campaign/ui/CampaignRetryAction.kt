/*
 * Requests the next batch of campaign items. It only does so when the list is neither refreshing
 * nor on its last page, and no earlier load job is still active.
 */
package app.campaign.ui

internal class CampaignRetryAction(private val viewModel: CampaignViewModel) : () -> Unit {
    override fun invoke() {
        val currentState = viewModel.uiState
        if (!currentState.value.isRefreshing && !currentState.value.isLastPage) {
            val state = viewModel.loadJob
            // Only request the next batch when no load is still running.
            if (state == null || !state.isActive) {
                // For example, with currentPage 2 the value passed is (2 + 1) * 10 = 30.
                // currentPage itself is left unchanged here.
                val nextPage = (viewModel.currentPage + 1) * 10
                viewModel.loadCampaignItems(
                    nextPage,
                    viewModel.shopId,
                    viewModel.campaign?.campaignId
                )
            }
        }
    }
}
