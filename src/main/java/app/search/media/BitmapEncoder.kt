/*
 * Compresses a bitmap as full-quality JPEG and returns it as unwrapped Base64 text.
 */
package app.search.media

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64Jpeg(): String = ByteArrayOutputStream().use {
    this.compress(Bitmap.CompressFormat.JPEG, 100, it)
    Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
}
