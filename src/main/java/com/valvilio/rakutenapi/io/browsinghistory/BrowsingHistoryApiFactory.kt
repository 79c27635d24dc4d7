/*
 * Each call builds a new BrowsingHistoryApiImpl behind the public interface.
 */
package com.valvilio.rakutenapi.io.browsinghistory

public object BrowsingHistoryApiFactory {
    public fun create(baseUrl: String, clientId: String): BrowsingHistoryApi =
        BrowsingHistoryApiImpl(baseUrl, clientId)
}
