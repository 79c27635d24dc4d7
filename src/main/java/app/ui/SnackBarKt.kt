/*
 * Builds dark, full-width snackbars laid out as one centered row. SingleRowSnackBar supplies the
 * container, and both show functions fill its row from a CompoundMessage. Each row has an optional
 * white icon and the message text. The two-part form can also add thumbnails for cart messages and
 * an optional tappable action label with a chevron. A missing message shows as empty text rather
 * than failing.
 */
package app.ui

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
import com.valvilio.shopping.App
import app.product.image.CompoundMessage
import app.productdetail.ui.buildResizedUrl
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.R

@Composable
fun SingleRowSnackBar(content: @Composable (RowScope.() -> Unit)) {
    Snackbar(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RectangleShape,
        backgroundColor = Color(0xCC000000)
    ) {
        // Rows are at least 50 dp tall, and their content is centered both ways unless a child
        // takes weight and spreads across the row.
        Row(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

@Composable
fun showSingleRowSnackBar(type: CompoundMessage) {
    SingleRowSnackBar {
        // With no icon resource the text starts the row, still after its 8 dp start padding.
        type.messageIcon?.let { iconRes ->
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        Text(
            text = type.message.orEmpty(),
            modifier = Modifier.padding(start = 8.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

@Composable
fun showTwoPartSnackBar(type: CompoundMessage) {
    SingleRowSnackBar {
        type.messageIcon?.let { iconRes ->
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        // Weight 1 makes the message take all the space left over, which pushes the thumbnails and
        // the action to the end of the row.
        Text(
            text = type.message.orEmpty(),
            modifier = Modifier.weight(1f).padding(start = 8.dp),
            color = Color.White,
            fontSize = 14.sp
        )
        if (type is CompoundMessage.CartCompoundMessage) {
            // A cart message with null items shows no thumbnails; otherwise each item gets one 30
            // dp rounded image, in list order.
            type.items?.let { items ->
                // Request thumbnails at the pixel size they are shown at
                val imageSizePx = with(LocalDensity.current) { 30.dp.toPx() }.toInt()
                // imageSizePx is computed once for the whole list and used for both width and
                // height. At a density of 2.75, 30 dp is 82.5 px, truncated to 82.
                items.forEach { item ->
                    val imageUrl = item.images?.firstOrNull()?.location
                        ?.let { buildResizedUrl(imageSizePx, imageSizePx, it) } ?: ""
                    // An item with no image location gets an empty model string. The same
                    // placeholder is set for both loading and error, and every image uses the
                    // app-wide loader from App.instance.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
                        contentDescription = null,
                        imageLoader = App.instance.imageLoader,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .size(30.dp),
                        placeholder = painterResource(R.drawable.image_placeholder),
                        error = painterResource(R.drawable.image_placeholder)
                    )
                }
            }
        }
        type.actionLabel?.let { linkText ->
            val fontSize = 12.sp
            // The chevron is sized to the label's font size in dp, so it scales with the user's
            // font setting: 12 sp at a font scale of 1.3 gives about 15.6 dp.
            val iconSize = with(LocalDensity.current) { fontSize.toDp() }
            // Clicking is attached only when an action exists, and only to the label text; the
            // chevron never responds to taps.
            val clickModifier = if (type.action != null) {
                Modifier.clickable { type.action?.invoke() }
            } else {
                Modifier
            }
            Text(
                text = linkText,
                modifier = Modifier.padding(start = 8.dp, end = 4.dp).then(clickModifier),
                color = Color.White,
                fontSize = fontSize
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = Color.White
            )
        }
    }
}
