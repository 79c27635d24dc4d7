/*
 * Retrofit declaration of the ranking endpoint: credentials travel as headers, filters and paging
 * as query parameters, and null values are left out. The leading slash resolves the path from the
 * base URL's host.
 */
package com.valvilio.rakutenapi.io.ranking

import com.valvilio.rakutenapi.model.ranking.RankingResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RankingService {
    @GET("/twichibaapp/v1/ranking/get")
    suspend fun fetchRanking(
        @Header(value = "apiKey") apiKey: String?,
        @Header(value = "x-client-id") clientId: String?,
        @Query(value = "period") period: String?,
        @Query(value = "type") type: String?,
        @Query(value = "category") category: String?,
        @Query(value = "offset") offset: Int?,
        @Query(value = "hits") hits: Int?
    ): RankingResponse
}
