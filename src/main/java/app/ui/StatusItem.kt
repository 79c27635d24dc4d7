/*
 * Draws a flat, rounded, bordered tile whose background, border and text colours all come from the
 * item's status. The tile holds an optional remote icon followed by a label of up to two lines.
 * When the status is SELECTED, a marker drawable is layered over the bottom-end corner.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.modifier.clipWith
import app.shop.compose.withTestTag
import app.status.ItemStatus
import app.util2.borderOf
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App

@Composable
fun StatusItem(
    modifier: Modifier,
    status: ItemStatus,
    iconUrl: String?,
    label: String,
) {
    // The 36 dp minimum height matches the 28 dp icon plus the Row's 4 dp padding on each side (28
    // + 4 + 4 = 36), so tiles with and without icons line up.
    Surface(
        modifier = modifier.heightIn(min = 36.dp),
        shape = RoundedCornerShape(4.dp),
        color = status.colors.background(),
        border = borderOf(status.colors.border(), 1.dp),
        elevation = 0.dp,
    ) {
        // The Box lets the selection marker sit on top of the Row and be aligned independently of
        // it.
        Box {
            Row(
                modifier = Modifier.padding(4.dp).align(Alignment.Center),
            ) {
                // A null iconUrl skips the request entirely, and the label then starts right after
                // the Row's padding.
                iconUrl?.let {
                    // The request is built anew on each recomposition and shows a placeholder
                    // drawable while loading. It goes through the application's image loader, so
                    // App.instance must be set or the non-null assertion throws.
                    val request =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(iconUrl)
                            .placeholder(2131231139)
                            .build()
                    // The icon uses its own modifier; the caller's modifier applies only to the Surface.
                    AsyncImage(
                        model = request,
                        contentDescription = "Variant Icon",
                        imageLoader = App.instance!!.imageLoader(),
                        modifier =
                            Modifier
                                .clipWith(RoundedCornerShape(4.dp))
                                .size(28.dp)
                                .withTestTag()
                                .align(Alignment.CenterVertically),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // The label keeps 8 dp of space on both sides and is limited to two lines.
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 8.dp).align(Alignment.CenterVertically),
                    maxLines = 2,
                    style = TextStyle(color = status.colors.content(), fontSize = 14.sp),
                )
            }
            // Only SELECTED adds the marker. It has a null content description, so accessibility
            // services treat it as decorative.
            if (status == ItemStatus.SELECTED) {
                Image(
                    painterResource(id = 2131231319),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }
    }
}
