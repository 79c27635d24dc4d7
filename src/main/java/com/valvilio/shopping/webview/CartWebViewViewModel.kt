/*
 * Decides whether the cart page needs a web login and reports the answer through needWebLogin.
 * checkLoginAndLoad posts false at once for a logged-out member or an excluded URL. Otherwise
 * checkWebLoginRedirect requests the URL on the IO dispatcher with the mall cookies and redirects
 * turned off. It posts true only when hasNoLoginHeader finds the X-No-Login flag. Any exception
 * posts false, so each call ends in one posted value.
 */
package com.valvilio.shopping.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.memberservice.MemberService
import config.SslConfig
import environment.BuildEnvironment
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartWebViewViewModel : ViewModel() {
    var needWebLogin: MutableLiveData<Boolean> = MutableLiveData()

    fun checkWebLoginRedirect(urlTxt: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (BuildEnvironment.isStaging()) {
                    // Replaces the process-wide HTTPS socket factory and hostname verifier, which
                    // affects every later HttpsURLConnection, not just this one.
                    applySslConfig()
                }

                val url = URL(urlTxt)
                val connection = FirebasePerfUrlConnection.instrument(
                    url.openConnection()
                ) as HttpURLConnection
                connection.run {
                    // Keeps the response headers as those of the requested URL rather than those
                    // of a redirect target.
                    instanceFollowRedirects = false
                    setRequestProperty(
                        "cookie",
                        App.appInstance.get().cookieManager.getCookie(
                            AppConfig.mallUrlWithScheme
                        )
                    )
                    connect()
                }

                var requireLogin = false
                connection.run {
                    if (headerFields != null) {
                        requireLogin = hasNoLoginHeader(headerFields)
                    }
                }

                // Uses postValue rather than setValue because this runs off the main thread.
                needWebLogin.postValue(requireLogin)
            } catch (e: Throwable) {
                needWebLogin.postValue(false)
                tag + e.toString()
            }
        }
    }

    fun checkLoginAndLoad(url: String) {
        if (MemberService.isLoggedIn() && !CartWebViewActivity.isExcludedUrl(url)) {
            checkWebLoginRedirect(url)
        } else {
            needWebLogin.postValue(false)
        }
    }

    fun hasNoLoginHeader(headers: Map<String, List<String>>): Boolean {
        headers.forEach { (key, value) ->
            if (key.equals("X-No-Login", true)) {
                // The first matching key decides, and only its first value counts: ["1", "0"]
                // gives true, while ["true"] or an empty list gives false.
                return if (value.isNotEmpty()) {
                    value[0] == "1"
                } else {
                    false
                }
            }
        }

        return false
    }

    @Throws(Exception::class)
    fun applySslConfig() {
        HttpsURLConnection.setDefaultSSLSocketFactory(SslConfig.getSSLSocketFactory())
        HttpsURLConnection.setDefaultHostnameVerifier(SslConfig.getSTGHostnameVerifier())
    }

    companion object {
        private val tag = CartWebViewViewModel::class.java.simpleName
    }
}
