/*
 * Renders a 64dp-tall bar holding a shop logo followed by a small close icon, and reports any tap
 * on the bar through onClickShopIconClose.
 */
package app.product.image

import com.valvilio.shopping.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette

@Composable
fun ShopIconCloseBar(
    shopUrl: String?,
    testTag: String?,
    onClickShopIconClose: () -> Unit
) {
    // Only the start corners are rounded, and clickable sits before padding, so the tap area
    // covers the whole bar including its padding.
    Row(
        modifier = withTestTag(
            Modifier.height(64.dp).fillMaxWidth()
                .background(ColorPalette.Palette14, RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
                .clickable { onClickShopIconClose() }
                .padding(start = 4.dp, end = 8.dp),
            testTag
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        ShopIcon(shopUrl = shopUrl)
        // A null contentDescription marks this icon as decorative for accessibility, and the click
        // is handled by the row, not the image.
        Image(
            painter = painterResource(id = R.drawable.ic_liminal_close_24),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp)
                .height(16.dp).width(16.dp),
            contentScale = ContentScale.Fit
        )
    }
}
