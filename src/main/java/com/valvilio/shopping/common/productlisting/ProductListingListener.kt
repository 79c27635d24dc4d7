package com.valvilio.shopping.common.productlisting

import jp.co.valvilio.api.globalmall.model.GMShopItem

/**
 * Told about the user's actions on a product listing; each screen overrides the ones it handles.
 */
interface ProductListingListener {
    /** The list has scrolled close enough to its end at [position] to load the next page. */
    fun onLoadMore(position: Int) {}

    fun onQuantityIncrease(shopItem: GMShopItem?, quantity: Int) {}

    fun onPositionSelected(position: Int) {}

    fun onProductClicked(product: Product) {}

    fun onProductLongClicked(product: Product) {}

    fun onAddToCart(product: Product) {}

    fun onDeleteClick(product: Product) {}
}
