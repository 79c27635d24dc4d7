/*
 * A layout callback that stores each measured position of the shop name box as the model's
 * originalCoordinates. It then tells the mediator, if there is one, that the model changed.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ShopNameCoordinatesListener(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val mediator: Mediator?
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        model.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(model)
    }
}
