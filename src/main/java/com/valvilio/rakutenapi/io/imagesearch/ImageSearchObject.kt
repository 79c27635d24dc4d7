/*
 * Holds one object's list of search results together with a Double score.
 */
package com.valvilio.rakutenapi.io.imagesearch

import androidx.annotation.Keep

@Keep
data class ImageSearchObject(
    @Keep val result: List<ImageSearchResult>,
    @Keep val score: Double
)
