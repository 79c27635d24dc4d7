/*
 * Follows the same setup as the R2P2 implementation, but for RecommendService: a default Moshi, an
 * unchanged HTTP client and a lazily created service. Both feed methods pass their arguments
 * through in the declared order and return what executeTaskCatching yields.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.create

class RecommendApiRetrofitImpl(baseUrl: String): BaseRetrofitService(baseUrl), RecommendApi {
    override fun getMoshi(): Moshi = Moshi.Builder().build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Add additional configuration to the HTTP client if needed
    }

    /**
     * Built once from the base class's retrofit on first access, and shared by both feed methods.
     */
    val service: RecommendService by lazy {
        retrofit.create()
    }
    override suspend fun getGuestItemFeed(scope: CoroutineScope, apikey: String, id: String, user: String, limit: Int, offset: Int): Result<R2p2Result> {
        return executeTaskCatching(scope) {
            service.getGuestItemFeed(apikey, id, user, limit, offset)
        }
    }

    /**
     * Unlike the guest feed, this sends no API key or user; the token alone stands for the member.
     */
    override suspend fun getMemberItemFeed(scope: CoroutineScope, token: String, id: String, limit: Int, offset: Int): Result<R2p2Result> {
        return executeTaskCatching(scope) {
            service.getMemberItemFeed(token, id, limit, offset)
        }
    }
}
