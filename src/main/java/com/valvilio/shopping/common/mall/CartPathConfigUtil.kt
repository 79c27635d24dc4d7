/*
 * Rebuilds a cart url so it keeps its own path but carries a new return_url pointing to a cart
 * page on the same scheme and host.
 */
package com.valvilio.shopping.common.mall

import android.net.Uri

object CartPathConfigUtil {
    fun rewriteCartUrl(oriCartUrl: String, isUsingNew: Boolean): String {
        val uri = Uri.parse(oriCartUrl)
        val path = uri.path
        // Without a return_url, the scheme and host come from the cart url itself.
        val oriReturnUrl = Uri.parse(uri.getQueryParameter("return_url") ?: oriCartUrl)
        val scheme = oriReturnUrl.scheme ?: ""
        val host = oriReturnUrl.authority ?: ""

        val newCartUrl = Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(if (isUsingNew) "checkout/cart/" else "cart/")
            .build()
            .toString()

        return Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(path)
            .appendQueryParameter("return_url", newCartUrl)
            .build()
            .toString()
    }
}
