/*
 * Draws one variant chip: a bordered, flat card holding an optional thumbnail and a label of up to
 * two lines. The card's background, border and text colors all come from the theme of the given
 * Status. When the status is SELECTED, a checkmark is stacked over the card's bottom-end corner.
 * The thumbnail is loaded through the app-wide image loader from App rather than one built per
 * call.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.productdetail.variants.Status

@Composable
fun VariantButton(
    modifier: Modifier,
    status: Status,
    imageUrl: String?,
    label: String
) {
    // The caller's modifier carries width, placement and any click behavior. This adds only a 36dp
    // minimum height, so the card can grow to fit a two-line label but is never shorter than 36dp.
    Card(
        modifier = modifier.heightIn(min = 36.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = status.theme.backgroundColor,
        border = BorderStroke(1.dp, status.theme.borderColor),
        elevation = 0.dp
    ) {
        // The Box lets the checkmark sit on top of the Row and align to a corner on its own, apart
        // from the centered content.
        Box(modifier = Modifier) {
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null imageUrl gives a text-only chip. Otherwise the placeholder drawable shows
                // until the image has loaded.
                if (imageUrl != null) {
                    // ContentScale.Inside keeps the image inside the 28dp square without enlarging
                    // it, and the white background fills any space left around it.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .placeholder(R.drawable.ic_umai_bar)
                            .build(),
                        contentDescription = "Variant Icon",
                        imageLoader = App.get().imageLoader,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .size(28.dp)
                            .withWhiteBackground()
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Inside
                    )
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically),
                    maxLines = 2,
                    style = TextStyle(
                        color = status.theme.fontColor,
                        fontSize = 14.sp
                    )
                )
            }
            // Checkmark overlay in the bottom-end corner of a selected variant
            if (status == Status.SELECTED) {
                Image(
                    painter = painterResource(R.drawable.checkmark_mask),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}
