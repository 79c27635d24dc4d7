/*
 * Defines a WebViewFragment built with a fresh ActionHandler(false), whose factory stores the
 * target URL and, when given, the cookie list in the fragment's arguments bundle under fixed keys.
 */
package com.valvilio.shopping.webview

import android.os.Bundle
import webview.urlloading.ActionHandler

open class WebViewFragment2 @JvmOverloads constructor(defaultArg: Int = DEFAULT_ARG) :
    WebViewFragment(ActionHandler(false)) {

    companion object Factory {
        private const val KEY_URL = "URL"
        private const val KEY_COOKIES = "cookies"
        const val DEFAULT_ARG = 0

        @JvmStatic
        fun newInstance(cookies: ArrayList<String>?, url: String): WebViewFragment2 {
            return WebViewFragment2().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    cookies?.let{
                        // When cookies is null the key is left out of the bundle entirely, rather
                        // than stored as null.
                        putSerializable(KEY_COOKIES, cookies)
                    }
                }
            }
        }
    }
}
