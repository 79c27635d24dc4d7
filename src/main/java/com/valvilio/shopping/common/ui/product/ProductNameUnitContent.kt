/*
 * Renders a product's name in a full-width Box and records the Box's layout into the shared card
 * model, reporting each placement to an optional mediator. ProductNameUnitCoordinatesCallback
 * stores the reported coordinates as model.originalCoordinates. Once model.currentCoordinates
 * holds a value, the Box is pinned to that height instead of wrapping its text.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.theme.RakutenColor

internal class ProductNameUnitContent(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val productListingItemViewModel: ProductListingItemViewModel,
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) =
        Box(
            modifier = modifier
                .onGloballyPositioned(
                    ProductNameUnitCoordinatesCallback(
                        model,
                        mediator
                    )
                )
                .fillMaxWidth()
                .then(
                    model.currentCoordinates.value?.let {
                        // The pixel height is converted with the current density, so 96 px at
                        // density 2.0 gives 48.dp. When currentCoordinates is null, no height is
                        // forced and the Box wraps its content.
                        Modifier.height(with(LocalDensity.current) {
                            it.size.height.toDp()
                        })
                    } ?: Modifier
                )
        ) {
            // With a null itemName the Box stays empty but still fills the width and keeps any
            // forced height. Long names are cut to two lines with an ellipsis.
            productListingItemViewModel.itemName?.let {
                androidx.compose.material.Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    style = TextStyle(color = RakutenColor.charcoalGray, fontSize = 14.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
}
