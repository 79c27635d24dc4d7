/*
 * Declares the Retrofit endpoints of the browsing-history service for adding one item, deleting
 * items, and listing stored items. Each call sends the caller's token as the Authorization header
 * and decodes the reply into the same response type. Paths are relative to the base URL of the
 * Retrofit instance that creates it.
 */
package app.browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryAddParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryDeleteParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BrowsingHistoryApi {

    @POST("twichibaapp/v1/browsing-history/items/add")
    suspend fun addItem(
        @Header("Authorization") token: String,
        @Body params: BrowsingHistoryAddParams
    ): BrowsingHistoryResponse

    /**
     * The whole delete parameter object is serialized as the request body.
     */
    @POST("twichibaapp/v1/browsing-history/items/delete")
    suspend fun deleteItems(
        @Header("Authorization") token: String,
        @Body request: BrowsingHistoryDeleteParams
    ): BrowsingHistoryResponse

    /**
     * A GET with no body, so the token header alone selects whose history is returned.
     */
    @GET("twichibaapp/v1/browsing-history/items/find")
    suspend fun findItems(
        @Header("Authorization") token: String
    ): BrowsingHistoryResponse
}
