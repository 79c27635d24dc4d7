/*
 * Builds an ItemBookmarkApi, keeping ItemBookmarkApiImpl hidden behind the interface.
 */
package com.valvilio.rakutenapi.io.bookmark.item

object ItemBookmarkApiFactory {
    fun createApi(baseUrl: String, clientId : String) : ItemBookmarkApi {
        return ItemBookmarkApiImpl(baseUrl, clientId)
    }
}
