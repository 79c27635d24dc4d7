/*
 * Each call builds a new Retrofit-backed SearchAdApi for the given base URL and client id.
 */
package com.valvilio.rakutenapi.io.searchad

object SearchAdApiFactory {
    fun createApi(baseUrl: String, membClientId: String): SearchAdApi {
        return SearchAdApiRetrofitImpl(baseUrl, membClientId)
    }
}
