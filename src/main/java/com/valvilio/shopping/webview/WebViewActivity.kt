/*
 * Base activity hosting a WebViewFragment2 created from the given cookies and URL. Its overrides
 * are final, so subclasses keep this fragment handling unchanged.
 */
package com.valvilio.shopping.webview

import com.valvilio.shopping.R

open class WebViewActivity : BaseWebActivity() {
    private var webFragment: WebViewFragment2? = null

    final override val toolbarTitle: String
        get() = ""

    final override fun showWebFragment(cookies: ArrayList<String>, url: String) {
        val supportFragmentManager = supportFragmentManager
        // Unlike as?, this cast throws if a fragment of another type is registered under the tag.
        // A null result still leads to a new fragment being added.
        webFragment = supportFragmentManager.findFragmentByTag("WebViewActivity") as WebViewFragment2?
        val transaction = supportFragmentManager.beginTransaction()
        if (webFragment == null) {
            webFragment = WebViewFragment2.newInstance(cookies, url)
            transaction.add(R.id.url_receiver_layout, webFragment!!, "WebViewActivity")
        } else {
            // attach re-adds the view of a detached fragment and changes nothing for a fragment
            // that is already attached.
            transaction.attach(webFragment!!)
        }
        transaction.commit()
    }

    final override fun getCurrentFragment() = webFragment
}
