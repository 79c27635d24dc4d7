package rat.analytics

import android.content.Context
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

object RatUtils {
    private val logger = RatLogger()

    /**
     * Counts whole days, truncated toward zero; 36 hours gives 1, and an end before start gives a
     * negative result.
     */
    fun daysBetween(start: Date, end: Date): Long {
        val diff = end.time - start.time
        return TimeUnit.MILLISECONDS.toDays(diff)
    }

    @Throws(java.io.IOException::class)
    fun readFileHead(ctx: Context, fileName: String): ByteArray {
        // Reads at most the first 36 bytes of the file.
        return ctx.openFileInput(fileName).use { inputStream ->
            val size = min(inputStream.available(), 36)
            val bytes = ByteArray(size)
            // A partial read is not retried, so the array may have unfilled trailing zeros. An
            // empty file makes size 0, so read returns 0 and this throws.
            if (inputStream.read(bytes, 0, size) == 0) {
                throw IOException("zero bytes read")
            }
            bytes
        }
    }
}
