/*
 * Shows a shop's logo as a 28dp rounded image, looking up the logo URL from the shop URL in a
 * coroutine and handing it to Coil. The looked-up URL lives in remembered state, so the image
 * request is rebuilt when the lookup finishes.
 */
package app.product.image

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.bookmark2.ShopImageRepository
import app.shop.compose.noIndication
import com.valvilio.shopping.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ShopIcon(modifier: Modifier = Modifier, shopUrl: String?) {
    val context = LocalContext.current
    var logoUrl by remember { mutableStateOf<String?>(null) }

    // Keyed on shopUrl, so a new shop URL cancels any lookup in progress and starts another, while
    // a null shopUrl resets logoUrl to null without a lookup.
    LaunchedEffect(shopUrl) {
        logoUrl = shopUrl?.let {
            withContext(Dispatchers.Default) {
                ShopImageRepository.getShopImageFromShopUrl2(this, shopUrl)
            }
        }

    }

    // The caller's modifier is applied first, so decorations such as a border wrap the clipped
    // 28dp image.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(logoUrl)
            .allowHardware(false)
            .placeholder(ColorDrawable(0xFFE1E1E1.toInt()))
            .error(ContextCompat.getDrawable(context, R.drawable.icon_item_store))
            .build(),
        contentDescription = "Shop Icon",
        contentScale = ContentScale.Crop,
        modifier = modifier.clip(RoundedCornerShape(4.dp)).size(28.dp).noIndication()
    )
}
