/*
 * Lays out one row of a product card: an optional price prefix, the price on a single line and an
 * optional best-price hint, all bottom-aligned in the primary red. The row reports where it is
 * placed through a PricesUnitCoordinatesListener built from the card model and mediator. When the
 * card model's currentCoordinates state holds a value, the row's height is pinned to that value's
 * height.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.R
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.theme.RakutenColor

/*
* Item price with an optional prefix, and an optional best price hint.
*/
internal class PricesUnitContent(
    val cardModel: ProductCardUnitModel<ProductListingItemViewModel>,
    val viewModel: ProductListingItemViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) {
        // Modifier order matters here: the position listener comes before the padding, so the
        // bounds it reports include the padding.
        Row(
            modifier = modifier
                .onGloballyPositioned(PricesUnitCoordinatesListener(cardModel, mediator))
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                .then(cardModel.currentCoordinates.value?.let {
                    // Converts pixels to dp with the current density, so a 96 px height at density
                    // 2.0 gives 48 dp. With no stored coordinates, the plain Modifier adds no
                    // height constraint.
                    Modifier.height(LocalDensity.current.run { it.size.height.toDp() })
                } ?: Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ){
            viewModel.pricePrefix?.let {
                Text(
                    text = it,
                    style = TextStyle(color = RakutenColor.primaryRed, fontSize = 12.sp),
                )
            }
            // A null price leaves only the prefix and hint. The price is capped to one line, so a
            // long string ends in an ellipsis instead of wrapping.
            viewModel.itemPriceForCompose?.let {
                BasicText(
                    text = it,
                    style = TextStyle(color = RakutenColor.primaryRed, fontSize = 18.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if(viewModel.showBestPriceHint){
                Text(
                    text = stringResource(R.string.product_item_best_price_hint),
                    modifier = Modifier.padding(start = 1.dp),
                    style = TextStyle(color = RakutenColor.primaryRed, fontSize = 12.sp),
                )
            }
        }
    }
}
