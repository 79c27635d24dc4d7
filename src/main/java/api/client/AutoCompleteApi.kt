/*
 * Declares a Retrofit suspend endpoint that sends a GET with five query parameters and returns the
 * converted body as an AutoCompleteResponse.
 */
package api.client

import com.valvilio.rakutenapi.model.autocomplete.AutoCompleteResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AutoCompleteApi {
    @GET("gsp-ac/autocomplete/v1/tw_mall_ac.item")
    suspend fun searchAutoComplete(
        @Query("h") h: Int,
        @Query("sid") sid: String,
        @Query("ci") ci: Int,
        @Query("q") keywords: String,
        @Query("format") format: String
    ): AutoCompleteResponse
}
