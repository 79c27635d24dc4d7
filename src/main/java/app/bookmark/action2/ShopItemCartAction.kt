/*
 * Function object that, for a live activity, shows the variant picker for a shop item. A picked
 * variant goes through CartVariantSelectionCallback to the CampaignItemSelector, which receives
 * only the item and variant.
 */
package app.bookmark.action2

import androidx.fragment.app.FragmentActivity
import app.campaign.ui.CampaignItemSelector
import app.campaign.ui.ErrorAlertHandler
import app.payment.ShopItemUiModel
import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant

class ShopItemCartAction(
    private val handler: VariantPickerConfig,
    private val addToCart: CampaignItemSelector,
    private val onComplete: ErrorAlertHandler
) : (FragmentActivity, ShopItemUiModel) -> Unit {

    override fun invoke(activity: FragmentActivity, item: ShopItemUiModel) {
        // Skips the picker when the activity is destroyed or finishing.
        if (activity.isDestroyed || activity.isFinishing) return

        val variantCallback: (CartItem, SelectedItemVariant) -> Unit =
            CartVariantSelectionCallback(addToCart, item)

        // onComplete is handed to the picker as its error handler, not called on success.
        ProductListingCardActionHelper.showVariantPicker(
            context = activity,
            item = item,
            config = handler,
            addToCart = variantCallback,
            onError = onComplete
        )
    }
}
