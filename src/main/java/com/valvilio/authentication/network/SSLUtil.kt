package com.valvilio.authentication.network

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for the staging servers only, whose certificates are not publicly trusted.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
object SSLUtil {
    val STGHostnameVerifier = HostnameVerifier { _, _ -> true }

    val trustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    val SSLSocketFactory: SSLSocketFactory? = runCatching {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }.socketFactory
    }.getOrNull()
}
