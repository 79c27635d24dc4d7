/*
 * Reports whether a bitmap holds a QR code. Its pixels are copied into a ZXing luminance source,
 * binarized and passed to the QR reader. Both a successful decode and some reader exceptions count
 * as a QR code.
 */
package app.chat.util

import android.graphics.Bitmap
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

private const val TAG = "ChatUtils"

class ImageSafetyCheck(
    private val bitmap: Bitmap
) {
    /**
     * Checks if bitmap is a QR Code
     * */

    fun isQrCode(): Boolean {
        var result = false
        try {
            Log.d(TAG, "isQRCode: starting check..")
            // The array holds every pixel at once; for example, 1080 x 1920 needs 2,073,600 ints.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val qrCodeLuminanceSource = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(qrCodeLuminanceSource))
            val decodeResult = QRCodeReader().decode(binaryBitmap)
            // QRCodeReader only produces QR_CODE results, so any successful decode yields true.
            result = decodeResult.barcodeFormat == BarcodeFormat.QR_CODE
            Log.d(TAG, "isQRCode() returned: $decodeResult")
        } catch (e: Exception) {
            when (e) {
                is FormatException,
                is ChecksumException,
                -> {
                    // These errors mean a QR pattern was located but could not be read, so the
                    // image still counts as a QR code.
                    result = true
                }
                is NotFoundException -> {
                    // If no QR pattern is found, result stays false. Any other exception is logged
                    // as an error and also yields false.
                    Log.d(TAG, "isQRCode: is not qr code format")
                }

                else -> {
                    Log.e(TAG, "isQRCode: ", e)
                }
            }
        }
        return result
    }
}
