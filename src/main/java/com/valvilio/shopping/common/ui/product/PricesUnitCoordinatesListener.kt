/*
 * Acts as a layout-coordinates callback: on each call it stores the coordinates on the card unit
 * model, then notifies the mediator, if any, of that model.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class PricesUnitCoordinatesListener(
    private val cardModel: ProductCardUnitModel<ProductListingItemViewModel>,
    private val mediator: Mediator?
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coords: LayoutCoordinates) {
        cardModel.originalCoordinates = coords

        mediator?.notifyComponentChanged(cardModel)
    }
}
