/*
 * Declares the single Android item recommendation endpoint, which sends the shopper id as the id
 * query parameter.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import retrofit2.http.GET
import retrofit2.http.Query

interface R2P2Service {
    @GET("/r2p2/taiwan/v2/recommend/item_android")
    suspend fun getItem(
        @Query("id") id: String
    ): R2p2Result
}
