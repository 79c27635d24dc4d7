/*
 * Implements R2P2Api over Retrofit. A default Moshi and an unchanged HTTP client go to
 * BaseRetrofitService, whose retrofit instance builds R2P2Service. Each call runs through
 * executeTaskCatching with the caller's scope.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.create

class R2P2ApiRetrofitImpl(baseUrl: String): BaseRetrofitService(baseUrl), R2P2Api {
    override fun getMoshi(): Moshi = Moshi.Builder().build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Add additional configuration to the HTTP client if needed
    }

    /**
     * Created from the base class's retrofit on first access, then reused by every later call.
     */
    val service: R2P2Service by lazy {
        retrofit.create()
    }

    override suspend fun getItemAndroid(scope: CoroutineScope, shopperId: String): Result<R2p2Result> {
        return executeTaskCatching(scope) {
            service.getItem(shopperId)
        }
    }
}
