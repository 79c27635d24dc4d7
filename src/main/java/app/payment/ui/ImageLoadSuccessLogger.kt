/*
 * Coil success-state callback that writes a debug entry under the PaymentShippingOptions tag with
 * image type, index and URL, reading nothing from the state itself.
 */
package app.payment.ui

import android.util.Log
import coil.compose.AsyncImagePainter

/**
 * Logs a successfully loaded image.
 */
class ImageLoadSuccessLogger(
    private val imageType: String,
    private val index: Int,
    private val imageUrl: String,
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        Log.d(
            "PaymentShippingOptions",
            "Successfully loaded $imageType image at index $index: $imageUrl"
        )
    }
}
