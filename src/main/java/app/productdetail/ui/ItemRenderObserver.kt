/*
 * Forwards each observed value to the fragment's renderShopItem after casting it to
 * ShopItemUiModel; null or another type throws.
 */
package app.productdetail.ui

import androidx.lifecycle.Observer
import app.payment.ShopItemUiModel
import com.valvilio.shopping.productdetail.ProductDetailFragment

class ItemRenderObserver(private val fragment: ProductDetailFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val it = o as ShopItemUiModel
        fragment.renderShopItem(it)
    }
}
