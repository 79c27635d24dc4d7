/*
 * Returns the internal Retrofit implementation as a CategoryApi for a given base URL and client
 * ID.
 */
package com.valvilio.rakutenapi.io.category

object CategoryApiFactory {

    fun create(baseUrl: String, clientId: String): CategoryApi =
        CategoryApiRetrofitImpl(baseUrl = baseUrl, clientId = clientId)

}
