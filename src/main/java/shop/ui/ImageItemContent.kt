/*
 * Draws an image from a possibly null Uri across the whole box through s3.b_2.a. It uses the
 * client held by App.instance and the optional imageTag test tag. Unlike BannerImageItem, it takes
 * a ready Uri and adds no further modifier step.
 */
package shop.ui

import android.net.Uri
import com.valvilio.shopping.App
import compose.withTestTag

class ImageItemContent(
    private val shopData: ShopData?,
    private val imageUri: Uri?,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            val fill = androidx.compose.foundation.layout.h_2.a
            val modifier = fill.withTestTag(shopData?.tags?.imageTag)
            // App.instance!! throws if the instance is not set.
            val client = App.instance!!.client
            s3.b_2.a(
                imageUri, null, client, modifier, null, null, null,
                B0.j.a_2.a, 0.0f, null, 0, composer, 12582960, 0, 1904,
            )
        }
    }
}
