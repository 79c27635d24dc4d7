/*
 * Bridges the picker result to ProductListingCardActionHelper.instance, passing the activity and
 * shop item captured at construction with the picked cart item, variant, success callback and
 * nullable failure callback.
 */
package app.bookmark.action2

import androidx.fragment.app.FragmentActivity
import app.payment.ShopItemUiModel
import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant

class VariantSelectedAction(
    private val activity: FragmentActivity,
    private val item: ShopItemUiModel,
    private val onSuccess: (SelectedItemVariant) -> Unit,
    private val onFailure: ((Exception) -> Unit)?
) : (CartItem, SelectedItemVariant) -> Unit {

    override fun invoke(cartItem: CartItem, variant: SelectedItemVariant) {
        ProductListingCardActionHelper.instance.invoke(
            activity, item, cartItem, variant,
            onSuccess, onFailure
        )
    }
}
