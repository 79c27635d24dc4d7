/*
 * Retrofit contract that posts an image search request as a JSON body to v2/image_search and
 * suspends until the parsed response arrives.
 */
package app.search2

import com.valvilio.rakutenapi.io.imagesearch.ImageSearchRequest
import com.valvilio.rakutenapi.io.imagesearch.ImageSearchResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImageSearchApi {
    @POST("v2/image_search")
    @Headers("Content-Type: application/json")
    suspend fun search(@Body request: ImageSearchRequest): ImageSearchResponse
}
