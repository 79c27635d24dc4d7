/*
 * Restarts campaign paging by setting currentPage to zero and reloading with 0 for the current
 * shop and campaign.
 */
package app.campaign.ui

internal class CampaignResetAction(private val viewModel: CampaignViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.currentPage = 0
        viewModel.loadCampaignItems(
            0,
            viewModel.shopId,
            viewModel.campaign?.campaignId
        )
    }
}
