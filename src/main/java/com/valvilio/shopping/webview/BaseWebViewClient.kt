/*
 * Routes a WebView's page lifecycle, link navigation and load errors to the activity that hosts
 * it. Each callback first unwraps a MutableContextWrapper with getActivityContext. It then calls
 * the host only when the host implements PageLoadListener or LoadingIndicator. Navigation goes to
 * UrlOverrideHandler, which is given this client. Auth links go through authInterceptor, which
 * uses the host's lifecycle scope where one exists. Main-frame errors store lastErrorCode, which
 * showErrorPage maps to a dialog, and they hide the WebView until the next page starts.
 */
package com.valvilio.shopping.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.bookmark2.ActivityDialogs
import app.bookmark2.ActivityDialogs.ErrorPageType
import app.bookmark2.AppConfig
import app.bookmark2.AppHelper
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import app.deeplink.ErrorCodeRegistry
import app.deeplink.ErrorCodeRegistry.LinkType
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker

import api.option.ConcurrentMapFactory

import com.valvilio.authentication.sdk.WebViewAuthInterceptor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.applaunch.SplashActivity

import loading.LoadingIndicator

import webview.urlloading.IntentClickListener
import webview.urlloading.UrlOverrideHandler

import java.net.HttpURLConnection

import kotlin.jvm.JvmField

/**
 * blockAction only sets the starting value of blockNavigation.
 */
abstract class BaseWebViewClient(blockAction: Boolean = false) : WebViewClient() {
    /**
     * AppConfig.baseHost() is read once, when the client is constructed.
     */
    internal val authInterceptor = WebViewAuthInterceptor(AppConfig.baseHost())
    internal val logTag: String = BaseWebViewClient::class.java.simpleName
    val checkoutSource = "aftee_checkout"

    /** The web view screen whose login redirect a MALL_MEMBER_LOGIN link goes through. */
    class LoginRedirectTarget(val outer: WebViewFragment)

    fun interface UrlCallback {
        fun onUrlReceived(url: String?)
    }

    interface PageLoadListener {

        fun onPageStarted(url: String?)

        fun onPageLoaded(view: WebView, url: String?)
        fun onUrlLoading()

    }

    companion object {
        /**
         * Only one wrapper level is unwrapped, and only for MutableContextWrapper, so the host
         * checks in the callbacks below see the real activity; any other context is returned as
         * is.
         */
        fun getActivityContext(view: WebView): Context {
            var context = view.context
            if (context is MutableContextWrapper) {
                context = context.baseContext
            }
            return context
        }

        /**
         * Asks before leaving the app: if an activity resolves ACTION_VIEW for the uri, pressing
         * OK starts it through IntentClickListener; otherwise only a notice dialog is shown and
         * nothing is launched.
         */
        fun openExternalLink(context: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val hasActivity = intent.resolveActivity(context.packageManager) != null
            if (hasActivity) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_external_link_heading)
                    .setMessage(R.string.dialog_external_link_message)
                    .setPositiveButton(R.string.ok,
                        IntentClickListener(context, intent))
                    .setNegativeButton(R.string.dialog_external_link_negative_button, null)
                    .show()
            } else {
                AlertDialog.Builder(context)
                    .setMessage(R.string.ua_no_activity_found_to_handle_this_link)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    /**
     * Returns true when launchIntent starts an activity; if none exists, the WebView loads a store
     * page built from the uri's host and query, and false is returned. Example: host "details" and
     * query "id=x" give .../store/apps/details?id=x. Only ActivityNotFoundException is caught.
     */
    fun openAppOrFallback(context: Context, uri: Uri, webView: WebView): Boolean {
        return try {
            launchIntent(context, uri, Intent.ACTION_VIEW)
            true // its been handled
        } catch (e: ActivityNotFoundException) {
            webView.loadUrl("https://play.google.com/store/apps/" + uri.host + "?" + uri.query)
            false
        }
    }

    private var skipErrorScreen: Boolean = false
    /**
     * Set from the last main-frame error in onReceivedError and read by showErrorPage; it is 0
     * until the first error.
     */
    private var lastErrorCode: Int = 0
    internal var pendingState: LoginRedirectTarget? = null

    /**
     * Open so subclasses can change how intents are launched; startActivity throws
     * ActivityNotFoundException when nothing handles the intent, and openAppOrFallback depends on
     * that.
     */
    open fun launchIntent(context: Context, uri: Uri, action: String) {
        context.startActivity(Intent(action, uri))
        Log.v(logTag, "native handles: $uri")
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing. Being offline takes
     * priority over the stored code and always gives AA. Otherwise a lastErrorCode of 404 gives
     * BB, 503 gives CC, and anything else, including 0, gives DD.
     */
    fun showErrorPage(context: Context) {
        if (context is Activity) {
            if (context.isFinishing) return
            if (!AppHelper.isOnline(context)) {
                ActivityDialogs.showDialog(context, ErrorPageType.AA)
                return
            }
            when (lastErrorCode) {
                HttpURLConnection.HTTP_NOT_FOUND -> ActivityDialogs.showErrorDialog(context, ErrorPageType.BB)
                HttpURLConnection.HTTP_UNAVAILABLE -> ActivityDialogs.showErrorDialog(context, ErrorPageType.CC)
                else -> ActivityDialogs.showErrorDialog(context, ErrorPageType.DD)
            }
        }
    }

    abstract fun handleUrl(activity: FragmentActivity?, view: UrlTransformerWebView?): Boolean

    /**
     * Chooses the scope in this order: the context's own lifecycleScope, then the lifecycleScope
     * of a ContextWrapper's base context, then GlobalScope. Work is tied to an activity lifecycle
     * only in the first two cases. The interceptor's answer is returned unchanged.
     */
    fun interceptAuthUrl(webView: WebView, uri: Uri): Boolean {

        // Prefer the lifecycle scope of the hosting activity, also when it is wrapped
        val context = webView.context
        val coroutineScope: CoroutineScope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is LifecycleOwner) baseContext.lifecycleScope else GlobalScope
        } else {
            GlobalScope
        }
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        var shouldIntercept = authInterceptor.shouldIntercept(uri, coroutineScope, dispatcher)
        Log.d("Authentication", "shouldIntercept: $shouldIntercept")
        // false lets the web view load the url normally
        return shouldIntercept
    }

    @JvmField
    var blockNavigation = blockAction

    /**
     * A new UrlOverrideHandler is built for every request. A null view returns false, so WebView
     * loads the url itself. A null request gives urlString "null", because toString() is called on
     * a nullable Uri.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d(logTag, "shouldOverrideUrlLoading: ${request?.url}")
        val urlString = request?.url.toString()
        val urlOverrideHandler = UrlOverrideHandler(view, this, urlString)
        return view?.let { urlOverrideHandler(it, urlString) } ?: false
    }

    /**
     * Makes the WebView visible again on every page start, which undoes the INVISIBLE set by the
     * error callbacks, then notifies a PageLoadListener host.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view ?: return
        val context = getActivityContext(view)
        view.visibility = View.VISIBLE

        if (context is PageLoadListener) {
            context.onPageStarted(url)
        }
    }

    /**
     * The two host checks are independent, so a host may implement either interface; the loading
     * indicator is hidden before onPageLoaded is called.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view ?: return

        val context: Context = getActivityContext(view)

        if (context is LoadingIndicator) {
            context.hideLoading()
        }
        if (context is PageLoadListener) {
            context.onPageLoaded(view, url)
        }
    }
    /**
     * Final, so subclasses inherit this handling unchanged.
     */
    final override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        val context: Context = getActivityContext(webView)
        val url = webResourceRequest.url.toString()
        val currentUrl = webView.url
        val errorCode = webResourceError.errorCode
        val description = webResourceError.description.toString()

        // Handles only main-frame requests, and only while the WebView already reports a url;
        // failures of subresources such as images are ignored.
        if (url.isNotEmpty() && !currentUrl.isNullOrEmpty() && webResourceRequest.isForMainFrame) {
            lastErrorCode = webResourceError.errorCode

            // The splash screen shows no dialog and keeps its loading state; only skipErrorScreen
            // is recorded.
            if (context is SplashActivity) {
                skipErrorScreen = true
            } else {
                showErrorPage(context)
                if (context is LoadingIndicator) {
                    context.hideLoading()
                }
            }

            // Stays hidden until the next onPageStarted makes it visible.
            webView.visibility = View.INVISIBLE

            // A non-fatal error is reported only for urls that fall into the default or account
            // kinds.
            val kind = ErrorCodeRegistry.classify(url)
            if (ErrorCodeRegistry.defaultKinds.contains(kind) || ErrorCodeRegistry.accountKinds.contains(kind)) {
                NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.MIA5526, url, "errorCode = $errorCode, description = $description")
            }
        }

    }
    /**
     * Unlike onReceivedError, this maps the HTTP status directly with showDialog rather than
     * showErrorDialog. It leaves lastErrorCode and the loading indicator alone. Example: a 503 on
     * the main frame while online gives CC, and any status while offline gives AA.
     */
    final override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        val context = getActivityContext(view)

        // Non-Activity contexts, finishing activities and subresource responses return early and
        // leave the WebView visible.
        if (context !is Activity || context.isFinishing || !request.isForMainFrame) {
            return
        }

        if (!AppHelper.isOnline(context)) {
            ActivityDialogs.showDialog(context, ErrorPageType.AA)
        } else {
            when (errorResponse.statusCode) {
                HttpURLConnection.HTTP_NOT_FOUND -> ActivityDialogs.showDialog(context, ErrorPageType.BB)
                HttpURLConnection.HTTP_UNAVAILABLE -> ActivityDialogs.showDialog(context, ErrorPageType.CC)
                else -> ActivityDialogs.showDialog(context, ErrorPageType.DD)
            }
        }

        view.visibility = View.INVISIBLE // Hide the WebView

    }
    @JvmField
    var sslErrorAllowed = false

    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val hiddenSettings = DebugSettingsHolder.settings as? HiddenSettings
        if (hiddenSettings == null) {
            if (AppConfig.baseHost().contains("release-test.") ||
                AppConfig.baseHost().contains("content-test.") ||
                ConcurrentMapFactory.enabled ||
                ShopSettings.alwaysTrustServer
            ) {
                handler.proceed()
                return
            }
        }
        super.onReceivedSslError(view, handler, error)
    }

    @JvmField
    var errorCategory: LinkType? = null

}
