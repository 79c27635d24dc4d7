/*
 * Holds a cart selection, shop id, shop model, product id and shop order so that a later
 * two-argument call can add that product to the cart selection through CartSelection.addProduct,
 * appending the two received strings after the stored values.
 */
package cart.selection;

import app.payment.ShopItemUiModel;

import com.valvilio.shopping.campaigns.model.CartSelection;

import kotlin.jvm.functions.Function2;

public final class CartSelectionAction implements Function2 {
    public final CartSelection $cartSelection;
    public final String $productId;
    public final ShopItemUiModel $shop;
    public final String $shopId;
    public final int $shopOrder;

    public CartSelectionAction(CartSelection cartSelection, String shopId, ShopItemUiModel shop, String productId, int shopOrder) {
        this.$cartSelection = cartSelection;
        this.$shopId = shopId;
        this.$shop = shop;
        this.$productId = productId;
        this.$shopOrder = shopOrder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments are cast to String, so any other type throws ClassCastException, while
        // nulls pass through.
        return CartSelection.addProduct(this.$cartSelection, this.$shopId, this.$shop, this.$productId, this.$shopOrder, (String) first, (String) second);
    }
}
