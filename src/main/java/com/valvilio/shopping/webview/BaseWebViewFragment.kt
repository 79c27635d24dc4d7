/*
 * Hosts a web page in a fragment and connects it to the app. Arguments supply the start URL and
 * cookies. onCreateView inflates the layout and runs initWebView to apply settings, JavaScript
 * bridges, cookies and the chrome client, and onViewCreated then loads the URL through
 * loadUrlOrHandle so the client can intercept it. Sign-in follows the status flow of the client's
 * web auth interceptor, which shows a delayed loading overlay, loads redirects or starts the login
 * activity. pendingReloadUrl links startLogin to onLoginResult and is kept across recreation
 * through the saved state bundle.
 */
package com.valvilio.shopping.webview

import analytics.AnalyticsWebInterface
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.bridge.AdjustBridge
import com.valvilio.authentication.sdk.AuthSession
import com.valvilio.authentication.sdk.LoginRequest
import com.valvilio.authentication.sdk.LoginSdkContract
import com.valvilio.authentication.sdk.LoginStatus
import com.valvilio.shopping.App
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.cart.CartAnalytics
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.common.CategoryErrorHolder
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.DialogCookieInfoBinding
import com.valvilio.shopping.databinding.FragmentBaseWebviewFragmentBinding
import com.valvilio.shopping.home.HomeActivity
import reporting.ErrorReporter as CrashReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.WebViewListener
import loading.LoadingOverlay
import navigation.NotificationNavigator
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher as UrlTypeMatcher
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import theme.AppColors
import useragent.UserAgentBuilder
import java.net.MalformedURLException
import java.net.URISyntaxException

/**
 * Fragment hosting the web view
 */
@Suppress("TooManyFunctions")
open class BaseWebViewFragment(var webViewClient: BaseWebViewClient) :
    ProgressBarWebViewFragment(), WebViewListener {

    /**
     * Raw cookie strings read from the "cookies" argument; an empty list means setCookies writes
     * nothing.
     */
    private var cookies = listOf<String>()
    /**
     * Start URL from the "URL" argument; initWebView only configures the WebView when it is
     * non-empty.
     */
    var url: String? = null
    var hasPreloadWebView = false
    /**
     * Upload callback handed over by onShowFileChooser and completed once in onActivityResult,
     * then cleared so the page is never answered twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    lateinit var binding: FragmentBaseWebviewFragmentBinding
    var parentActivity: Activity? = null
    private var progressBar: View? = null
    /**
     * Set by onPermissionRequest just before the camera permission launcher runs, so the launcher
     * result reaches the request that asked for it.
     */
    private var permissionListener: PermissionResultListener? = null
    fun interface PermissionResultListener { fun onPermissionResult(isGranted: Boolean) }
    // Camera permission request on behalf of the web page
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> permissionListener?.onPermissionResult(isGranted) }

    /**
     * URL to reload after a login activity finishes; null means no login is in progress and
     * onLoginResult only records any exception.
     */
    private var pendingReloadUrl: String? = null

    private val loginLauncher = registerForActivityResult(LoginSdkContract()) { result ->
        onLoginResult(result)
    }

    /**
     * Writes every cookie for the start URL, then flushes so the cookies are persisted before the
     * page requests them.
     */
    private fun setCookies() {
        if (cookies.isNotEmpty()) {
            val cookieManager = App.get().cookieManager
            cookies.forEach {
                cookieManager.setCookie(url, it)
            }
            cookieManager.flush()
        }
    }

    /**
     * When hidden, the composable content is also emptied, so no overlay keeps drawing inside the
     * hidden view.
     */
    private fun setLoadingViewVisibility(isVisible: Boolean) {
        binding.composeView.isVisible = isVisible
        binding.composeView.setContent {
            if (isVisible) {
                LoadingOverlay(color = AppColors.AntiFlashWhite)
            }
        }
    }

    /**
     * Registers the Adjust bridge under the JavaScript name "AdjustBridge", so page scripts can
     * reach it after the next page load.
     */
    private fun setUpAdjustBridge(webView: WebView) {
        AdjustBridge.setWebView(webView)
        webView.addJavascriptInterface(AdjustBridge.getDefaultInstance(), "AdjustBridge")
    }

    /**
     * A successful login reloads the remembered URL; a failed or cancelled one only hides the
     * progress bar. The pending URL is cleared in both cases.
     */
    private fun onLoginResult(result: Pair<Boolean, Exception?>) {
        result.second?.let {
            CrashReporter.getInstance().recordException(it)
        }
        pendingReloadUrl?.let { url ->
            if (result.first) {
                reloadWithUrl(url)
            } else {
                hideProgressBar()
            }
        }
        pendingReloadUrl = null
    }

    /**
     * The URL is only loaded when the client returns false. If the client intercepted it, or no
     * client is given (result null), the progress bar is hidden and nothing loads. Parse failures
     * show the error page instead.
     */
    open fun loadUrlOrHandle(webView: WebView, url: String?, webViewClient: BaseWebViewClient?) {
        if (!url.isNullOrEmpty()) {
            try {
                val intercepted =
                    webViewClient?.shouldOverrideUrl(webView, url.toUri())
                if (intercepted == false) {
                    webView.loadUrl(url)
                } else {
                    hideProgressBar()
                }
            } catch (e: MalformedURLException) {
                showErrorPage(webView)
            } catch (e: URISyntaxException) {
                showErrorPage(webView)
            }
        }
    }

    /**
     * Request code 0 is the file chooser started in onShowFileChooser. A successful pick delivers
     * a one-element array and clears the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            data?.let { intentResult ->
                mutableListOf<Uri>().let { uris ->
                    intentResult.data?.let {
                        uris.add(it)
                        filePathCallback?.onReceiveValue(uris.toTypedArray())
                        filePathCallback = null
                    }
                }
            }
        }
        // Any other outcome for request 0, such as cancel or no data, answers the page with null.
        // The page has to get an answer before it can open another chooser.
        if (requestCode == 0) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be an Activity; any other context makes this cast throw.
        parentActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.let { it ->
            url = it.getString("URL")
            (it.getSerializable("cookies") as? MutableList<String>)?.let {
                cookies = it
            }
        }

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_base_webview_fragment, container,
            false
        )

        // Restores a login that was still pending when the fragment was recreated, so its result
        // can still trigger the reload.
        pendingReloadUrl = savedInstanceState?.getString("reload_url_after_login")
        // initWebView runs here, before onViewCreated loads the URL, so the JavaScript interfaces
        // and cookies are in place for the first page load.
        initWebView()

        return binding.root
    }

    override fun onPause() {
        // The WebView is paused before the fragment and resumed after it, so timers and media stop
        // for as long as the fragment is inactive.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("reload_url_after_login", pendingReloadUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = binding.webView
        loadUrlOrHandle(webView, url, webViewClient)
    }

    open fun setProgressBar(progressBar: View?) {
        this.progressBar = progressBar
    }

    /**
     * Attaches the fragment's client and a chrome client that handles uploads, camera requests,
     * titles and new windows. It also hands the WebView to a parent activity that manages embedded
     * scroll views.
     */
    fun setUpWebView(webViewWithTitle: UrlTransformerWebView) {
        val client = webViewClient
        webViewWithTitle.webViewClient = client
        // Returns false so the touch still reaches the WebView; ACTION_DOWN only marks the
        // navigation as user-initiated for a ContentWebViewClient.
        webViewWithTitle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && client is ContentWebViewClient) {
                client.setUserClicked(true)
            }
            false
        }
        // Allow multiple windows from Cart webview
        if (this is CartWebViewFragment) {
            webViewWithTitle.settings.setSupportMultipleWindows(true)
        }
        webViewWithTitle.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Kept in the fragment so onActivityResult can answer it; returning true tells the
                // WebView the chooser has been taken over.
                this@BaseWebViewFragment.filePathCallback = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.type = "*/*"
                startActivityForResult(i, 0)
                return true
            }

            // Only video-capture requests are handled: the request waits for the runtime CAMERA
            // permission and is then granted for video capture alone, or denied.
            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
                    permissionListener = PermissionResultListener { isGranted ->
                        if (request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true
                            && isGranted) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        } else {
                            request?.deny()
                        }
                    }
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }

            // Titles go to a BaseWebViewActivity together with the current URL; pages without a
            // URL are skipped.
            override fun onReceivedTitle(view: WebView, title: String) {
                if (parentActivity is BaseWebViewActivity) {
                    view.url?.let {
                        (parentActivity as BaseWebViewActivity).setTitle(it, title)
                    }
                }
            }

            // In the cart fragment, a new window opened from a link is sent to the app's navigator
            // instead. Returning false means no WebView window is created.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val result = view?.hitTestResult
                val type = result?.type
                if (this@BaseWebViewFragment is CartWebViewFragment &&
                    (type == HitTestResult.SRC_ANCHOR_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    // If user clicks a link, get the URL and open it
                    val targetUrl =
                        when (type) {
                            HitTestResult.SRC_ANCHOR_TYPE -> Uri.parse(result?.extra).toString()
                            // Image links carry no URL in the hit test, so requestFocusNodeHref
                            // fills the message's data with a "url" entry that is read back here.
                            HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                                view?.handler?.obtainMessage().let {
                                    view?.requestFocusNodeHref(it)
                                    it?.data?.getString("url")
                                }
                            }
                            else -> {
                                null
                            }
                        }
                    targetUrl?.let {
                        NotificationNavigator.openUrl(requireContext(), it)
                        return false
                    }
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }

        parentActivity?.let { activity ->
            if (activity is RakutenSwipeRefreshLayout.OnEmbeddedScrollView) {
                activity.setScrollView(webViewWithTitle)
            }
        }
    }

    /**
     * Interfaces are chosen by the start URL, not the current page. A cart or wishlist start URL
     * adds the split-action interface, and with an activity present the chat, analytics and
     * click-to-copy bridges are added. The affiliate bridge is only added in non-release builds
     * with the display flag on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun addJavascriptInterfaces() {
        url?.let { url ->
            val uri = AppConfig.urlTypeMatcher.match(url)
            if (uri == UrlTypeMatcher.URLType.CART || uri == UrlTypeMatcher.URLType.WISHLIST) {
                binding.webView.addJavascriptInterface(
                    BaseSplitJavaScriptInterface(),
                    "BaseSplitJavaScriptInterface"
                )
            }
            activity?.let {
                binding.webView.addJavascriptInterface(ChatJavaScriptInterface(it), "ChatJavaScriptInterface")
                binding.webView.addJavascriptInterface(AnalyticsWebInterface(it), "AnalyticsWebInterface")
                binding.webView.addJavascriptInterface(ClickToCopyJavaScriptInterface(it), "ClickToCopyJavaScriptInterface")
                if (CurrentBuildStrategy.strategy.isRelease == false && Config.IS_DISPLAY_AFFILIATE_RESULT) {
                    binding.webView.addJavascriptInterface(
                        AffiliateJavaScriptInterface(it),
                        "AffiliateJavaScriptInterface"
                    )
                }
            }
        }
    }

    /**
     * Back stays inside the WebView only if there is history and the client also agrees to take
     * the back press.
     */
    open fun canGoBackInWebView(): Boolean {
        return binding.webView.canGoBack() &&
            webViewClient.shouldInterceptBack(parentActivity, binding.webView)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initWebView() {
        val webView = binding.webView
        url?.takeIf { it.isNotEmpty() }?.let {
            setProgressBar(binding.progressBar)
            parentActivity.let { activity ->
                if (activity is UrlTransformerWebView.OnPageVisibleListener) {
                    webView.setOnPageVisibleListener(activity)
                }
            }
            // enable pinch zoom and wide view
            setWebViewSettings(webView)
            setUpAdjustBridge(webView)
            setUpWebView(webView)
            addJavascriptInterfaces()
            setCookies()
        }

        webViewClient.setLoginListener(object : BaseWebViewClient.LoginListener {
            override fun onLoginRequested(url: String) {
                startLogin(url)
            }
        })

        val interceptor = webViewClient.webAuthInterceptor

        viewLifecycleOwner.lifecycleScope.launch {
            var spinnerJob: Job? = null
            // Collection follows the view lifecycle, so it stops with the view. Idle shows the
            // overlay only if no other status arrives within 200 ms, which avoids a flash for
            // quick redirects.
            interceptor.status.collect { status ->
                when (status) {
                    LoginStatus.Idle -> {
                        spinnerJob = launch {
                            delay(200)
                            setLoadingViewVisibility(true)
                        }
                    }
                    is LoginStatus.Redirect -> {
                        // The pending spinner is cancelled before the overlay is hidden, so a late
                        // spinner cannot reappear after the redirect has started.
                        spinnerJob?.cancel()
                        spinnerJob = null
                        setLoadingViewVisibility(false)
                        if (activity is HomeActivity) {
                            BaseSplitActionBarActivity.needRefreshHome = false
                        }
                        // Loads the redirect with the interceptor's headers; setting
                        // needRefreshHome to false first keeps the home screen from refreshing on
                        // top of this load.
                        getWebView().loadUrl(status.redirectUrl, status.header)
                    }
                    is LoginStatus.LoginPrompt -> {
                        activity?.let {
                            AlertDialog.Builder(it)
                                .setTitle(R.string.unknown_sign_in_state)
                                .setMessage(R.string.unknown_sign_in_state_message)
                                .setPositiveButton(R.string.ok) { _, _ ->
                                    lifecycleScope.launch {
                                        // The session is refreshed before the login starts, so the
                                        // login activity works from current sign-in state.
                                        AuthSession.instance.refresh()
                                        startLogin(status.url)
                                    }
                                }
                                .show()
                        }
                    }
                    is LoginStatus.Navigate -> {
                        startLogin(status.url)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }


    /**
     * The login itself always returns to the mall URL; the page to reload afterwards is the
     * return_url query parameter, or the whole URL when that parameter is missing. For example, a
     * login URL carrying a cart address in return_url reloads the cart page.
     */
    private fun startLogin(redirectUrl: String) {
        loginLauncher.launch(LoginRequest(redirectUrl = AppConfig.mallUrlWithScheme))

        val uri = redirectUrl.toUri()
        val goTo = uri.getQueryParameter("return_url")
        pendingReloadUrl = goTo ?: redirectUrl
    }

    /**
     * Blanks the page and shows a retry toast when a parent activity is attached.
     */
    fun showErrorPage(webView: WebView) {
        webView.loadUrl("about:blank")
        parentActivity?.let {
            CategoryErrorHolder.showToast(it, it.getString(R.string.fragment_error_try_again))
        }
    }

    /**
     * Clears the cached content, then reloads the page currently shown. If the WebView has no URL
     * yet, the fragment's start URL is loaded again through the client's interception.
     */
    open fun reloadPage() {
        var url: String
        val webView = binding.webView.apply {
            clearView()
            clearCache(true)
            // Current url of the web view
            url = this.url ?: ""
        }
        if (url.isNotEmpty()) {
            if (AppConfig.urlTypeMatcher.match(url) == UrlTypeMatcher.URLType.CART) {
                CartAnalytics.trackCartView()
            }
            when {
                // This map page is reloaded through JavaScript
                url.contains("emap.pcsc.com.tw/mobilemap/default.aspx") -> {
                    webView.loadUrl("javascript:window.location.reload(true)")
                }
                else -> {
                    webView.reload()
                }
            }
        } else {
            loadUrlOrHandle(webView, this.url, webViewClient)
        }
    }

    /**
     * Goes through loadUrlOrHandle so the client can still intercept the URL, for example after
     * login.
     */
    fun reloadWithUrl(url: String) {
        loadUrlOrHandle(binding.webView, url, webViewClient)
    }

    override fun reload() {
        reloadPage()
    }

    override fun getProgressBar(): View? {
        return progressBar
    }

    open fun getWebView(): UrlTransformerWebView {
        return binding.webView
    }

    /**
     * Reads the cookies for the current page's scheme and authority. For each pair the name is the
     * text before the first "=" and the value the text after the last one. With TEST_COOKIE_FILTER
     * empty, every cookie is listed; otherwise only names in its comma-separated list are shown as
     * name,value lines.
     */
    fun showCookieInfoDialog() {
        binding.webView.url?.toUri()?.let { uri ->
            val output = mutableListOf<Pair<String, String>?>()
            CookieManager.getInstance().getCookie("${uri.scheme}://${uri.authority}")?.split("; ")?.forEach {
                val names = it.split("=")
                if (names.isNotEmpty()) {
                    output.add(Pair(names.first(), names.last()))
                } else {
                    output.add(null)
                }
            }

            val keys = Config.TEST_COOKIE_FILTER
                .takeIf { it.isNotEmpty() }
                ?.split(",")
                .orEmpty()

            // Without a cookie filter, all cookies are shown
            val message = if (keys.isEmpty()) {
                output.joinToString("\n\n") { cookie ->
                    cookie?.let { "${it.first}\n${it.second}" } ?: ""
                }
            } else {
                output.filter { keys.contains(it?.first) }
                    .joinToString("\n") { cookie ->
                        cookie?.let { "${it.first},${it.second}" } ?: ""
                    }
            }

            val binding = DialogCookieInfoBinding.inflate(LayoutInflater.from(context))
            binding.cookieText.text = message
            AlertDialog.Builder(activity)
                .setView(binding.root)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    /**
     * Passes the current URL to Chrome through its URL scheme; with an empty or missing URL
     * nothing happens.
     */
    fun openInChrome() {
        binding.webView.url?.takeIf { it.isNotEmpty() }?.let { url ->
            val chromeSchemeUrl = "googlechrome://navigate?url=$url"
            val intent = Intent(Intent.ACTION_VIEW, chromeSchemeUrl.toUri())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Chrome is not installed
            }
        }
    }

    companion object {
        private val TAG = WebViewFragment::class.java.simpleName

        /**
         * Shared settings for WebViews: JavaScript, DOM and database storage, pinch zoom without
         * on-screen controls, a wide viewport scaled to the overview, and no cache use. It also
         * sets the app's user agent and accepts third-party cookies.
         */
        @JvmStatic
        fun setWebViewSettings(webview: WebView) {
            // A scale of 0 leaves the initial zoom to the WebView default, which together with
            // overview mode fits the page width.
            webview.setInitialScale(0)
            webview.settings.loadWithOverviewMode = true
            webview.settings.useWideViewPort = true
            webview.settings.javaScriptEnabled = true
            webview.settings.databaseEnabled = true
            webview.settings.domStorageEnabled = true
            webview.settings.displayZoomControls = false
            webview.settings.setSupportZoom(true)
            webview.settings.builtInZoomControls = true
            webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE

            setCustomUserAgent(webview)

            // Allow http/https mixed loading in the browser's compatibility mode.
            webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            App.get().cookieManager.setAcceptThirdPartyCookies(webview, true)
        }

        /**
         * The user agent string is built from this WebView, so it is set per instance rather than
         * once for the app.
         */
        private fun setCustomUserAgent(webView: WebView) {
            webView.settings.userAgentString = UserAgentBuilder.build(webView)
        }
    }
}
