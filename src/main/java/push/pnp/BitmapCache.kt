/*
 * Holds bitmaps keyed by their url string in a process-wide LRU cache bounded by total bitmap
 * bytes, not by entry count.
 */
package push.pnp

import android.graphics.Bitmap
import android.util.LruCache

internal object BitmapCache {
    private const val BITMAP_CAPACITY = 1024 * 1024 * 100 // 100MB

    val cache = object : LruCache<String, Bitmap>(BITMAP_CAPACITY) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Byte sizes make the 104857600 limit count memory, and LruCache evicts the least
            // recently used entries once it is exceeded.
            return bitmap.byteCount
        }
    }

    fun getBitmap(url: String) = cache.get(url)
}
