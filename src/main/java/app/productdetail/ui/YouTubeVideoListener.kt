/*
 * Takes the video id from the product's videoUrl, using the v query parameter or else the last
 * path segment, and passes it to b with 0F.
 */
package app.productdetail.ui

import android.net.Uri
import app.payment.ShopItemUiModel

internal class YouTubeVideoListener(val product: ShopItemUiModel) : f9.b_2 {
    override fun a(youTubePlayer: e9.e_2) {
        val videoId = product.videoUrl?.let { youtubeUrlString ->
            Uri.parse(youtubeUrlString).let { youtubeUri ->
                youtubeUri.getQueryParameter("v") ?: youtubeUri.lastPathSegment
            }
        }
        videoId?.let { youTubePlayer.b(it, 0F) }
    }
}
