package com.valvilio.shopping.webview

import android.os.Bundle
import android.webkit.WebView
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

/**
 * Base of the tabbed screens that show one web page: the page's URL and cookie strings come in the
 * intent ("URL", "cookies") and the subclass puts its web fragment into url_receiver_layout. The
 * fragment's client reports page loads to this activity; the page title becomes the toolbar title.
 */
abstract class BaseWebActivity : NavigableActivity(), BaseWebViewClient.PageLoadListener {

    abstract val toolbarTitle: String

    abstract fun showWebFragment(cookies: ArrayList<String>, url: String)

    abstract fun getCurrentFragment(): WebViewFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_web)
        overridePendingTransition(0, 0)
        val url = intent.getStringExtra("URL") ?: return
        @Suppress("UNCHECKED_CAST")
        val cookies = intent.getSerializableExtra("cookies") as? ArrayList<String> ?: ArrayList()
        showWebFragment(cookies, url)
    }

    override fun getTitleText(): String? = toolbarTitle

    fun onTitleReceived(url: String, title: String) {
        setToolbarTitle(title)
    }

    override fun onPageStarted2(url: String?) {
    }

    override fun onPageLoaded(view: WebView, url: String?) {
        onPageFinished(view, url)
    }

    override fun onLoadFailed() {
    }

    /** A page of the screen's web view has finished loading. */
    open fun onPageFinished(view: WebView, url: String?) {
    }
}
