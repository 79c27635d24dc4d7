/*
 * Implements CategoryApi over Retrofit. An OkHttp interceptor stamps the client ID on every
 * request, and a lazily created CategoryService turns each API call into an HTTP GET. dispatchTask
 * from BaseRetrofitService takes that call together with the caller's scope and hands the outcome
 * to the listener. Both API methods share the one service instance.
 */
package com.valvilio.rakutenapi.io.category

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal class CategoryApiRetrofitImpl(
    baseUrl: String,
    private val clientId: String
) : BaseRetrofitService(baseUrl), CategoryApi {

    /**
     * Supplies a Moshi instance with no custom adapters registered.
     */
    override fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Every request sent through this client gets an X-Client-Id header carrying clientId, so
        // per-call methods only need to pass apiKey.
        builder.addInterceptor(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-Client-Id", clientId)
                .build()

            return@Interceptor chain.proceed(request)
        })
    }

    /**
     * Created on first access and then reused. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create a single service.
     */
    val service: CategoryService by lazy {
        retrofit.create(CategoryService::class.java)
    }

    /**
     * Overrides cannot restate defaults, so a caller using the CategoryApi type who omits mallId
     * and languageCode sends tw and zh_TW. The service call sits in a lambda that dispatchTask
     * decides when to run.
     */
    override suspend fun getMallCategoryList(
        scope: CoroutineScope,
        apiKey: String,
        rakutenCategoryId: Int,
        depth: Int,
        mallId: String,
        ancestorIncl: String?,
        languageCode: String,
        listener: TaskListener<MallCategoryResult>
    ) = dispatchTask(scope = scope, task = {
        service.getMallCategoryList(
            apiKey = apiKey,
            rakutenCategoryId = rakutenCategoryId,
            depth = depth,
            mallId = mallId,
            ancestorIncl = ancestorIncl,
            languageCode = languageCode
        )
    }, listener = listener)

    /**
     * Null optional arguments pass through unchanged and CategoryService leaves them out of the
     * query, so only shopId and the apiKey header are always sent.
     */
    override suspend fun getShopCategoryList(
        scope: CoroutineScope,
        apiKey: String,
        merchantId: String?,
        shopId: String,
        shopCategoryKey: String?,
        sortOrder: String?,
        depth: Int?,
        showHidden: Boolean?,
        listener: TaskListener<ShopCategoryResult>
    ) = dispatchTask(scope = scope, task = {
        service.getShopCategoryList(
            apiKey = apiKey,
            merchantId = merchantId,
            shopId = shopId,
            shopCategoryKey = shopCategoryKey,
            sortOrder = sortOrder,
            depth = depth,
            showHidden = showHidden
        )
    }, listener = listener)

}
