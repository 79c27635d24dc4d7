/*
 * Wraps the item's onShopTopClick as a () -> Unit so it can serve as a Compose click handler.
 */
package com.valvilio.shopping.common.ui.product

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ShopNameClickAction(
    private val productListingItemViewModel: ProductListingItemViewModel
) : Function0<Unit> {
    override fun invoke() {
        productListingItemViewModel.onShopTopClick()
    }
}
