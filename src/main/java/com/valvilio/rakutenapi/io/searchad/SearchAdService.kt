/*
 * Retrofit declaration of the search-ad GET: the token becomes the Authorization header and every
 * other argument becomes a query parameter.
 */
package com.valvilio.rakutenapi.io.searchad

import com.valvilio.rakutenapi.model.searchad.SearchAdResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface SearchAdService {
    /**
     * Retrofit repeats brandId once per list element and leaves out query parameters whose value
     * is null.
     */
    @GET("/twichibaapp/search-ad")
    suspend fun searchAd(
        @Header("Authorization") token: String,
        @Query("brandId") brandId: List<String>,
        @Query("keyword") keyword: String,
        @Query("rcategoryId") rcategoryId: Int?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("priceMin") priceMin: Int?,
        @Query("priceMax") priceMax: Int?
    ): SearchAdResponse
}
