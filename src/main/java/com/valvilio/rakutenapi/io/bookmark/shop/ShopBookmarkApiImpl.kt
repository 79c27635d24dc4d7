/*
 * Implements the shop bookmark API by forwarding each call unchanged to a Retrofit-generated
 * ShopBookmarkService. It extends BaseRetrofitService and overrides its Moshi and HTTP-client
 * hooks, so requests made through this client carry an X-Client-Id header. The service proxy is
 * built from the inherited retrofit only when a method is first called.
 */
package com.valvilio.rakutenapi.io.bookmark.shop

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.bookmark.AddShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.GetSubscriberCountResponse
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * clientId is stored as a property because the interceptor reads it on every request, not just
 * during construction.
 */
internal class ShopBookmarkApiImpl(baseUrl: String, private val clientId: String) :
    BaseRetrofitService(baseUrl), ShopBookmarkApi {
    private val service by lazy { retrofit.create(ShopBookmarkService::class.java) }

    override fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * OkHttp's addHeader appends rather than replaces, so a request that already has X-Client-Id
     * would be sent with two of them.
     */
    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor {
            it.proceed(
                it.request().newBuilder()
                    .addHeader("X-Client-Id", clientId)
                    .build()
            )
        }
    }

    /**
     * The token becomes the Authorization header exactly as given, with no scheme prefix added
     * here, so callers must pass the complete header value.
     */
    override suspend fun getShopBookmark(
        token: String,
        shopId: String,
        platform: String,
    ): GetShopBookmarkResponse {
        return service.getShopBookmark(
            token = token,
            shopId = shopId,
            platform = platform,
        )
    }

    override suspend fun addShopBookmark(
        token: String,
        addShopBookmarkRequest: AddShopBookmarkRequest,
    ): BaseBookmarkResponse {
        return service.addShopBookmark(
            token = token,
            addShopBookmarkRequest = addShopBookmarkRequest,
        )
    }

    /**
     * Unlike the other three calls, this one authenticates with an apiKey header rather than a
     * user token.
     */
    override suspend fun getSubscriberCount(
        apiKey: String,
        shopId: String,
        platform: String,
    ): GetSubscriberCountResponse {
        return service.getSubscriberCount(
            apiKey = apiKey,
            shopId = shopId,
            platform = platform,
        )
    }

    override suspend fun deleteShopBookmark(
        token: String,
        deleteShopBookmarkRequest: DeleteShopBookmarkRequest,
    ): BaseBookmarkResponse {
        return service.deleteShopBookmark(
            token = token,
            deleteShopBookmarkRequest = deleteShopBookmarkRequest,
        )
    }
}
