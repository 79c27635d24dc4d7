/*
 * Creates the Retrofit-backed client, passing base URL, client id and cache through unchanged.
 */
package com.valvilio.rakutenapi.io.periodiccampaign

import okhttp3.Cache

object PeriodicCampaignApiFactory {
    fun create(baseUrl: String, membClientId: String, cache: Cache): PeriodicCampaignApi {
        return PeriodicCampaignApiRetrofitImpl(baseUrl, membClientId, cache)
    }
}
