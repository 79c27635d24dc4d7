/*
 * Returns an unbuilt OkHttp client builder, so callers can add more settings. It sets three-second
 * read and connect timeouts and, when a user agent is given, an interceptor that overrides the
 * User-Agent header. When isSTG is set, it also applies SSLUtil's hostname verifier and follows
 * SSL redirects.
 */
package com.valvilio.authentication.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

object OkHttpClientUtils {

    @Suppress("RedundantSamConstructor")
    fun createClient(isSTG: Boolean, userAgent: String? = null): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            if (userAgent != null) {
                // Replaces any existing User-Agent header with the given one
                addInterceptor(Interceptor { chain ->
                    var request = chain.request()
                    val requestBuilder: Request.Builder = request.newBuilder()
                    requestBuilder.removeHeader("User-Agent").addHeader("User-Agent", userAgent)
                    request = requestBuilder.build()
                    chain.proceed(request)
                })
            }

            readTimeout(3, TimeUnit.SECONDS)
            connectTimeout(3, TimeUnit.SECONDS)
            if (isSTG) {
                hostnameVerifier(SSLUtil.STGHostnameVerifier)
                followSslRedirects(true)
                // A custom socket factory is installed only when SSLUtil provides a non-null one.
                SSLUtil.SSLSocketFactory?.let { sslSocketFactory(it, SSLUtil.trustManager) }
            }
        }
    }

}
