package com.valvilio.shopping.productdetail

import android.net.Uri
import kotlin.jvm.JvmStatic

object ThumbnailUrlBuilder {

    private const val DEFAULT_HEIGHT = 700
    private const val DEFAULT_WIDTH = 700
    private val SRC_URL = "https://thumbnails.cdn.example/"

    /**
     * Builds the thumbnail URL by adding the requested resolution, capped at 700,
     * as a query parameter.
     * 
     * @param srcUrl The original thumbnail URL
     * @param height The height for the thumbnail
     * @param width The width for the thumbnail
     * @return The processed thumbnail URL with resolution parameters
     */
    @JvmStatic
    fun buildThumbnailUrl(srcUrl: String, height: Int, width: Int): String {

        val thumbnailUriBuilder: Uri.Builder = buildAbsoluteUriBuilder(srcUrl)
        val thumbnailUri: Uri = thumbnailUriBuilder.build()

        // Relative paths were already prefixed with SRC_URL, so they always pass this check.
        // Absolute URLs on other hosts, and an empty source, which gives "", come back unchanged
        // with no "_ex" parameter.
        if (!thumbnailUri.toString().startsWith(SRC_URL)) {
            // Not a thumbnail from the image host
            return thumbnailUri.toString()
        }

        // Only the upper bound is capped, so zero or negative sizes pass through. For example,
        // height 1000 and width 300 gives "_ex=700x300", with height first.
        val height = height.coerceAtMost(DEFAULT_HEIGHT)
        val width = width.coerceAtMost(DEFAULT_WIDTH)

        // Append the resolution to the query parameter
        thumbnailUriBuilder.appendQueryParameter("_ex", "${height}x$width")

        // Return the built string
        return thumbnailUriBuilder.build().toString()
    }

    // Checks if the caller is using a relative URL path in order to build the full absolute thumbnail URI
    @JvmStatic
    fun buildAbsoluteUriBuilder(srcUrl: String?): Uri.Builder {

        // A null or empty source yields an empty builder whose string is "".
        if (srcUrl.isNullOrEmpty()) {
            return Uri.EMPTY.buildUpon() // EMPTY Uri.Builder
        }

        var absThumbUrl: String = srcUrl
        val thumbnailUri: Uri = Uri.parse(srcUrl)

        // Check if it's not absolute
        if (thumbnailUri.isRelative) {
            // A URI without a scheme counts as relative. For example, "img/a.jpg" becomes SRC_URL
            // followed by "img/a.jpg".
            absThumbUrl =  SRC_URL + srcUrl
        }

        // Re-create the Uri.Builder from edited URL
        val absoluteUriBuilder = Uri.parse(absThumbUrl).buildUpon()

        // Return the builder
        return absoluteUriBuilder
    }

}
