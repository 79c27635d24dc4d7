/*
 * Adds the campaign's stored item selection to the cart in one bulk request and reports the
 * outcome through the view model. run reads the selection from TelreDexState, picks a member or
 * guest repository by feature flag, and emits a CartResult on cartResultLiveData or a wrapped
 * error on cartErrorLiveData. A success also clears the stored selection and sends an empty
 * selection model through selectItem.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import app.cart.CartRepository
import app.cart.GuestCartRepository
import app.cart.MemberCartRepository
import app.settings.FeatureFlags
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.toTelreDexRule
import telredex.TelreDexState

internal class AddBundleToCart(
    private val campaign: GeneralCampaign,
    private val viewModel: CampaignViewModel,
    private val shopId: String?,
    private val campaignId: String?
) {
    suspend fun run() {
        val errorLiveData = viewModel.cartErrorLiveData
        val cartResultLiveData = viewModel.cartResultLiveData
        // The selection is stored per campaign id in TelreDexState, outside this view model.
        val selected = TelreDexState.getSelectedItems(campaign.campaignId.orEmpty())

        // An empty selection ends the run with an error and no cart call.
        if (selected.isEmpty()) {
            errorLiveData.value = CampaignError(Exception("No items selected"))
            return
        }
        val cartItems = selected.map { it.toCartItem() }
        // Missing shop or campaign ids end the run with no request and no error emitted, unlike
        // the empty-selection case.
        if (cartItems.isEmpty() || shopId.isNullOrEmpty() || campaignId.isNullOrEmpty()) return
        val cartRepository: CartRepository = if (FeatureFlags.isMemberCartEnabled())
            MemberCartRepository() else GuestCartRepository()
        // All items go under the single shop id key, so the map holds exactly one entry.
        val request = CartBulkAddRequest(
            shopperId = cartRepository.guestId,
            cartItems = mapOf(shopId to cartItems)
        )
        val outcome = cartRepository.addBulkToCart(request)
        when {
            outcome.isSuccess -> {
                // as? yields null when the payload is not a CartResult, and that null is still
                // emitted below.
                val cartResult = outcome.getOrThrow() as? CartResult
                // Only the first campaign rule feeds the empty model; with no rules, or when
                // toTelreDexRule returns null, no selection event is sent.
                campaign.campaignRules
                    ?.firstOrNull()
                    ?.toTelreDexRule()
                    ?.let { rule ->
                        val emptyModel =
                            TelreDexState.createEmptyModel(campaign.campaignId.orEmpty(), rule)
                        viewModel.selectItem(emptyModel)
                    }

                /**  Clear stored selection */
                TelreDexState.clear()

                /** Emit result */
                cartResultLiveData.value = cartResult
            }
            outcome.isFailure -> {
                /** Emit error */
                errorLiveData.value = CampaignError(Exception(outcome.exceptionOrNull()))
            }
        }
    }
}
