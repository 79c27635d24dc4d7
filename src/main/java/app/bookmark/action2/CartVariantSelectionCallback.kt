/*
 * Adapts a picker result for CampaignItemSelector: the CartItem argument is dropped, and the
 * stored shop item is passed on with the chosen variant.
 */
package app.bookmark.action2

import app.campaign.ui.CampaignItemSelector
import app.payment.ShopItemUiModel
import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant

class CartVariantSelectionCallback(
    private val addToCart: CampaignItemSelector,
    private val item: ShopItemUiModel
) : (CartItem, SelectedItemVariant) -> Unit {

    override fun invoke(cartItem: CartItem, variant: SelectedItemVariant) {
        addToCart.invoke(item, variant)
    }
}
