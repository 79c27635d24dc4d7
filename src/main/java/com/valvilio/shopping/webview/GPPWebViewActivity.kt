/*
 * Hosts a WebViewFragment2 and, as a UrlCallback, reacts to each reported URL by running
 * applyClickToCopy on the fragment's WebView. showWebFragment finds or creates the fragment under
 * a fixed tag. onUrlReceived reads the feature flag and the user agent on the calling thread, then
 * runs applyClickToCopy in lifecycleScope, so the work is cancelled when the activity is
 * destroyed.
 */
package com.valvilio.shopping.webview

import androidx.lifecycle.lifecycleScope
import app.settings.FeatureFlags
import webview.useragent.getUserAgent
import com.valvilio.shopping.R
import kotlinx.coroutines.launch
import webview.urlloading.applyClickToCopy

class GPPWebViewActivity : BaseWebActivity(), BaseWebViewClient.UrlCallback {
    private var webFragment: WebViewFragment2? = null


    override val toolbarTitle: String
        get() = ""

    override fun showWebFragment(cookies: ArrayList<String>, url: String) {
        val supportFragmentManager = supportFragmentManager
        // Reusing a fragment restored under this tag keeps it across recreation. If no fragment,
        // or one of another type, is found, a new one is added with the cookies and url.
        webFragment = supportFragmentManager
            .findFragmentByTag("GPPWebViewActivity") as? WebViewFragment2
        val transaction = supportFragmentManager.beginTransaction()
        if (webFragment == null) {
            webFragment = WebViewFragment2.newInstance(cookies, url)
            transaction.add(R.id.url_receiver_layout, webFragment!!, "GPPWebViewActivity")
        } else {
            transaction.attach(webFragment!!)
        }
        transaction.commit()
    }

    override fun onUrlReceived(url: String?) {
        val flagEnabled = FeatureFlags.isEnabled
        // Does nothing until the fragment exists and its binding holds a WebView, for example
        // before showWebFragment has run.
        webFragment?.binding?.webView?.let { webView ->
            val userAgent = webView.getUserAgent()
            lifecycleScope.launch {
                applyClickToCopy(flagEnabled, userAgent, webView)
            }
        }
    }

    override fun getCurrentFragment() = webFragment

}
