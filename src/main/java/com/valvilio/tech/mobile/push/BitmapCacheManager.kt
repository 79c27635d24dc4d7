/*
 * Keeps bitmaps in one process-wide LRU cache keyed by string and bounded by total bytes.
 */
package com.valvilio.tech.mobile.push

import android.graphics.Bitmap
import android.util.LruCache

internal object BitmapCacheManager {

    // Cache holds up to 100 MB of bitmaps.
    private const val cacheSizeInMegaBytes = 100
    /**
     * 1,024 × 1,024 × 100 = 104,857,600 bytes, compared against the summed byteCount of cached
     * bitmaps.
     */
    private val cacheSize = 1_024 * 1_024 * cacheSizeInMegaBytes

    private val bitmapCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(cacheSize) {

        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // The cache size will be measured in bytes
            return bitmap.byteCount
        }
    }

    fun cacheBitmap(key: String, bitmap: Bitmap?) {
        // Null bitmaps and keys already cached are skipped, so the first bitmap stored under a key
        // stays until it is evicted or removed.
        if (bitmap != null && getBitmap(key) == null) bitmapCache.put(key, bitmap)
    }

    fun getBitmap(key: String): Bitmap? {
        return bitmapCache.get(key)
    }
    fun removeBitmap(key: String) {
        bitmapCache.remove(key)
    }
}
