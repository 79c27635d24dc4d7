/*
 * Holds a search reply: a count, the matched objects and a status string.
 */
package com.valvilio.rakutenapi.io.imagesearch

import androidx.annotation.Keep

@Keep
data class ImageSearchResponse(
    @Keep val num: Int,
    @Keep val objects: List<ImageSearchObject>,
    @Keep val status: String
)
