/*
 * Decides, for each URL a web view loads, whether the SDK takes over, and publishes the outcome as
 * InterceptSteps on a StateFlow that callers observe. shouldIntercept classifies the URI by host,
 * sign-in path and login state. It then either sets a step directly or starts webInitProcess,
 * which fetches an access token and posts FinishWebInit with the header and target URL on the main
 * thread. The shared firstIntercept flag lets only the first logged-in sign-in hit start web init.
 */
package com.valvilio.authentication.sdk

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class WebViewAuthInterceptor(private val interceptDomain: String) {
    private val mutableStatus = MutableStateFlow<InterceptSteps>(NotIntercept)
    val status = mutableStatus as StateFlow<InterceptSteps>

    /**
     * Cleared by the first logged-in sign-in hit; later sign-in hits become StartLogout until a
     * NoIntercept URL sets it back to true.
     */
    private var firstIntercept = true

    /** Requests an access token for the domain and builds the Authorization header from it. */
    private suspend fun getAccessTokenAndComposeHeaders(interceptDomain: String): Map<String, String> {
        // Any exception from the token request becomes null, so a failure yields an empty header
        // map instead of propagating.
        val webToken = try {
            AuthenticationManager.instance.requestAccessToken(
                null,
                WebToken(
                    baseUrl = "https://$interceptDomain"
                )
            )
        } catch (e: Exception) { null }
        return if (webToken?.accessToken.isNullOrEmpty()) {
            emptyMap()
        } else {
            mapOf("Authorization" to "Bearer ${webToken?.accessToken}")
        }
    }

    private fun isInterceptHost(host: String?): Boolean =
        host != null && (host.equals(interceptDomain, ignoreCase = true) ||
            host.endsWith(".$interceptDomain", ignoreCase = true))

    private fun identifyInterceptType(uri: Uri): InterceptType {
        val host = uri.host
        val path = uri.path
        val type: InterceptType = when {
            !isInterceptHost(host) -> NoIntercept
            path?.contains("/member/signin") == true -> {
                // return_url is used only when its host is the intercept domain or a subdomain;
                // otherwise the sign-in URL itself is the target.
                val returnUrl = uri.getQueryParameter("return_url")
                    ?.takeIf { isInterceptHost(Uri.parse(it).host) }
                    ?: uri.toString()
                val webInitLogin = WebInitLogin(interceptDomain, redirectUrl = returnUrl)
                if (AuthenticationManager.instance.isLoggedIn) {
                    webInitLogin
                } else { SDKLogin(url = returnUrl) }
            }
            AuthenticationManager.instance.isLoggedIn -> InsertHeader(uri.toString())
            else -> NoIntercept
        }
        return type
    }

    fun shouldIntercept(uri: Uri, coroutineScope: CoroutineScope, coroutineDispatcher: CoroutineDispatcher): Boolean {
        val interceptType = identifyInterceptType(uri)
        when (interceptType) {
            is InsertHeader    -> { webInitProcess(interceptType.url, coroutineScope, coroutineDispatcher) }
            is NoIntercept     -> { firstIntercept = true; mutableStatus.value = NotIntercept }
            is WebInitLogin    -> {
                if (firstIntercept) {
                    firstIntercept = false
                    webInitProcess(interceptType.redirectUrl, coroutineScope, coroutineDispatcher)
                } else {
                    mutableStatus.value = StartLogout(uri.toString())
                }
            }
            is SDKLogin -> {
                mutableStatus.value = StartSDKLogin(interceptType.url)
            }
        }
        // True whenever a status step was set or web init started.
        return interceptType != NoIntercept
    }

    private fun webInitProcess(redirectUrl: String, coroutineScope: CoroutineScope, coroutineDispatcher: CoroutineDispatcher) {
        // Set synchronously so observers see the pending state before the token request ends.
        mutableStatus.value = StartWebInit
        coroutineScope.launch(coroutineDispatcher) {
            val header = getAccessTokenAndComposeHeaders(interceptDomain)
            withContext(Dispatchers.Main) {
                mutableStatus.value = FinishWebInit(header, redirectUrl)
            }
        }
    }

    companion object
}
