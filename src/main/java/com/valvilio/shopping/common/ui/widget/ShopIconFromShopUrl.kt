/*
 * Shows a small rounded shop logo. It first looks up the logo URL for a shop URL on the IO
 * dispatcher and keeps the result in remembered state. It then hands that URL to Coil to load.
 * Until the lookup finishes, the request data is null.
 */
package com.valvilio.shopping.common.ui.widget

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ShopLogoManager
import com.valvilio.shopping.compose.withWhiteBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ShopIconFromShopUrl(modifier: Modifier = Modifier, shopUrl: String?) {
    val context = LocalContext.current
    // The state survives recomposition and starts as null.
    val shopLogoUrlState: MutableState<String?> = remember { mutableStateOf(null) }
    val shopLogoUrl by remember { shopLogoUrlState }
    // Resolves the shop's logo URL off the main thread whenever the shop URL changes
    LaunchedEffect(key1 = shopUrl) {
        // A null shopUrl sets the state to null without calling the lookup. Because the effect is
        // keyed on shopUrl, a new value cancels any pending lookup and starts a fresh one.
        shopLogoUrlState.value = shopUrl?.let {
            withContext(Dispatchers.IO) {
                ShopLogoManager.getShopLogoUrl(it, this)
            }
        }
    }

    // Reading shopLogoUrl through the delegate makes this composable recompose and rebuild the
    // request once the lookup stores a URL. The caller's modifier, such as a border, is applied
    // before the 4 dp clip and the fixed 28 dp size.
    AsyncImage(
        ImageRequest.Builder(context)
            .data(shopLogoUrl)
            .allowHardware(false)
            .placeholder(ColorDrawable(0xFFE1E1E1.toInt()))
            .error(ContextCompat.getDrawable(context, R.drawable.plp_pdp_global_image_error))
            .build(),
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .size(28.dp)
            .withWhiteBackground(),
        contentDescription = "Shop Icon",
        contentScale = ContentScale.Inside,
    )
}
