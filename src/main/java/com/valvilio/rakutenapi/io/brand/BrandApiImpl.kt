/*
 * Implements BrandApi by forwarding to a Retrofit BrandService that is created lazily. The client
 * setup matches the shop bookmark implementation: a Moshi with no custom adapters, and an
 * interceptor that adds X-Client-Id to each request.
 */
package com.valvilio.rakutenapi.io.brand

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.brand.BrandListResponse
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

internal class BrandApiImpl(baseUrl: String, private val clientId: String) :
    BaseRetrofitService(baseUrl), BrandApi {
    private val service by lazy { retrofit.create(BrandService::class.java) }

    override fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor {
            it.proceed(
                it.request().newBuilder()
                    .addHeader("X-Client-Id", clientId)
                    .build()
            )
        }
    }

    /** Gets list of Brands within the store.
     *
     * @return [BrandListResponse] brand list data
     */
    override suspend fun getBrandList(
        apiKey: String,
    ): BrandListResponse {
        // The brand list request carries only the apiKey header and the client id, with no user
        // token.
        return service.getBrandList(
            apiKey = apiKey,
        )
    }
}
