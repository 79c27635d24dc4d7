/*
 * Draws a fixed-height top bar with an optional centered page counter and a close icon at the
 * right edge that calls onClose when tapped.
 */
package app.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import com.valvilio.shopping.R

@Composable
fun showPageCounterBar(
    modifier: Modifier,
    page: Int,
    pageCount: Int,
    showCounter: Boolean,
    counterTag: String?,
    iconTag: String?,
    onClose: () -> Unit,
) {
    // Full width, 44dp tall, with 16dp end padding that keeps the close icon off the edge.
    Box(
        modifier = modifier.fillMaxWidth().padding(end = 16.dp).height(44.dp),
    ) {
        // page is zero-based: page 0 with pageCount 5 shows "1 / 5".
        if (showCounter) {
            Text(
                text = "${page + 1} / $pageCount",
                modifier = Modifier
                    .align(Alignment.Center)
                    .withTestTag(counterTag),
                color = Color.White,
                fontSize = 17.sp,
            )
        }
        // The close icon is drawn whether or not the counter is shown; its test tag is applied
        // before clickable, and it has no content description.
        Image(
            painter = painterResource(R.drawable.ic_close_copy),
            contentDescription = null,
            modifier = Modifier.size(24.dp).align(Alignment.CenterEnd).withTestTag(iconTag).clickable { onClose() },
        )
    }
}
