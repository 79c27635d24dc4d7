package com.valvilio.shopping.common.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * A composable function that displays a row with a shop icon loaded from a URL and a close button.
 * The row has a fixed width, a background color with rounded corners at the start, and a click
 * listener
 * for the close action.
 *
 * @param shopUrl The URL of the shop whose icon is loaded.
 * @param modifier The modifier to be applied to the layout.
 * @param onClickShopIconClose The callback to be invoked when the row is clicked.
 */
@Composable
fun ShopIconWithCloseButton(shopUrl: String?, modifier: Modifier,
                            onClickShopIconClose: () -> Unit) {
    // The whole row, padding included, is the click target, so tapping either the icon or the
    // close image calls onClickShopIconClose. Only the start corners are rounded, so the row reads
    // as attached at its end.
    Row(modifier.width(64.dp).fillMaxHeight().background(RakutenColor.chineseWhite,
            RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
        .clickable(onClick = onClickShopIconClose).padding(start = 4.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        ShopIconFromShopUrl(shopUrl = shopUrl)
        // ContentScale.None draws the 16dp close drawable at its own size inside the 16dp box
        // rather than stretching it.
        Image(painter = painterResource(id = R.drawable.ic_close_black_16),
            contentDescription = null, modifier = Modifier.padding(start = 8.dp).width(16.dp)
                .height(16.dp), contentScale = ContentScale.None)
    }
}
