/*
 * Rewrites every outgoing OkHttp request with a fixed User-Agent header, replacing any existing
 * value, before passing it down the chain.
 */
package auth

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.header("User-Agent", "Example%20Store/com.example.authentication-13.20.0-1659-release")
        return chain.proceed(builder.build())
    }
}
