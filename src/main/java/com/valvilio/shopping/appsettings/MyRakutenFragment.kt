/*
 * Shows the member page in a web view that handles deep links, and gives that view to the host's
 * refresh layout once it is built; newInstance supplies the URL.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvilio.shopping.webview.DeeplinkableWebViewClient
import com.valvilio.shopping.webview.WebViewFragment

/**
 * Fragment for My Rakuten. Contains a webview for the page.
 */
internal class MyRakutenFragment : WebViewFragment(DeeplinkableWebViewClient()) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The web view binding exists only after the superclass builds the view, and the cast
        // throws unless the host is MyRakutenActivity.
        return super.onCreateView(inflater, container, savedInstanceState)
            .apply {
                (parentActivity as MyRakutenActivity).setScrollView(binding.webView)
            }
    }

    companion object {
        fun newInstance(url: String) =
            MyRakutenFragment().apply {
                val bundle = Bundle()
                bundle.putString("URL", url)
                arguments = bundle
            }
    }
}
