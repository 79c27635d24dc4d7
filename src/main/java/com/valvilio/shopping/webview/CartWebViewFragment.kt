/*
 * Shows a cart page in the inherited WebView and gates its first load on a login check.
 * onViewCreated observes the view model's needWebLogin, then starts checkLoginAndLoad, and any
 * posted value triggers loadUrl. reloadPage reloads a loaded page through JavaScript, or reruns
 * the check when nothing is loaded. onResume reloads a cart-type page once when
 * CartWebViewActivity's static flag is set.
 */
package com.valvilio.shopping.webview

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.common.UrlConfig as AppConfig
import listener.WebViewListener
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher as UrlTypeMatcher

class CartWebViewFragment : BaseWebViewFragment(VariantPriceCalculator()),
    WebViewListener {

    /**
     * Scoped to this fragment; the factory ignores the requested class and always builds a
     * CartWebViewViewModel.
     */
    val viewModel: CartWebViewViewModel by viewModels {
        createViewModelFactory()
    }

    override fun reloadPage() {
        // Reloading cart page by calling window.location.reload(true) instead of webView.reload()
        if (!binding.webView.url.isNullOrEmpty()) {
            loadUrl("javascript:window.location.reload(true)")
        } else {
            // Nothing is loaded yet, so this goes through the login check, whose observer does the
            // loading; cartTabUrl is used when url is null.
            viewModel.checkLoginAndLoad(url ?: AppConfig.cartTabUrl)
        }
    }

    @VisibleForTesting
    fun loadUrl(url: String) {
        binding.webView.apply {
            // Clears cached resources, including disk files, before every load.
            clearCache(true)
            with(settings) {
                javaScriptEnabled = true
                com.valvilio.tech.mobile.analytics.c.a.setAppUserAgentString(
                    this@apply,
                    "${userAgentString} PayVaultScanCard"
                )
                mediaPlaybackRequiresUserGesture = false
            }
            loadUrlOrHandle(binding.webView, url, this@CartWebViewFragment.webViewClient)
        }
    }

    fun shouldReloadOnResume() =
        activity is CartWebViewActivity && CartWebViewActivity.reloadOnResume

    override fun onResume() {
        super.onResume()
        binding.webView.apply {
            val currentUrl = url
            // All three must hold: a non-empty URL, a CART match, and a CartWebViewActivity host
            // with the flag set.
            if (!currentUrl.isNullOrEmpty() &&
                AppConfig.urlTypeMatcher.match(currentUrl) == UrlTypeMatcher.URLType.CART &&
                shouldReloadOnResume()
            ) {
                reload()
                // Cleared so that one setting of the flag causes a single reload.
                CartWebViewActivity.reloadOnResume = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        url?.run {
            viewModel.needWebLogin.observe(viewLifecycleOwner) { needViewModelCheck ->
                if (savedInstanceState?.getString("reload_url_after_login") == null) {
                    loadUrl(this)
                }
            }
            viewModel.checkLoginAndLoad(this)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CartWebViewViewModel() as T
            }
        }
    }

    companion object {
        fun newInstance(url: String): CartWebViewFragment = CartWebViewFragment().apply {
            arguments = Bundle().apply {
                putString("URL", url)
            }
        }
    }
}
