/*
 * Declares the two WebView hooks an authentication interceptor answers, and a Context extension
 * that builds one from a DSL block.
 */
package r10.one.auth.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.content.Context

interface AuthenticationInterceptor {
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
}

/**
 * AuthenticationInterceptor のインスタンスを生成するための DSL メソッド。
 *
 * @param block DSL にて AuthenticationInterceptor のインスタンスを生成するためのブロック
 */
fun Context.authenticationInterceptor(block: AuthenticationInterceptorBuilder.() -> Unit): AuthenticationInterceptor {
    // build runs only after the whole block has configured the new builder.
    return AuthenticationInterceptorBuilder(this).apply(block).build()
}
