package app.search2

import com.valvilio.rakutenapi.io.imagesearch.ImageSearchRequest
import com.valvilio.rakutenapi.io.imagesearch.ImageSearchResponse
import ng.Body
import ng.Headers
import ng.POST

/**
 * Retrofit-style declaration of the image search endpoint, sending the request body as JSON.
 */
interface ImageSearchApi {
    @POST("v2/image_search")
    @Headers("Content-Type: application/json")
    suspend fun search(@Body request: ImageSearchRequest): ImageSearchResponse
}
