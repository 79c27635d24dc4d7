/*
 * Draws a product's square image with its decorations, plus a delete button in the top-right
 * corner for screen types that allow one. Like the price row, the box reports its placement to a
 * ProductImageCoordinatesListener, which stores it on the card model and notifies the mediator.
 * The box's height is pinned to the card model's currentCoordinates when those are set.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvilio.shopping.R
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import app.product.image.Content
import com.valvilio.shopping.common.ui.widget.ProductImageRoundCornerType

/*
* Product image, with an optional delete button.
*/
internal class ProductImageContent(
    val cardModel: ProductCardUnitModel<ProductListingItemViewModel>,
    val viewModel: ProductListingItemViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) {
        // Setting matchHeightConstraintsFirst makes aspectRatio size the square from the incoming
        // height before the width. The listener comes after it, so the coordinates it reports are
        // those of the square.
        Box(
            modifier = modifier.aspectRatio(
                ratio = 1f,
                matchHeightConstraintsFirst = true
            ).onGloballyPositioned(
                    ProductImageCoordinatesListener(cardModel, mediator)
                ).then(cardModel.currentCoordinates.value?.let {
                    // The height comes from currentCoordinates, not from the originalCoordinates
                    // the listener writes. For example, 300 px at density 2.0 fixes the box at 150
                    // dp.
                    Modifier.height(LocalDensity.current.run { it.size.height.toDp() })
                } ?: Modifier),
            contentAlignment = Alignment.TopStart
        ) {
            // A missing image URL is passed on as an empty string rather than as null.
            Content(
                modifier = Modifier.fillMaxSize(),
                imageUrl = viewModel.urlString.orEmpty(),
                cornerRadiusDp = 4,
                scaleMode = ProductImageRoundCornerType.TOP,
                adultFlag = viewModel.adultFlag,
                decorationUrl = viewModel.decoratedImgUrl.value,
                isProductAd = viewModel.showProductAd,
                statusText = viewModel.maskStatusValue
            )
            // The delete button is the later child of the Box, so it is drawn over the image.
            // Clicking it runs the view model's "button_click" callback.
            if (viewModel.screenType.showDeleteBtn) {
                Image(
                    painter = painterResource(id = R.drawable.product_item_delete_button),
                    contentDescription = viewModel.itemName.orEmpty(),
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .height(20.dp)
                        .width(20.dp)
                        .align(Alignment.TopEnd)
                        .clickable(
                            onClick = ProductImageButtonClick(viewModel)::invoke
                        ),
                )
            }
        }

    }
}
