/*
 * Implements the item bookmark API on BaseRetrofitService. Each public method wraps a call to the
 * Retrofit-generated ItemBookmarkService in a lambda. It passes that lambda and the caller's
 * listener to executeTask, which delivers the result. The class overrides the base hooks getMoshi
 * and configureHttpClient to supply a default Moshi and to add the client id to outgoing requests.
 */
package com.valvilio.rakutenapi.io.bookmark.item

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ItemBookmarkApiImpl(baseUrl: String, private val clientId: String) : BaseRetrofitService(baseUrl), ItemBookmarkApi {
    /**
     * Created lazily on first use, so `retrofit` is only read when the first request is made, not
     * during construction.
     */
    private val service : ItemBookmarkService by lazy { retrofit.create(ItemBookmarkService::class.java) }

    override fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // OkHttp's addHeader appends, so every request through this client carries X-Client-Id
        // even if the header was already set.
        builder.addInterceptor(object : Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("X-Client-Id", clientId)
                        .build()
                )
            }
        })
    }

    override suspend fun getItemBookmark(
        token: String,
        itemId: String,
        platform: String,
        taskListener: TaskListener<in ItemBookmarkResponse>
    ) {
        // The token is sent unchanged as the Authorization header value, so any scheme prefix has
        // to be part of the string.
        executeTask(task = { service.fetchItemBookmark(token, itemId, platform) }, listener = taskListener)
    }

    override suspend fun deleteItemBookmark(
        token: String,
        deleteItemBookmarkRequest: DeleteItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    ) {
        executeTask(task = { service.deleteItemBookmark(token, deleteItemBookmarkRequest) }, listener = taskListener)
    }

    override suspend fun addItemBookmark(
        token: String,
        addItemBookmarkRequest: AddItemBookmarkRequest,
        taskListener: TaskListener<in BaseBookmarkResponse>
    ) {
        executeTask(task = { service.addItemBookmark(token, addItemBookmarkRequest) }, listener = taskListener)
    }

    companion object {
        fun getMoshiBuilder(): Moshi.Builder = Moshi.Builder()
    }
}
