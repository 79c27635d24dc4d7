/*
 * Stores every reported layout as the model's originalCoordinates, replacing the last one, then
 * hands the model to the mediator when one is given.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ProductNameUnitCoordinatesCallback(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val mediator: Mediator?
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        model.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(model)
    }
}
