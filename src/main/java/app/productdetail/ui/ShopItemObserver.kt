package app.productdetail.ui

import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * Casts each value to ShopItemUIModel, so null or another type throws before binding.
 */
class ShopItemObserver(
    private val fragment: ProductDetailFragment
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        val shopItem = value as ShopItemUIModel
        fragment.bindShopItem(shopItem)
    }
}
