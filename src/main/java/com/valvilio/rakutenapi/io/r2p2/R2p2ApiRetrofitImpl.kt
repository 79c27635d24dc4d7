/*
 * Retrofit-backed R2p2Api: fetchR2p2 wraps the recommend call in a lambda and passes it to the
 * base class's launchRequest with the caller's scope and listener. The Moshi and client hooks keep
 * defaults: a plain Moshi and an unchanged client builder.
 */
package com.valvilio.rakutenapi.io.r2p2

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

internal class R2p2ApiRetrofitImpl(baseUrl: String) : BaseRetrofitService(baseUrl), R2p2Api {
    /**
     * Created on first access, then reused.
     */
    val service: R2p2Service by lazy { retrofit.create(R2p2Service::class.java) }

    override fun createMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * Adds no interceptors or settings, so the builder stays as the base class made it.
     */
    override fun customizeClientBuilder(builder: OkHttpClient.Builder) {}

    override fun fetchR2p2(
        scope: CoroutineScope,
        token: String,
        shopperId: String,
        listener: TaskListener<in R2p2Result>
    ) {
        // Deferred in a lambda, so launchRequest controls when and in which scope it runs.
        launchRequest(scope, { service.fetchRecommend(token, shopperId) }, listener)
    }
}
