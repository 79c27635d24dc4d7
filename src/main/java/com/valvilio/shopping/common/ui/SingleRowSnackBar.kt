/*
 * Renders snackbar bodies as a single horizontal row on a full-width, square-cornered, translucent
 * black bar. Both public variants read their icon, message and optional label from a
 * SnackBarHelper.SnackBarType and pass their children into SingleRowSnackBar, which lays them out
 * in a centered Row. The action variant also shows item thumbnails, but only when the type is
 * CartCompoundMessage.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.SnackBarHelper
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder

/**
 * Shows an optional icon and the message; without an icon the text still keeps its 8dp start
 * padding, so it sits slightly right of true center.
 */
@Composable
internal fun CenterMessageSnackBar(type: SnackBarHelper.SnackBarType) {
    SingleRowSnackBar {
        type.icon?.let { icon ->
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        Text(
            text = type.messageText,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

@Composable
internal fun MessageWithActionSnackBar(
    type: SnackBarHelper.SnackBarType
) {
    SingleRowSnackBar {
        type.icon?.let { icon ->
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        // weight(1f) gives the message all leftover width, which pushes thumbnails, label and
        // chevron to the right end and wraps long messages instead of squeezing them out.
        Text(
            text = type.messageText,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        )

        if (type is SnackBarHelper.SnackBarType.CartCompoundMessage) {
            type.items?.let { itemList ->
                val sizeInDp = 30
                // The thumbnail is requested at the pixel size it is drawn at; at density 2.0 this
                // gives 60px, and at 2.625 it gives 78.75, which toInt truncates to 78.
                val sizeInPx = with(LocalDensity.current) {
                    sizeInDp.dp.toPx().toInt()
                }

                // One thumbnail per item, in list order; an empty or null list adds nothing.
                itemList.forEach { addon ->
                    val url = addon.images?.firstOrNull()?.location?.let {
                        ThumbnailUrlBuilder.buildThumbnailUrl(
                            it,
                            sizeInPx,
                            sizeInPx
                        )
                    } ?: ""
                    // Uses the app-wide image loader; no_image is shown both while loading and on
                    // failure.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .build(),
                        contentDescription = null,
                        imageLoader = App.get().imageLoader,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .size(sizeInDp.dp),
                        placeholder = painterResource(R.drawable.no_image),
                        error = painterResource(R.drawable.no_image)
                    )
                }
            }
        }

        // The label and chevron appear only when labelText is non-null, and only the label text
        // can be tapped, not the chevron.
        type.labelText?.let { labelText ->
            val fontSize = 12
            // The chevron is sized to match the label's font size.
            val iconSize = with(LocalDensity.current) { fontSize.sp.toDp() }
            Text(
                text = labelText,
                color = Color.White,
                fontSize = fontSize.sp,
                modifier = Modifier
                    .padding(start = 8.dp, end = 4.dp)
                    .then(type.onClickAction?.let { action ->
                        Modifier.clickable {
                            action.invoke()
                        }
                    } ?: Modifier)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = Color.White
            )
        }
    }
}

@Composable
internal fun SingleRowSnackBar(
    content: @Composable RowScope.() -> Unit
) {
    // 0xCC000000 is ARGB, meaning black at about 80% opacity.
    Snackbar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RectangleShape,
        backgroundColor = Color(0xCC000000)
    ) {
        // The 50dp minimum keeps one-line messages from shrinking the bar. Center arrangement only
        // matters when no child is weighted, as in CenterMessageSnackBar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
