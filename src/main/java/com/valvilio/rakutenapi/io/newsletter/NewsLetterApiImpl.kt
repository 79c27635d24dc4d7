/*
 * Implements the newsletter operations on Retrofit. Each method packs its arguments into a request
 * model and posts it through the lazily created NewsLetterService proxy. The client id from
 * construction is attached by an OkHttp interceptor, while the token is passed on each call.
 * Nothing here catches failures from the service call, so they reach the caller directly rather
 * than as a Result.
 */
package com.valvilio.rakutenapi.io.newsletter

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberResponse
import com.valvilio.rakutenapi.model.newsletter.Person
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberResponse
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal class NewsLetterApiImpl(baseUrl: String, private val clientId: String) :
    BaseRetrofitService(baseUrl), NewsLetterApi {

    /**
     * Created on first use from the retrofit instance that the base class provides.
     */
    private val service by lazy {
        retrofit.create(NewsLetterService::class.java)
    }

    override fun getMoshi(): Moshi = Moshi.Builder().build()

    /**
     * OkHttp's addHeader appends rather than replaces, so a request that already had X-Client-Id
     * would carry the header twice.
     */
    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object : Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(
                    chain.request()
                        .newBuilder()
                        .addHeader("X-Client-Id", clientId)
                        .build()
                )
            }
        })
    }

    override suspend fun addSubscriber(
        token: String,
        merchantId: String,
        shopId: String,
        emailAddress: String,
        name: String,
        memberId: String
    ): AddNewsLetterSubscriberResponse {
        // Email, name and member id are nested in a Person, which takes positional arguments, so
        // their order must match its constructor.
        return service.addSubscriber(
            token,
            AddNewsLetterSubscriberRequest(
                merchantId = merchantId,
                shopId = shopId,
                person = Person(emailAddress, name, memberId)
            )
        )
    }

    override suspend fun removeSubscriber(
        token: String,
        merchantId: String,
        shopId: String,
        emailAddress: String
    ): RemoveNewsLetterSubscriberResponse {
        // Removal puts the email directly in the request with no Person, again by position, so the
        // argument order matters here too.
        return service.removeSubscriber(
            token,
            RemoveNewsLetterSubscriberRequest(
                merchantId,
                shopId,
                emailAddress
            )
        )
    }
}
