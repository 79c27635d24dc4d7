/*
 * Stores a bookmark message in snackBarState, then launches a coroutine in scope that preloads the
 * current category's products from the repository. Because the state is set before the launch, the
 * message is stored without waiting for the preload to finish.
 */
package app.campaign.ui

import S.w0_2
import kotlinx.coroutines.launch
import app.campaign.data.CampaignRepository
import app.product.image.CompoundMessage
import df.f_2

internal class SnackBarTypeHandler(
    private val snackBarState: w0_2<CompoundMessage.BookmarkCompoundMessage>,
    private val scope: f_2,
    private val repository: CampaignRepository
) : (CompoundMessage.BookmarkCompoundMessage) -> Unit {

    override fun invoke(snackBarType: CompoundMessage.BookmarkCompoundMessage) {
        snackBarState.value = snackBarType
        scope.launch {
            repository.preloadCurrentCategoryProducts()
        }
    }
}
