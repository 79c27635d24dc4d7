/*
 * Draws the rating row of a product card. A full-width box hands its layout to a coordinates
 * callback. Once the model holds current coordinates, the box keeps that height. A star bar with
 * the rating count shows only for positive ratings.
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
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.shop.RatingBarWithScore

internal class RatingBarWithScoreContent(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val productListingItemViewModel: ProductListingItemViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) {
        Box(modifier = modifier
            .onGloballyPositioned(
                RatingBarWithScoreUnitCoordinatesCallback(model, mediator)
            )
            .fillMaxWidth()
            .then(
                model.currentCoordinates.value?.let {
                    // The pixel height from currentCoordinates is turned into dp with the current
                    // density. While the value is null, the plain Modifier leaves the height to
                    // the content.
                    Modifier.height(
                        height = with(LocalDensity.current) { it.size.height.toDp() }
                    )
                } ?: Modifier)

        ) {
            productListingItemViewModel.let {
                // A rating of 0 or less draws nothing, but the box stays and can still take its
                // height from the model.
                if (it.itemRating > 0) {
                    // score shows itemRatingCount, not the rating value, which goes in as a
                    // Double.
                    RatingBarWithScore(
                        modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp),
                        ratingScore = it.itemRating.toDouble(),
                        ratingBarModifier = Modifier.height(
                            height = 12.dp
                        ),
                        score = it.itemRatingCount.toString(),
                        color = RakutenColor.butterscotchYellow)
                }


            }
        }
    }
}
