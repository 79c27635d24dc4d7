/*
 * A no-argument callback that selects its fixed product on the view model each time it runs.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.Product

private class SelectProductAction(
    private val viewModel: ShareProductViewModel,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        viewModel.selectProduct(product)
    }

}
