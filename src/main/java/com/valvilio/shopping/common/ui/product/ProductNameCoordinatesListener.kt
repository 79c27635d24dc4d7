/*
 * Same callback as the image listener, but for the product name. The coordinates are stored first,
 * so the mediator already sees the new layout when it is notified, and a null mediator only means
 * no one is notified.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel

/**
 * Update [cardModel.originalCoordinates] and notify [mediator], if any, of the change.
 */
internal class ProductNameCoordinatesListener(
    val cardModel: ProductCardUnitModel<ProductListingItemViewModel>,
    val mediator: Mediator?
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        cardModel.originalCoordinates = coordinates
        mediator?.notifyComponentChanged(cardModel)
    }
}
