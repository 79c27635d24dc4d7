/*
 * Runs the view model's "button_click" callback when invoked, and does nothing if the callback map
 * or that entry is null.
 */
package com.valvilio.shopping.common.ui.product

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ProductImageButtonClick(val viewModel: ProductListingItemViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onButtonClicks?.get("button_click")?.invoke()
    }
}
