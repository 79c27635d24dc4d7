/*
 * Runs one variant-picker flow at a time. Each entry point first claims a shared busy flag. It
 * then fetches the product's variant on the main dispatcher, tied to the activity's lifecycle, and
 * hands the fetched item to either an add-to-cart action or a campaign selection action. The fetch
 * receives finishProcessing as a callback, and the flag is also cleared at once if the activity is
 * already going away.
 */
package app.bookmark.action2

import androidx.fragment.app.FragmentActivity
import app.campaign.ui.CampaignItemSelector
import app.campaign.ui.ErrorAlertHandler
import app.payment.ShopItemUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import shop.item.SelectedItemVariant

internal class BookmarkLauncher {

    /**
     * True while a flow is running; further calls to launch or processProduct are ignored until it
     * is reset.
     */
    private val processingState = MutableStateFlow(false)

    /**
     * A read-only view of the busy flag for observers.
     */
    val isProcessing: StateFlow<Boolean> = processingState.asStateFlow()

    fun launch(
        fragmentActivity: FragmentActivity,
        productIdentifier: ProductIdentifier,
        config: VariantPickerConfig,
        onSuccess: (SelectedItemVariant) -> Unit,
        onError: ((Exception) -> Unit)?,
    ) {
        // Returns silently when another flow is running, and onError is not called.
        if (!tryBeginProcessing()) return
        val variantAction = AddToCartWithVariantAction(config, onSuccess, onError)
        fetchVariant(fragmentActivity, productIdentifier, variantAction, onError)
    }

    private fun fetchVariant(
        fragmentActivity: FragmentActivity,
        productIdentifier: ProductIdentifier,
        variantAction: (FragmentActivity, ShopItemUiModel) -> Unit,
        onError: ((Exception) -> Unit)?,
    ) {
        // A destroyed or finishing activity cannot host the flow. The flag is released here, or it
        // would stay true and block every later call.
        if (fragmentActivity.isDestroyed || fragmentActivity.isFinishing) {
            finishProcessing()
            return
        }

        ProductListingCardActionHelper.launchWithLifecycle(
            fragmentActivity = fragmentActivity,
            context = Dispatchers.Main,
            block = FetchProductVariantLambda(
                variantAction,
                fragmentActivity,
                productIdentifier,
                onError,
                ::finishProcessing
            )
        )
    }

    /**
     * As [launch], but the chosen variant goes with the fetched item to [onItemSelected] instead of
     * into the cart: a bundle campaign's item picked for the selection.
     */
    fun processProduct(
        fragmentActivity: FragmentActivity,
        productIdentifier: ProductIdentifier,
        config: VariantPickerConfig,
        onItemSelected: CampaignItemSelector,
        onError: ErrorAlertHandler,
    ) {
        if (!tryBeginProcessing()) return
        fetchVariant(fragmentActivity, productIdentifier, ShopItemCartAction(config, onItemSelected, onError), onError)
    }

    /**
     * Claims the flag: returns false if it is already set, otherwise sets it and returns true.
     */
    fun tryBeginProcessing(): Boolean {
        if (processingState.value) return false
        processingState.value = true
        return true
    }

    internal fun finishProcessing() {
        processingState.value = false
    }
}
