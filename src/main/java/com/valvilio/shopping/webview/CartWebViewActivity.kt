/*
 * Hosts a CartWebFragment for a cart page. After each page load it injects a script that forwards
 * the page's item-removed event to native code, and it asks for an in-app review when the loaded
 * URL classifies as SEARCH. showWebFragment reuses a fragment already registered under
 * fragmentTag, so a recreated activity attaches the existing one instead of stacking a second.
 * getCurrentFragment exposes whichever instance was found or created.
 */
package com.valvilio.shopping.webview

import android.webkit.WebView
import app.bookmark2.AppConfig
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import app.deeplink.ErrorCodeRegistry.LinkType
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.valvilio.shopping.R
import webview.urlloading.CartWebFragment
import webview.urlloading.ReviewRequestCompleteListener

class CartWebViewActivity : BaseWebActivity() {

    private val urlClassifier = AppConfig.createUrlClassifier()
    private var webFragment: CartWebFragment? = null


    override val toolbarTitle: String
        get() = ""

    override fun showWebFragment(cookies: ArrayList<Cookie>, url: String) {
        val supportFragmentManager = supportFragmentManager
        // On a first launch this lookup gives null. After recreation it gives the restored
        // fragment. A fragment of another type under the tag also gives null through as?, which
        // leads to a new add.
        webFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as? CartWebFragment
        val transaction = supportFragmentManager.beginTransaction()
        if (webFragment == null) {
            webFragment = CartWebFragment.newInstance(url).apply {
                transaction.add(R.id.url_receiver_layout, this, fragmentTag)
            }
        } else {
            transaction.attach(webFragment!!)
        }
        transaction.commit()
    }


    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Runs on every finished load, so each newly loaded page gets its own listener. When the
        // page dispatches item-removed on window, the listener calls onCartItemRemoved on the
        // object exposed to JavaScript as BaseSplitJavaScriptInterface.
        view.evaluateJavascript("javascript:\n" +
                "            window.addEventListener('item-removed',\n" +
                "            function(){\n" +
                "                window.BaseSplitJavaScriptInterface.onCartItemRemoved();\n" +
                "            });", null)

        val chatBotKind = urlClassifier.classify(url)
        when (chatBotKind) {
            LinkType.SEARCH -> {
                // With HiddenSettings active, the real Play review manager is used. Otherwise
                // FakeReviewManager is used, which completes requests without showing the review
                // dialog.
                val manager = if(DebugSettingsHolder.settings is HiddenSettings) {
                    ReviewManagerFactory.create(this)
                } else {
                    FakeReviewManager(this)
                }
                val request = manager.requestReviewFlow()
                // The review flow is requested asynchronously. ReviewRequestCompleteListener
                // receives the task result together with the manager and this activity.
                request.addOnCompleteListener(ReviewRequestCompleteListener(manager, this))
            }
            else -> {
            }
        }
    }


    override fun getCurrentFragment() = webFragment

    companion object {
        @JvmField
        var debugEnabled = false
        /**
         * The lookup and the add in showWebFragment both use this tag. Changing it stops restored
         * fragments from being found under the old one.
         */
        const val fragmentTag = "CartWebViewActivity"
        val TAG: String = CartWebViewActivity::class.java.simpleName
    }
}
