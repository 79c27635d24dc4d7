/*
 * One match: a key string and its Double similarity score.
 */
package com.valvilio.rakutenapi.io.imagesearch

import androidx.annotation.Keep

@Keep
data class ImageSearchResult(
    @Keep val key: String,
    @Keep val similarityScore: Double,
)
