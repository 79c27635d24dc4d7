/*
 * Turns image paths into URIs, resolving relative paths against ITEM_IMAGE_BASE, and adds a capped
 * size parameter only to URLs under that base.
 */
package app.productdetail.ui

import android.net.Uri

const val ITEM_IMAGE_BASE = "https://images.example/"
const val IMAGE_SIZE_700 = 700

fun String?.toUriBuilder(): Uri.Builder =
    when {
        this.isNullOrEmpty() -> {
            Uri.EMPTY.buildUpon()
        }
        Uri.parse(this).isRelative -> {
            Uri.parse(ITEM_IMAGE_BASE + this).buildUpon()
        }
        else -> {
            Uri.parse(this).buildUpon()
        }
    }

fun buildResizedUrl(width: Int, height: Int, srcUrl: String): String {
    val builder = srcUrl.toUriBuilder()
    val uri = builder.build()
    if (!uri.toString().startsWith(ITEM_IMAGE_BASE)) {
        return uri.toString()
    }

    // Each side is capped at 700, so 1080 by 500 gives "700x500". URLs outside the base were
    // already returned above without it.
    val safeWidth = minOf(IMAGE_SIZE_700, width)
    val safeHeight = minOf(IMAGE_SIZE_700, height)
    builder.appendQueryParameter("_ex", "${safeWidth}x${safeHeight}")
    return builder.build().toString()
}
