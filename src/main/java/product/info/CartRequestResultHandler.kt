/*
 * Forwards a cart request's result Bundle to the sheet's listener when one is set. The three
 * checks are independent, so one result can fire several callbacks.
 */
package product.info

import android.os.Bundle
import com.valvilio.rakutenapi.model.cart.CartItem
import shop.item.SelectedItemVariant

class CartRequestResultHandler(private val fragment: CartItemBottomSheet<*>) {
    fun handleCartResult(result: Bundle) {
        fragment.listener?.run {
            if (result.getBoolean("error"))
                onClose()
            if (result.getBoolean("cancel"))
                onResult(fragment.extraBundle)
            // onAddToCart runs only when both the cart item and the selected variant are present.
            result.getParcelable<CartItem>("cartItem")
                ?.let { cartItem ->
                    result.getParcelable<SelectedItemVariant>("selectedVariant")
                        ?.let { variant ->
                            onAddToCart(cartItem, variant)
                        }
                }
        }
    }
}
