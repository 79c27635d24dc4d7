package app.bookmark

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

/**
 * A notice row: a full-width column holding a divider and a clickable row with an image, the
 * item's shop name and a trailing icon; a click hands the shop name to the callback.
 */
@Composable
fun NoticeRowContent(
    onTextChange: (text: String) -> Unit,
    item: ProductCardInfo,
    modifier: Modifier = Modifier,
) {
    val outline = ColorPalette.Palette14
    Column(modifier.fillMaxWidth()) {
        Divider(Modifier.fillMaxWidth().padding(top = 8.dp), color = outline, thickness = 1.dp)
        // The action is rebuilt whenever the callback or item changes, so a click never acts
        // on a stale item.
        val onClick = remember(onTextChange, item) { { onTextChange(item.shopName) } }
        Box(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            // The row gets only the fill-width modifier; the caller's modifier is applied to the
            // outer column alone.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.ic_notice_shop),
                    null,
                    Modifier.padding(start = 8.dp, top = 6.dp, end = 4.dp).size(20.dp),
                )
                // Weight 1 with fill=true lets the title take all width left after the 20-unit
                // image and 16-unit icon. Title is capped at two lines, in 12sp text using
                // onSurface at alpha 221/255, about 0.87.
                Text(
                    item.shopName,
                    Modifier.weight(1.0f, true).padding(top = 6.dp, end = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(color = MaterialTheme.colors.onSurface.copy(alpha = 221 / 255.0f), fontSize = 12.sp),
                )
                Icon(
                    painterResource(R.drawable.ic_notice_arrow),
                    null,
                    Modifier.padding(horizontal = 8.dp).padding(top = 8.dp).size(16.dp),
                    tint = outline,
                )
            }
        }
    }
}
