/*
 * Retrofit service whose two suspend GET calls each return one page of an item feed as R2p2Result,
 * paged by limit and offset; guests send an apiKey header and user query, members an Authorization
 * header.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RecommendService {
    /**
     * Paths start with a slash, so they replace any path in the base URL.
     */
    @GET("/twichibaapp/v1/guest-recommend/item_feed_android")
    suspend fun getGuestItemFeed(
        @Header("apiKey") apiKey: String,
        @Query("id") id: String,
        @Query("user") user: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): R2p2Result

    /**
     * Retrofit sends the token unchanged, so any scheme prefix must already be part of it.
     */
    @GET("/twichibaapp/v1/recommend/item_feed_android")
    suspend fun getMemberItemFeed(
        @Header("Authorization") token: String,
        @Query("id") id: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): R2p2Result
}
