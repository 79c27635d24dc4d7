/*
 * Renders the detail block under a product card. A full-width box, sized through
 * ProductComposables.applyMeasuredWidth with the unit model, holds a column. The column stacks an
 * optional rating row above an optional campaign list. Each section appears only when the item
 * carries data for it, so a card with neither collapses to an empty box.
 */
package app.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.model.ProductCardInfo
import shop.top.RatingWithLabel
import app.ui.style.ColorPalette

@Composable
fun ProductCardDetails(
    modifier: Modifier,
    unitModel: ProductCardUnitModel,
    item: ProductCardInfo
) {
    // Container box
    Box(
        modifier = with(ProductComposables) { modifier
                .fillMaxWidth().applyMeasuredWidth(unitModel) },
        contentAlignment = Alignment.TopStart
    ) {
        // Vertical column
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rating display (if available)
            if (item.reviewScore > 0.0F) {
                // Reached only for a score above zero, so an unrated item (0.0) shows neither the
                // rating nor its review count, which is passed as the label.
                RatingWithLabel(
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp
                    ),
                    rating = item.reviewScore,
                    labelModifier = Modifier.size(12.dp),
                    label = item.reviewCount,
                    color = ColorPalette.Palette24
                )
            }
            // Read into a local so the null check below can smart-cast it to non-null for the
            // call.
            val campaigns = item.productCampaigns
            if (campaigns != null) {
                // Uses the same 8dp start, top and end padding as the rating, so both sections
                // line up along the card's leading edge.
                ProductComposables.ItemList(
                    belowBounds = Modifier.padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp
                    ),
                    coordContainer = campaigns
                )
            }
        }
    }
}
