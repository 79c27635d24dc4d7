/*
 * Decides whether a cart URL must be checked with the server, and publishes the answer through
 * redirectResult. A check runs only when the feature flag is on and the path lies outside
 * /checkout/cart/. In every other case false is set at once. The companion holds helpers for the
 * process-wide HTTPS socket factory and for reading the no-login response header.
 */
package webview.urlloading

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.FeatureFlags
import java.net.URL
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartViewModel : ViewModel() {

    val redirectResult = MutableLiveData<Boolean>()

    fun handleCartUrl(url: String) {
        if (FeatureFlags.isEnabled()) {
            // With the flag on, any path outside /checkout/cart/ is asked, off the main thread,
            // whether the web session needs a login first; the checker posts to redirectResult.
            // The URL constructor throws MalformedURLException on an unparsable string.
            if (!URL(url).path.startsWith("/checkout/cart/")) {
                viewModelScope.launch(Dispatchers.IO) {
                    UrlRedirectChecker(this, this@CartViewModel, url).check()
                }
                return
            }
        }
        // Reached when the flag is off or the path is under /checkout/cart/; setting value this
        // way must happen on the main thread.
        redirectResult.value = false
    }

    companion object {
        const val NONE = 0

        /**
         * Uses default key managers, trust managers and a SecureRandom, and makes the resulting
         * factory the default for HttpsURLConnection instances created afterwards.
         */
        fun installDefaultSslSocketFactory() {
            var sslSocketFactory: SSLSocketFactory? = null
            try {
                val context = SSLContext.getInstance("SSL")
                context.init(null, null, SecureRandom())
                sslSocketFactory = context.socketFactory
            } catch (e: Exception) {
                Log.e("SSLUtil", "getSSLSocketFactory: ", e)
            }

            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory)
        }

        /**
         * Matches the key ignoring case and checks only the first matching key's first value, true
         * only when it is exactly "1"; for example {"x-no-login": ["1","0"]} gives true. A
         * matching key with no values gives false.
         */
        fun hasNoLoginHeader(headers: Map<String, List<String>>): Boolean {
            for ((key, value) in headers) {
                if (key.equals("X-No-Login", true)) {
                    if (value.isNotEmpty()) {
                        return value[0] == "1"
                    }
                    break
                }
            }
            return false
        }
    }
}
