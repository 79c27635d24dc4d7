/*
 * Composable body for one lazy-list item that shows the image at the given uri at full width,
 * cropped to fill, loaded through the app's shared image client, with a placeholder drawable if
 * loading fails.
 */
package shop.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R

class ImageItem(
    private val uri: Uri
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // The group is skipped only when the composer is skipping and the masked flags equal 0x10;
        // in every other case the image request is rebuilt.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The placeholder is used only as the error image, not while loading.
            val painter = painterResource(R.drawable.ic_placeholdername)
            // The context comes from LocalContext through the composer, and App.instance must
            // already be set or the non-null assertion throws.
            AsyncImage(
                model = ImageRequest.Builder(p2.consume(LocalContext) as Context)
                    .data(uri)
                    .build(),
                error = painter,
                imageLoader = App.instance!!.client,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
