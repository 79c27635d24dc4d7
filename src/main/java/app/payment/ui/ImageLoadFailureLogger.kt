/*
 * Coil error-state callback that writes an error log under the PaymentShippingOptions tag, naming
 * the image type, list index and URL and attaching the failure's throwable.
 */
package app.payment.ui

import android.util.Log
import coil.compose.AsyncImagePainter

/**
 * Logs an image that failed to load, with its cause.
 */
class ImageLoadFailureLogger(
    private val imageType: String,
    private val index: Int,
    private val imageUrl: String,
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        Log.e(
            "PaymentShippingOptions",
            "Failed to load $imageType image at index $index: $imageUrl",
            error.result.throwable
        )
    }
}
