/*
 * Function object that opens the variant picker for a shop item and wraps the picked cart item and
 * variant in VariantSelectedAction, which hands them on with the success and error callbacks.
 */
package app.bookmark.action2

import androidx.fragment.app.FragmentActivity
import app.payment.ShopItemUiModel
import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant

class AddToCartWithVariantAction(
    private val handler: VariantPickerConfig,
    private val onVariantSelected: (SelectedItemVariant) -> Unit,
    private val onError: ((Exception) -> Unit)?
) : (FragmentActivity, ShopItemUiModel) -> Unit {

    override fun invoke(activity: FragmentActivity, item: ShopItemUiModel) {
        // Returns without showing anything when the activity is destroyed or finishing, so no
        // picker is shown on a closing host.
        if (activity.isDestroyed || activity.isFinishing) return

        val variantCallback: (CartItem, SelectedItemVariant) -> Unit =
            VariantSelectedAction(activity, item, onVariantSelected, onError)

        ProductListingCardActionHelper.showVariantPicker(
            context = activity,
            item = item,
            config = handler,
            addToCart = variantCallback,
            onError = onError
        )
    }
}
