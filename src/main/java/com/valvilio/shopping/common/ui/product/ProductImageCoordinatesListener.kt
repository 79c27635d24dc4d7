/*
 * Layout callback for the product image box: each time the box is positioned, it records the
 * coordinates on the card model and then lets the mediator, if there is one, react.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

internal class ProductImageCoordinatesListener(
    val cardModel: ProductCardUnitModel<ProductListingItemViewModel>,
    val mediator: Mediator?
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        cardModel.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(cardModel)
    }
}
