/*
 * Draws a campaign title image as one lazy list row, loading it asynchronously with Coil from the
 * given model string. The image sits at the vertical center of the start edge of a full-width
 * white box, with a fixed height.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvilio.shopping.compose.withWhiteBackground

class ShopCampaignImage(
    private val mkCampaignTitleImage: String,
) {
    /**
     * As a composable operator, an instance can be called like a function from inside a lazy list
     * item's content.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth().withWhiteBackground(),
            contentAlignment = Alignment.TopStart
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            // Padding adds 16dp on each side, 8dp above and 4dp below. Height is fixed at 27dp,
            // and clipping keeps drawing inside those bounds.
            AsyncImage(
                model = mkCampaignTitleImage,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 4.dp)
                    .height(27.dp)
                    .clipToBounds()
            )
        }
    }
}
