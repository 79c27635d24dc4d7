/*
 * Downloads an image over HTTPS and returns it as Base64 JPEG, scaling it down once when the
 * encoding exceeds 1 MiB of characters. Any failure in connecting, reading, decoding or encoding
 * yields null instead of an exception.
 */
package app.search.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.math.sqrt

internal class ImageDownloader(private val url: String) {
    suspend fun download(): String? {
        val imageInputStream = try {
            val getStream = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpsURLConnection

            getStream.inputStream
        } catch (_: Exception) {
            return null
        }

        val data = try {
            imageInputStream.use { it.readBytes() }
        } catch (_: Exception) {
            return null
        }

        return try {
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return null
            val base64Image = bitmap.toBase64Jpeg()
            if (base64Image.length <= 1024 * 1024) {
                bitmap.recycle()
                return base64Image
            }

            // Encoded length grows roughly with pixel area, so side lengths scale by the square
            // root of the overshoot, less 5%; e.g. 4 MiB of text gives 0.475, turning 2000x1000
            // into 950x475.
            val scale: Float = sqrt((1024 * 1024).toFloat() / base64Image.length) * 0.95f
            val newBitmap = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true
            )

            val result = newBitmap.toBase64Jpeg()
            bitmap.recycle()
            newBitmap.recycle()

            result
        } catch (_: Exception) {
            null
        }
    }
}
