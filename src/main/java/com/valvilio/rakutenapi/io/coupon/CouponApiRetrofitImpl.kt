/*
 * Runs the coupon request over Retrofit. A lazily built Retrofit instance creates the
 * CouponApiService proxy, and saveMemberCoupon forwards its arguments to that proxy through the
 * base class's executeTaskCatching. Both properties are lazy, so the Retrofit setup, including
 * configureRetrofitBuilder, happens on the first call rather than at construction.
 */
package com.valvilio.rakutenapi.io.coupon

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class CouponApiRetrofitImpl(baseUrl: String) : BaseRetrofitService(baseUrl), CouponApi {
    /**
     * Overridden so the scalars converter is registered first; it then turns String response
     * bodies into plain text ahead of any converter configureRetrofitBuilder() adds.
     */
    public override val retrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            addConverterFactory(ScalarsConverterFactory.create())
            baseUrl(baseUrl)
            configureRetrofitBuilder()
        }.build()
    }

    /**
     * Reading retrofit here means the first use of the service also builds the Retrofit instance.
     */
    val service: CouponApiService by lazy {
        retrofit.create(CouponApiService::class.java)
    }

    override fun getMoshi(): Moshi =
        Moshi.Builder().build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {}

    override suspend fun saveMemberCoupon(
        scope: CoroutineScope,
        token: String,
        clientId: String,
        couponCode:String,
        authAccessKey: String,
        authSystemId: Int,
        serviceId:Int,
        serviceKey: String,
        systemId:Int
    ): Result<String> {
        // Arguments must stay in the same order as getMemberCoupon's parameters, since most are
        // plain Strings and a swap would still compile.
        return executeTaskCatching(scope){
            service.getMemberCoupon(
                token,
                clientId,
                couponCode,
                authAccessKey,
                authSystemId,
                serviceId,
                serviceKey,
                systemId
            )
        }
    }

}
