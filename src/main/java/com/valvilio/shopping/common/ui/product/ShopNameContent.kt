/*
 * Draws the shop name row of a product card. A full-width, clickable box passes its layout
 * coordinates to ShopNameCoordinatesListener, which stores them on the model and notifies the
 * mediator. When the model already has current coordinates, the box height is pinned to them in
 * dp. Clicks go through ShopNameClickAction to the item's shop-top handler. The row shows a store
 * icon and the shop name only when shopName is non-null.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.theme.RakutenColor

internal class ShopNameContent(
    private val model: ProductCardUnitModel<ProductListingItemViewModel>,
    private val productListingItemViewModel: ProductListingItemViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier, mediator: Mediator?) {
        Box(modifier = modifier
            .onGloballyPositioned(
                ShopNameCoordinatesListener(model, mediator)
            )
            .fillMaxWidth()
            .then(
                model.currentCoordinates.value?.let {
                    // The pixel height from currentCoordinates is converted with LocalDensity. For
                    // example, 96 px at density 2.0 gives 48 dp. A null value keeps the content
                    // height.
                    Modifier.height(
                        height = with(LocalDensity.current) { it.size.height.toDp() }
                    )
                } ?: Modifier)
            .clickable(onClick = ShopNameClickAction(productListingItemViewModel))

        ) {
            productListingItemViewModel.let {
                // With a null shopName, the box is still laid out and clickable but stays empty.
                it.shopName?.let { shopName ->
                    Row(
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is decorative; a null contentDescription keeps it out of
                        // accessibility announcements.
                        Image(
                            painter = painterResource(id = R.drawable.ic_store),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 6.dp)
                        )
                        // weight(1f) gives the name whatever space is left after the icon. A long
                        // name is cut to one line with an ellipsis instead of pushing past the
                        // row.
                        Text(
                            text = shopName,
                            modifier = Modifier.weight(1f),
                            style = TextStyle(
                                color = RakutenColor.spanishGray,
                                fontSize = 12.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }


            }
        }
    }
}
