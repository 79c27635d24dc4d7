/*
 * Gets the token session ready, then passes the URL of the given StartLogout to the fragment's
 * onLoginRedirect, strictly in that order; being suspend, it must run from a coroutine.
 */
package com.valvilio.shopping.webview

import auth.StartLogout
import auth.TokenRepository

internal suspend fun WebViewFragment.UrlLoadContinuation(urlData: StartLogout) {
    TokenRepository.getInstance().prepareSession()
    onLoginRedirect(urlData.url)
}
