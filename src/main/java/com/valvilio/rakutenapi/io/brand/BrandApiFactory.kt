/*
 * Returns a new BrandApiImpl on each call; nothing is cached.
 */
package com.valvilio.rakutenapi.io.brand

object BrandApiFactory {
    fun create(baseUrl: String, clientId: String): BrandApi = BrandApiImpl(baseUrl, clientId)
}
