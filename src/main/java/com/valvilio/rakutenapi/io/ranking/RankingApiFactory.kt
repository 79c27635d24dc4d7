/*
 * Hands out a RankingApi backed by the Retrofit implementation for the given base URL.
 */
package com.valvilio.rakutenapi.io.ranking

/**
 *  Api interface builder
 */
object RankingApiFactory {
    fun createApi(baseUrl: String): RankingApi = RankingApiRetrofitImpl(baseUrl)
}
