package app.productdetail.ui

import app.payment.ShopItemUiModel
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * Casts each value to ShopItemUiModel, so null or another type throws before binding.
 */
class ShopItemObserver(
    private val fragment: ProductDetailFragment
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        val it = o as ShopItemUiModel
        fragment.bindShopItem(it)
    }
}
