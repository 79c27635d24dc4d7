/*
 * Overwrites the model's originalCoordinates with every layout it receives and, when a mediator is
 * given, passes it the updated model. It can be passed directly as an onGloballyPositioned
 * callback.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class RatingBarWithScoreUnitCoordinatesCallback(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val mediator: Mediator?
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        model.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(model)
    }
}
