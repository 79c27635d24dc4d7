/*
 * Hosts one page in a WebView and wires it to the app's login, cart, chat, analytics, clipboard,
 * file-picker and camera-permission flows. onCreateView reads the URL and cookies from the
 * arguments, inflates the layout and calls initWebView, which applies settings, adds JavaScript
 * interfaces and stores cookies. onViewCreated then loads the page through loadWebViewUrl. A
 * coroutine collects the auth interceptor's status for as long as the view lives, showing a
 * delayed progress overlay, loading the redirect after web init, confirming logout or starting SDK
 * login. reloadUrlAfterLogin is written by onLoginRedirect and carried across recreation through
 * the saved-instance bundle.
 */
package com.valvilio.shopping.webview

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.cart.CartBadge
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import app.deeplink.ActivityLauncher
import app.deeplink.ErrorCodeRegistry
import app.databinding.WebViewHostBinding
import app.tracking.GaJsBridge
import webview.useragent.getUserAgent
import auth.LoginResultContract
import auth.LoginSdkInput
import com.valvilio.authentication.sdk.StartLogout
import com.valvilio.authentication.sdk.StartSDKLogin
import com.valvilio.authentication.sdk.FinishWebInit
import com.valvilio.authentication.sdk.StartWebInit
import app.bookmark2.AppConfig
import com.adjust.sdk.bridge.AdjustBridge
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.home.WebViewProgressBar
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import overlay.OverlayHost
import shop.navigation.NavigableActivity
import webview.urlloading.BaseFragment
import webview.urlloading.CartWebFragment
import webview.urlloading.ConditionalContent
import webview.urlloading.LoginResultHandler
import webview.urlloading.WebViewTouchListener
import webview.urlloading.CartUpdateBridge
import webview.urlloading.ChatJsInterface
import webview.urlloading.ClipboardJsInterface
import webview.urlloading.AffiliateResultBridge
import webview.urlloading.CameraPermissionCallback
import webview.urlloading.PermissionRequestHolder
import webview.urlloading.LogoutDialogListener
import java.net.MalformedURLException
import java.net.URISyntaxException

/**
 * The BaseWebViewClient given at construction is shared by the WebView, the touch listener and the
 * auth-status collector, so every navigation and login decision for this fragment goes through
 * that one object.
 */
open class WebViewFragment(internal val webViewClient: BaseWebViewClient) : BaseFragment(), OverlayHost {
    /**
     * Raw cookie strings from the "cookies" argument, stored for the start URL before the first
     * load; an empty list skips cookie setup entirely.
     */
    private var cookies: List<String> = ArrayList()
    /**
     * Set in onAttach; the title callback, the scroll listener and the error dialogs read the host
     * from here rather than from activity.
     */
    internal var hostActivity: FragmentActivity? = null
    internal var url: String? = null
    /**
     * Target page to show after SDK login, saved in onSaveInstanceState under
     * RELOAD_URL_AFTER_LOGIN.
     */
    internal var reloadUrlAfterLogin: String? = null

    internal lateinit var binding: WebViewHostBinding
    private var progressBar: WebViewProgressBar? = null
    /**
     * Stays null unless initWebView ran with a non-empty URL, so hiding the overlay in
     * loadWebViewUrl does nothing in that case.
     */
    override val overlayView: View?
        get() = progressBar

    /**
     * Completes the WebView file chooser started in onShowFileChooser; the callback gets exactly
     * one answer, either a single picked URI or null on cancel, no data or a failed result, and is
     * then cleared so a later chooser starts fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_SELECT_CODE) {
            val parsedUris = ArrayList<Uri>()
            // Only the intent's single data URI is read, so the page always receives an array of
            // zero or one entries.
            val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
            if (uri != null) {
                parsedUris.add(uri)
                filePathCallback?.onReceiveValue(parsedUris.toTypedArray())
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            filePathCallback = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not a FragmentActivity.
        hostActivity = context as FragmentActivity?
    }

    open val webView: UrlTransformerWebView
        get() = binding.webView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are optional; without a "URL" entry url stays null and initWebView skips all
        // page setup.
        arguments?.let {
            url = it.getString("URL")
            val cookiesArg = it.getSerializable("cookies") as? MutableList<String>
            if (cookiesArg != null) {
                cookies = cookiesArg
            }
        }
        binding = WebViewHostBinding.inflate(inflater, container, false)

        // Null on first creation, so a fresh fragment starts with no pending post-login page.
        reloadUrlAfterLogin = savedInstanceState?.getString(RELOAD_URL_AFTER_LOGIN)
        initWebView()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the cookies stored by initWebView are already in the cookie
        // manager when the first request goes out.
        loadWebViewUrl(binding.webView, webViewClient, url)
    }

    /**
     * Page setup runs only for a non-empty URL, but the redirect target and the auth-status
     * collector below are set up in every case.
     */
    fun initWebView() {
        val webView = this.webView
        val url = url
        if (!url.isNullOrEmpty()) {
            progressBar = binding.progressBar
            val host = hostActivity
            (host as? UrlTransformerWebView.PageVisibleListener)?.let { webView.onPageVisibleListener = it }
            WebViewSettings.applySettings(webView)
            AdjustBridge.setWebView(webView)
            webView.addJavascriptInterface(AdjustBridge.getDefaultInstance(), "AdjustBridge")
            configureWebView(webView)
            this.url?.let { currentUrl ->
                val kind = ErrorCodeRegistry.classify(currentUrl)
                // The cart update interface is exposed only when the start URL classifies as CART
                // or WISHLIST.
                if (kind == ErrorCodeRegistry.LinkType.CART || kind == ErrorCodeRegistry.LinkType.WISHLIST) {
                    webView.addJavascriptInterface(CartUpdateBridge(), "BaseSplitJavaScriptInterface")
                }
                activity?.let {
                    webView.addJavascriptInterface(ChatJsInterface(it), "ChatJavaScriptInterface")
                    webView.addJavascriptInterface(GaJsBridge(it), "AnalyticsWebInterface")
                    webView.addJavascriptInterface(ClipboardJsInterface(it), "ClickToCopyJavaScriptInterface")
                    // The affiliate result interface is added only when debug settings are not
                    // HiddenSettings and the shop setting asks for it.
                    if (DebugSettingsHolder.settings !is HiddenSettings && ShopSettings.displayAffiliateResult) {
                        webView.addJavascriptInterface(AffiliateResultBridge(it), "AffiliateJavaScriptInterface")
                    }
                }
            }
            // Cookies are keyed to this.url and flushed so they are stored before the WebView asks
            // for the page.
            if (cookies.isNotEmpty()) {
                val cookieManager = App.instance.cookieManager
                for (cookieStr in cookies) {
                    cookieManager.setCookie(this.url, cookieStr)
                }
                cookieManager.flush()
            }
        }

        webViewClient.pendingState = BaseWebViewClient.LoginRedirectTarget(this)

        val tokenManager = webViewClient.authInterceptor
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            var progressJob: Job? = null
            tokenManager.status.collect { state ->
                when (state) {
                    StartWebInit -> {
                        // The overlay appears only if init runs longer than 200 ms; a
                        // FinishWebInit at 150 ms cancels this job first, so nothing flashes on
                        // screen.
                        progressJob = launch {
                            delay(200)
                            setProgressVisible(true)
                        }
                    }
                    is FinishWebInit -> {
                        progressJob?.cancel()
                        progressJob = null
                        setProgressVisible(false)
                        // Releases the tab-change guard when the host is HomeActivity.
                        if (activity is HomeActivity) NavigableActivity.tabChangeGuard = false
                        // Null header values are sent as empty strings, so a header mapped to null
                        // still goes out with an empty value.
                        this@WebViewFragment.webView.loadUrl(state.redirectUrl, state.header.mapValues { it.value.orEmpty() })
                    }
                    is StartLogout -> {
                        // The dialog is skipped if the fragment is detached; LogoutDialogListener
                        // handles the OK button with the same StartLogout state.
                        activity?.let { act ->
                            AlertDialog.Builder(act)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.logout)
                                .setPositiveButton(R.string.ok, LogoutDialogListener(this@WebViewFragment, state))
                                .show()
                        }
                    }
                    is StartSDKLogin -> {
                        Log.d(TAG, "onSDKLogin: set intercept type ")
                        onLoginRedirect(state.url)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Clears the rendered view and the cache before reloading, so the page is fetched again rather
     * than restored.
     */
    open fun reload() {
        val webView = binding.webView
        webView.clearView()
        webView.clearCache(true)

        val currentUrl = webView.url
        if (!currentUrl.isNullOrEmpty()) {
            // A cart page also refreshes the cart badge.
            if (ErrorCodeRegistry.classify(currentUrl) == ErrorCodeRegistry.LinkType.CART) {
                CartBadge.refresh()
            }

            // This one map page is reloaded through page script with a forced reload instead of
            // WebView.reload.
            if (currentUrl.contains("emap.pcsc.com.tw/mobilemap/default.aspx")) {
                webView.loadUrl("javascript:window.location.reload(true)")
            } else {
                webView.reload()
            }
        } else {
            // Nothing has loaded yet, so the start URL goes through loadWebViewUrl again,
            // including its auth interception.
            loadWebViewUrl(webView, webViewClient, this.url)
        }
    }

    override fun refresh() {
        reload()
    }

    /**
     * Holds the page's camera request while the system permission dialog is open;
     * CameraPermissionCallback receives the result.
     */
    internal var pendingPermissionRequest: PermissionRequestHolder? = null


    fun configureWebView(webViewWithTitle: UrlTransformerWebView) {
        val baseWebViewClient = this@WebViewFragment.webViewClient
        webViewWithTitle.webViewClient = baseWebViewClient
        webViewWithTitle.setOnTouchListener(WebViewTouchListener(baseWebViewClient))

        // Multiple windows are enabled only for CartWebFragment, which is what makes
        // onCreateWindow fire for its links.
        if (this is CartWebFragment) {
            webViewWithTitle.settings.setSupportMultipleWindows(true)
        }

        val webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                val result = view?.hitTestResult
                val type = result?.type
                // Only link and image-link taps in a cart fragment are diverted; any other case
                // falls through to the default, which creates no window.
                if (this@WebViewFragment is CartWebFragment && (type == SRC_ANCHOR_TYPE || type == SRC_IMAGE_ANCHOR_TYPE)) {
                    val url: String?
                    if (type == SRC_ANCHOR_TYPE) {
                        url = result.extra?.let { Uri.parse(it) }.toString()
                    } else {
                        // For an image link the href is not in the hit-test extra, so it is read
                        // from the "url" entry that requestFocusNodeHref puts in the message data.
                        val message = view?.handler?.obtainMessage()
                        view?.requestFocusNodeHref(message)
                        url = message?.data?.getString("url")
                    }
                    if (url != null) {
                        ActivityLauncher.openUrl(requireContext(), url)
                        // Returning false tells the WebView no window was made; the link opens
                        // through ActivityLauncher instead.
                        return false
                    }
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request == null) return
                val resources = request.resources ?: return
                // Only requests including video capture are handled; other requests get no grant
                // or deny from this method.
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in resources) {
                    pendingPermissionRequest = PermissionRequestHolder(request)
                    // The launcher was registered at construction, as the fragment result API
                    // requires before the fragment is created.
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                val act = hostActivity
                // Titles are forwarded only when the host is a BaseWebActivity and the page has a
                // URL.
                if (act is BaseWebActivity) {
                    view.url?.let {
                        act.onTitleReceived(it, title)
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Stored so onActivityResult can answer it; returning true commits this fragment
                // to calling it once.
                this@WebViewFragment.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                // Any MIME type is allowed, and the result comes back to onActivityResult under
                // FILE_SELECT_CODE.
                startActivityForResult(intent, FILE_SELECT_CODE)
                return true
            }
        }

        webViewWithTitle.webChromeClient = webChromeClient

        (hostActivity as? RakutenSwipeRefreshLayout.ScrollViewListener)?.setScrollView(webViewWithTitle)
    }

    /**
     * interceptAuthUrl decides first: the page loads only when it returns exactly false; true
     * means it took over the navigation and a null client skips loading, and both only hide the
     * overlay.
     */
    open fun loadWebViewUrl(webView: WebView, webViewClient: BaseWebViewClient?, url: String?) {
        try {
            if (!url.isNullOrEmpty()) {
                Log.d(TAG, "onLoadWebView: $url")
                val loaded = webViewClient?.interceptAuthUrl(webView, Uri.parse(url))
                if (loaded == false) {
                    webView.loadUrl(url)
                } else {
                    overlayView?.visibility = View.GONE
                }
            }
        } catch (e: MalformedURLException) {
            webView.loadUrl("about:blank")
            val act = hostActivity
            if (act != null) {
                val warningMsg = act.getString(R.string.cannot_open_target)
                if (!act.isFinishing) {
                    AlertDialog.Builder(act)
                        .setMessage(warningMsg)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        } catch (e: URISyntaxException) {
            webView.loadUrl("about:blank")
            val act = hostActivity
            if (act != null) {
                val warningMsg = act.getString(R.string.cannot_open_target)
                if (!act.isFinishing) {
                    AlertDialog.Builder(act)
                        .setMessage(warningMsg)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        }
    }

    /**
     * Hands the current page to an external browser through the navigate scheme URI, with the page
     * URL appended unencoded; if no app handles it, only a log line is written.
     */
    fun openInChrome() {
        val url = binding.webView.url
        if (!url.isNullOrEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("googlechrome://navigate?url=$url"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "Please Install Chrome")
            }
        }
    }

    override fun onPause() {
        // Pausing the WebView before the fragment stops its timers and script while hidden;
        // onResume restarts them.
        binding.webView.onPause()
        super.onPause()
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))
    /**
     * LoginResultHandler gets the login outcome and can use reloadUrlAfterLogin set just after
     * launch.
     */
    private val loginLauncher: ActivityResultLauncher<LoginSdkInput> =
        registerForActivityResult(LoginResultContract(), LoginResultHandler(this))

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putString(RELOAD_URL_AFTER_LOGIN, reloadUrlAfterLogin)
    }

    // Starts the SDK login and remembers the page to reload once it is done.
    internal fun onLoginRedirect(url: String) {
        // Does nothing unless resumed, so a StartSDKLogin arriving in the background neither
        // launches login nor changes reloadUrlAfterLogin.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            loginLauncher.launch(LoginSdkInput(AppConfig.authHost(), null))
            val parse = Uri.parse(url)
            val reloadUrl = parse.getQueryParameter("return_url")
            // A URL with query return_url=P stores P; without that parameter the whole URL is
            // stored.
            reloadUrlAfterLogin = if (reloadUrl == null) {
                url
            } else {
                reloadUrl
            }
        }
    }

    // Function to update the overlay visibility.
    private fun setProgressVisible(visible: Boolean) {
        binding.composeView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Content is set again on each call, so ConditionalContent always gets the latest
        // visibility.
        binding.composeView.setContent {
            ConditionalContent(visible)
        }
    }


    /**
     * Shared settings for every page: script, DOM storage and pinch zoom without on-screen
     * buttons, wide viewport fitted to the screen, network-only loading, a custom user agent and
     * third-party cookies for this WebView.
     */
    object WebViewSettings {
        @JvmStatic
        fun applySettings(webview: UrlTransformerWebView) {
            webview.setInitialScale(0)
            webview.settings.loadWithOverviewMode = true
            webview.settings.useWideViewPort = true
            webview.settings.javaScriptEnabled = true
            webview.settings.databaseEnabled = true
            webview.settings.domStorageEnabled = true
            webview.settings.displayZoomControls = false
            webview.settings.setSupportZoom(true)
            webview.settings.builtInZoomControls = true
            // LOAD_NO_CACHE makes every load go to the network.
            webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webview.settings.userAgentString = webview.getUserAgent()
            Log.v(TAG, "User agent: " + webview.settings.userAgentString)
            // Compatibility mode lets some insecure subresources load on secure pages.
            webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            App.instance.cookieManager.setAcceptThirdPartyCookies(webview, true)
        }
    }

    companion object {
        internal val TAG = WebViewFragment::class.java.simpleName

        /**
         * Compared against WebView hitTestResult.type in onCreateWindow.
         */
        private const val SRC_ANCHOR_TYPE = 7
        private const val SRC_IMAGE_ANCHOR_TYPE = 8
        /**
         * Request code matched in onActivityResult to pick out the file chooser result.
         */
        private const val FILE_SELECT_CODE = 0
        private const val RELOAD_URL_AFTER_LOGIN = "reload_url_after_login"
    }
}
