/*
 * Hands out a ReviewApi backed by the Retrofit implementation for the given base URL.
 */
package com.valvilio.rakutenapi.io.review

/**
 *  Api interface builder
 */
object ReviewApiFactory {
    fun createApi(baseUrl: String): ReviewApi = ReviewApiRetrofitImpl(baseUrl)
}
