/*
 * Declares the Retrofit endpoint for one ranking page. The key and client id go as headers, and
 * the filters and offset/hits paging go as query parameters; Retrofit leaves out any null
 * argument.
 */
package app.ranking2

import com.valvilio.rakutenapi.model.ranking.RankingResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RankingApi {
    @GET("/twichibaapp/v1/ranking/get")
    suspend fun getRanking(
        @Header("apiKey") apiKey: String?,
        @Header("x-client-id") clientId: String?,
        @Query("period") period: String?,
        @Query("type") type: String?,
        @Query("category") category: String?,
        @Query("offset") offset: Int?,
        @Query("hits") hits: Int?,
    ): RankingResponse
}
