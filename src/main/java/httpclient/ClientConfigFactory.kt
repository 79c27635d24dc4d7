/*
 * Builds an OkHttp client builder with three-second connect and read timeouts and an optional
 * interceptor that replaces the User-Agent header. When asked, it also installs a hostname
 * verifier that accepts any host and an SSL socket factory built on the shared
 * TrustManagerHolder.trustAll manager. The builder is returned unbuilt so callers can add settings
 * before calling build.
 */
package httpclient

import android.util.Log

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.apache.http.conn.ssl.AllowAllHostnameVerifier

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object ClientConfigFactory {

    fun createClient(userAgent: String?, allowAllHostnames: Boolean): OkHttpClient.Builder {
        val trustAll = TrustManagerHolder.trustAll
        val builder = OkHttpClient.Builder().apply {
            // With a null userAgent no interceptor is added, and requests keep whatever User-Agent
            // they already carry.
            userAgent?.let { ua ->
                addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.request().newBuilder().apply {
                            // Removing before adding leaves exactly one header, so a request that
                            // carried two User-Agent values leaves with only ua.
                            removeHeader("User-Agent")
                            addHeader("User-Agent", ua)
                        }.build().let(chain::proceed)
                    }
                })
            }
            connectTimeout(3, TimeUnit.SECONDS)
            readTimeout(3, TimeUnit.SECONDS)
        }

        if (allowAllHostnames) {
            val allowAllHostNameVerifier = AllowAllHostnameVerifier()
            // install the hostname verifier that accepts every host
            builder.hostnameVerifier(allowAllHostNameVerifier)
            builder.followSslRedirects(true)
            var sslSocketFactory: SSLSocketFactory? = null
            // If getting or initialising the context throws, the error is only logged and
            // sslSocketFactory stays null. The builder then keeps its default socket factory,
            // while the hostname verifier and redirect setting above stay applied.
            try {
                SSLContext.getInstance("SSL").also {
                    it.init(null, arrayOf(trustAll), SecureRandom())
                    sslSocketFactory = it.socketFactory
                }
            } catch (e: Exception) {
                Log.e("SSLUtil", "getSSLSocketFactory: ", e)
            }
            sslSocketFactory?.apply {
                builder.sslSocketFactory(this, trustAll)
            }
        }

        return builder
    }
}
