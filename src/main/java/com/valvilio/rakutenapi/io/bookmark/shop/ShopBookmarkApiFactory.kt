/*
 * Each create call builds a new ShopBookmarkApiImpl; instances are never shared.
 */
package com.valvilio.rakutenapi.io.bookmark.shop

object ShopBookmarkApiFactory {
    fun create(baseUrl: String, clientId: String): ShopBookmarkApi = ShopBookmarkApiImpl(baseUrl, clientId)
}
