/*
 * Draws a product card's name line. It switches between the plain name and a formatted string
 * resource depending on showPrice. The text is clipped to two lines with an ellipsis and padded
 * 8dp on three sides, with a caller-chosen bottom gap. It is tagged for UI tests with labelTag.
 */
package app.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCardInfo
import app.shop.compose.withTestTag
import com.valvilio.shopping.R
import app.ui.style.ColorPalette

/**
 * labelMinWidth is applied as the font size in sp and labelPadding as the bottom padding in dp.
 * For example, 12 and 4 give 12sp text with a 4dp gap below it.
 */
@Composable
fun ProductCardLabel(
    modifier: Modifier,
    unitModel: ProductCardUnitModel,
    showPrice: Boolean,
    item: ProductCardInfo,
    labelMinWidth: Int,
    labelPadding: Int,
    labelTag: String
) {
    // Box for label alignment
    Box(
        modifier = with(ProductComposables) { modifier.applyMeasuredWidth(unitModel) }.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Format text based on price visibility
        val displayText = if (showPrice) {
            // Formats the bookmark_items_with_price resource with item.name as its only argument.
            stringResource(
                R.string.bookmark_items_with_price,
                item.name
            )
        } else {
            // Without the price flag the raw name is shown unformatted.
            item.name
        }

        // Text label
        Text(
            text = displayText,
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = labelPadding.dp
                )
                .withTestTag(labelTag),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = ColorPalette.Palette05,
                fontSize = labelMinWidth.sp
            )
        )
    }
}
