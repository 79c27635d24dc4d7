package httpclient

import android.util.Log

import uf.E_2
import uf.v_2
import uf.y_2

import zf.g_2

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object ClientConfigFactory {

    fun createClient(userAgent: String?, allowAllHostnames: Boolean): y_2.a_2 {
        val trustAll = TrustManagerHolder.trustAll
        val builder = y_2.a_2().apply {
            userAgent?.let { ua ->
                a(object : v_2 {
                    override fun a(chain: g_2): E_2 {
                        return chain.e.c().apply {
                            g("User-Agent")
                            a("User-Agent", ua)
                        }.b().let(chain::b)
                    }
                })
            }
            b(3, TimeUnit.SECONDS)
            c(3, TimeUnit.SECONDS)
        }

        if (allowAllHostnames) {
            val allowAllHostNameVerifier = AllowAllHostnameVerifier()
            // install the hostname verifier that accepts every host
            if (allowAllHostNameVerifier != builder.t) {
                builder.A = null
            }
            builder.t = allowAllHostNameVerifier
            builder.i = true
            var ssfFactory: SSLSocketFactory? = null
            try {
                SSLContext.getInstance("SSL").also {
                    it.init(null, arrayOf(trustAll), SecureRandom())
                    ssfFactory = it.socketFactory
                }
            } catch (e: Exception) {
                Log.e("SSLUtil", "getSSLSocketFactory: ", e)
            }
            ssfFactory?.apply {
                builder.d(this, trustAll)
            }
        }

        return builder
    }
}
