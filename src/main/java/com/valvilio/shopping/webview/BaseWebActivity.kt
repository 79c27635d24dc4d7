package com.valvilio.shopping.webview

import android.os.Bundle
import android.webkit.WebView
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

/**
 * A cookie for the page, "name=value; domain=..." as the cookie manager takes it.
 */
typealias Cookie = String

/**
 * Base of the web screens (cart, GPP, plain web page): a tab screen that shows the page of the
 * "URL" extra, with the "cookies" extra set first, in the web fragment the subclass makes.
 */
abstract class BaseWebActivity : NavigableActivity(), BaseWebViewClient.PageLoadListener {

    abstract val toolbarTitle: String

    abstract fun showWebFragment(cookies: ArrayList<Cookie>, url: String)

    abstract fun getCurrentFragment(): WebViewFragment?

    override fun getTitleText(): String? = toolbarTitle

    /** The page's title, from the web fragment's chrome client, becomes the toolbar title. */
    fun onTitleReceived(url: String, title: String) {
        setToolbarTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_web)
        // Nothing is shown when the intent has no "URL" extra.
        val url = intent?.getStringExtra("URL") ?: return
        @Suppress("UNCHECKED_CAST")
        val cookies = intent.getSerializableExtra("cookies") as? ArrayList<Cookie> ?: ArrayList()
        showWebFragment(cookies, url)
    }

    override fun onPageStarted(url: String?) {}

    override fun onPageLoaded(view: WebView, url: String?) = onPageFinished(view, url)

    open fun onPageFinished(view: WebView, url: String?) {}

    override fun onUrlLoading() {}
}
