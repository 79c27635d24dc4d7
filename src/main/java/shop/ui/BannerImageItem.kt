/*
 * Draws a banner image from a URL string. The string becomes a Uri, and the modifier is built from
 * f_2.g with 10f as its fourth value, then fill, then the optional bannerTag test tag. s3.b_2.a
 * loads the image with the client held by App.instance.
 */
package shop.ui

import com.valvilio.shopping.App
import compose.withTestTag
import util.toUriBuilder

class BannerImageItem(
    private val shopData: ShopData?,
    private val imageUrl: String,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            val bottom = 10f
            val modifier = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.ui.e_2.a_2.a, 0.0f, 0.0f, 0.0f, bottom, 7,
            ).s(androidx.compose.foundation.layout.h_2.a)
            // When shopData or its tags are null, withTestTag receives null.
            val tagged = modifier.withTestTag(shopData?.tags?.bannerTag)
            // Converting here means this class and ImageItemContent both hand a Uri to s3.b_2.a.
            val uri = imageUrl.toUriBuilder().build()
            // App.instance!! throws if the instance is not set yet.
            s3.b_2.a(
                uri, null, App.instance!!.client, tagged, null, null, null,
                B0.j.a_2.a, 0.0f, null, 0, composer, 12582960, 0, 1904,
            )
        }
    }
}
