/*
 * Builds a Retrofit-backed RecommendApi for a base URL the caller chooses.
 */
package com.valvilio.rakutenapi.io.r2p2

object RecommendApiFactory {
    fun create(baseUrl: String): RecommendApi = RecommendApiRetrofitImpl(baseUrl)
}
