/*
 * Lays out one row of recommendation product cards in a lazy list. It reports the row's layout
 * position to a visibility callback and opens product details when a card is tapped. Each entry of
 * cardStructure becomes one equally weighted card, and that card's position in the row also picks
 * the matching CompositeProduct in items. The product's recommendClickId is turned into a bundle
 * by the recommendation view model before navigation.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.product.ProductCardScaffold
import com.valvilio.shopping.common.ui.product.ProductCardUnitModel
import com.valvilio.shopping.common.ui.theme.RakutenColor
import app.bookmark.action2.CompositeProduct
import app.recommend.ProductDetailRecommendViewModel
import app.recommend.recommendClickId

/**
 * index only identifies this row to updateVisibility; the click lookup uses each card's position
 * in the row instead.
 */
class RecommendationItemContent(
    private val updateVisibility: (index: Int, items: List<CompositeProduct>, item: LayoutCoordinates) -> Unit,
    private val index: Int,
    private val items: List<CompositeProduct>,
    private val cardStructure: List<List<ProductCardUnitModel<*>>>,
    private val recommendationViewModel: ProductDetailRecommendViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        val modifier = Modifier
            .fillMaxWidth()
            .background(RakutenColor.white)
            .padding(start = 4.dp, end = 4.dp)
            .run {
                // Runs after layout passes where the row's global position may have changed, so
                // updateVisibility gets fresh coordinates while the list scrolls.
                onGloballyPositioned {
                    updateVisibility(index, items, it)
                }
            }
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = modifier
        ) {
            // idx also indexes items on click, so items must have at least as many entries as
            // cardStructure, or the tap throws.
            cardStructure.forEachIndexed { idx, row ->
                ProductCardScaffold(
                    Modifier
                        .weight(1f)
                        .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
                        .clickable(onClick = {
                            row.firstOrNull()?.productData?.value?.let { productCardViewModel ->
                                if (productCardViewModel is ProductListingItemViewModel) {
                                    // Null when the item has no recommendClickId, and the details
                                    // screen is then opened with a null bundle.
                                    val recommendBundle =
                                        items[idx].recommendClickId?.let {
                                            recommendationViewModel.createRecommendBundle(it)
                                        }
                                    // Only reached when the card's first unit holds a
                                    // ProductListingItemViewModel; taps on any other card do
                                    // nothing.
                                    productCardViewModel.openProductDetails(
                                        recommendBundle
                                    )
                                }
                            }
                        }),
                    RakutenColor.white,
                    row
                )
            }
            // With a single item, the spacer takes the other weight share, so the lone card fills
            // half the row instead of all of it: weights 1 and 1 split the width evenly.
            if (items.size == 1) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
