/*
 * Retrofit declaration of the recommend endpoint: the token goes in the Authorization header and
 * id in the query, with the body decoded to R2p2Result.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.model.r2p2.R2p2Result

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface R2p2Service {
    @GET("/r2p2/taiwan/v2/recommend/item_android")
    suspend fun fetchRecommend(@Header("Authorization") token: String, @Query("id") id: String): R2p2Result
}
