/*
 * Records each layout of the status label Box as the model's originalCoordinates, replacing the
 * previous value, then notifies the mediator if one is present.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ProductStatusLabelUnitCoordinatesCallback(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val mediator: Mediator?
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        model.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(model)
    }
}
