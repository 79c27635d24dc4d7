/*
 * Contract for paged recommendation feeds. Guests identify themselves with an API key and a user,
 * and members with a token. Limit and offset select the page.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import kotlinx.coroutines.CoroutineScope

interface RecommendApi {
    suspend fun getGuestItemFeed(scope: CoroutineScope, apikey: String, id: String, user: String, limit: Int, offset: Int): Result<R2p2Result>
    suspend fun getMemberItemFeed(scope: CoroutineScope, token: String, id: String, limit: Int, offset: Int): Result<R2p2Result>
}
