/*
 * Hosts a web page inside the app's own chrome. onCreate reads the URL, optional cookies and a
 * type from the intent, classifies the page, and passes loading to the subclass's loadWebPage. The
 * web view client then reports progress through onPageStarted, onPageFinished and onPageUpdated.
 * These share the loadingFinished and redirect flags to tell a completed page from a redirect hop,
 * drive the progress bar, pull-to-refresh and title, and send one screen-tracking event per
 * completed page. currentUrl, refreshed on each update, lets onPause close the activity when it is
 * left on a redirect page, and the creation-time type decides password-change tracking and the
 * session refresh on pause.
 */
package com.valvilio.shopping.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.valvilio.shopping.R
import com.valvilio.shopping.Config
import com.valvilio.shopping.cart.CartAnalytics
import com.valvilio.shopping.common.UrlConfig as AppConfig
import com.valvilio.shopping.common.ErrorHandler
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.databinding.ActivityWebviewBinding
import com.valvilio.shopping.memberservice.MemberService
import cartstate.CartState
import webhost.WebViewHost
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher as UrlTypeMatcher
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher.URLType as UrlType
import kotlin.jvm.JvmField
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import environment.BuildEnvironments
import environment.StagingEnvironment
import analytics.AnalyticsTracker
import analytics.ScreenTracker
import analytics.UrlBuilder
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import reporting.ErrorReporter as CrashReporter
import java.util.Objects

/**
 * This is a webview Activity which can be used to load a content page inside and wrap it
 * with the app's look and chrome.
 *
 *
 * Subclasses implement loadWebPage, which is called from onCreate with the intent's URL.
 */
abstract class BaseWebViewActivity : BaseSplitActionBarActivity(),
    BaseWebViewClient.Listener,
    WebViewHost,
    RakutenSwipeRefreshLayout.RefreshListener,
    RakutenSwipeRefreshLayout.ScrollViewHost {

    enum class WebViewType {
        CART,
        ADDITIONAL_INFO,
        MEMBER_COUPON_REDIRECT,
        AFFILIATE_REDIRECT,
        UNDEFINED
    }

    /**
     * Stays null until onCreate receives a non-null URL; after that it is one of the enum values,
     * with UNDEFINED as the fallback.
     */
    @JvmField
    var webViewType: WebViewType? = null
    private var currentUrl: String? = null
    private var screenTracker: ScreenTracker? = null
    private var passwordChanged = false
    var redirect = false
    var binding: ActivityWebviewBinding? = null
    /**
     * Starts true, but onPageStarted clears it before any page callback can read it; only
     * onPageUpdated's non-redirect branch sets it back to true.
     */
    var loadingFinished = true
    
    override fun inflateToolbarLayout(contentView: ViewGroup): View {
        val view = LayoutInflater.from(this).inflate(
            R.layout.activity_webview_header,
            contentView,
            false
        )

        // The nav icon opens the current fragment's page in Chrome; nothing happens if no web view
        // fragment is showing.
        CurrentBuildStrategy.strategy.setIconClickListener(view.findViewById(R.id.nav_icon)) { v ->
            run {
                val currentWebViewFragment = currentWebViewFragment
                currentWebViewFragment?.openInChrome()
            }
        }

        // In release builds the debug icon is left as the layout defines it, with no listener
        // attached.
        if (!CurrentBuildStrategy.strategy.isRelease) {
            val debugView = view.findViewById<ImageView>(R.id.debug_icon)
            if (Config.IS_DISPLAY_COOKIE_DEBUG_ICON) {
                debugView.setVisibility(View.VISIBLE)
                debugView.setOnClickListener { _ ->
                    val currentWebViewFragment = currentWebViewFragment
                    currentWebViewFragment?.showCookieInfoDialog()
                }
            } else {
                debugView.setVisibility(View.GONE)
            }
        }
        return view
    }

    /**
     * Runs from onPause, so leaving the app while an affiliate or ad redirect page is showing
     * closes this activity instead of returning to it later.
     */
    fun checkRedirectAndFinish() {
        currentUrl?.run {
            val urlType = AppConfig.urlTypeMatcher.match(this)
            if (isRedirectPage(urlType, this)) {
                finish()
            }
        }
    }

    fun setRefreshEnabled(isEnable: Boolean) {
        binding?.swipeRefresh?.setSwipeEnabled(isEnable)
    }

    fun isRedirectPage(pageType: UrlType, url: String): Boolean {
        // && binds tighter than ||, so each type is paired with its own "redirect" substring
        // check; an AFFILIATE_REDIRECT URL without that substring returns false.
        return (pageType == UrlType.AFFILIATE_REDIRECT) && url.contains("redirect")
                || (pageType == UrlType.GOOGLE_AD_REDIRECT) && url.contains("redirect")
    }

    fun isCartPage(pageType: UrlType): Boolean {
        return pageType == UrlType.CART
    }

    fun isInAppPage(loadingUrl: String): Boolean {
        val urlType = AppConfig.urlTypeMatcher.match(loadingUrl)
        // True when the matcher's type is in passThroughTypes; onPageStarted uses this to turn
        // pull-to-refresh off for such pages.
        return UrlTypeMatcher.passThroughTypes.contains(urlType)
    }

    fun isMemberCouponRedirect(pageType: UrlType, url: String): Boolean {
        return (pageType == UrlType.MEMBER_COUPON) && url.contains("redirect")
    }

    fun isOrderDetailUrl(loadingUrl: String): Boolean {
        var result = false
        // An empty URL is reported to the crash reporter and gives false without parsing.
        if (loadingUrl.isNotEmpty()) {
            try {
                val uri = Uri.parse(loadingUrl)
                val path = uri.path ?: ""
                val targetHost = if (BuildEnvironments.current() == StagingEnvironment)
                    AppConfig.RAKUTEN_STG_DOMAIN
                else
                    "www.storefront-tw.example"
                if (uri.host == targetHost) {
                    // Prefix match on the path, so "/order/detail/123" matches, but only when the
                    // host equals the environment's storefront host.
                    if (path.startsWith("/order/detail") ||
                        path.startsWith("/order/retrieve") ||
                        path.startsWith("/order/list")) {
                        result = true
                    }
                }
            } catch (e: NullPointerException) {
                CrashReporter.getInstance().recordException(
                    Exception("isOrderDetailUrl: Uri parse NullPointerException " +
                            "occurs with url = $loadingUrl"))
            }
        } else {
            CrashReporter.getInstance().recordException(Exception("isOrderDetailUrl: url is empty"))
        }
        return result
    }

    fun isRegisterUrl(loadingUrl: String): Boolean {
        var result = false
        if (loadingUrl.isNotEmpty()) {
            try {
                val uri = Uri.parse(loadingUrl)
                val targetHost = if (BuildEnvironments.current() == StagingEnvironment)
                    "stg.login.account.storefront.example"
                else
                    "login.account.storefront.example"
                if (uri.host == targetHost) {
                    // Exact path equality, so "/sso/register/" with a trailing slash or any
                    // sub-path gives false.
                    if (uri.path == "/sso/register") {
                        result = true
                    }
                }
            } catch (e: NullPointerException) {
                CrashReporter.getInstance().recordException(
                    Exception("isRegisterUrl: Uri parse NullPointerException " +
                            "occurs with url = $loadingUrl"))
            }
        } else {
            CrashReporter.getInstance().recordException(Exception("isRegisterUrl: url is empty"))
        }
        return result
    }

    override fun onPageStarted(view: WebView?, url: String?) {
        loadingFinished = false
        // A fresh tracker for each started load; onPageUpdated tracks through it only when the
        // load completes, not on a redirect hop.
        screenTracker = ScreenTracker("Web View Screen")

        //Hide title until page is finished loading
        setScreenTitle("")

        (currentWebViewFragment as? ProgressBarWebViewFragment)?.showProgressBar()

        url?.let {
            // Pull-to-refresh is on only when the URL is none of order pages, pass-through pages
            // or the register page; for example, an order list URL disables it.
            setRefreshEnabled(!isOrderDetailUrl(it) && !isInAppPage(it) && !isRegisterUrl(it))
        }
    }

    /**
     * The first callback after onPageStarted arrives with loadingFinished still false; only
     * onPageUpdated's non-redirect branch sets it true, so only a true value here, left by a page
     * that already completed, is read as a redirect hop and the progress bar stays up.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (loadingFinished) {
            //occurs only when redirect page
            redirect = true
            (currentWebViewFragment as? ProgressBarWebViewFragment)?.showProgressBar()
        }
        // Reset unconditionally so a later onPageFinished is treated as a redirect only after
        // onPageUpdated marks completion again.
        loadingFinished = false
    }

    override fun onPageUpdated(view: WebView?, url: String?) {
        // Stored before the error-handler block so onPause's redirect check sees the newest URL
        // even if the block does not run.
        currentUrl = url
        ErrorHandler.observeUrlUpdate(view, url) { webView, updatedUrl ->
            if (!redirect) {
                loadingFinished = true
                (currentWebViewFragment as? ProgressBarWebViewFragment)?.hideProgressBar()
                screenTracker?.run {
                    // Uses the callback's url parameter, not updatedUrl; a null url still tracks,
                    // just without the URL parameter.
                    url?.let { url -> addParam("URL", UrlBuilder.encodeUrl(url)) }
                    track()
                }
            } else {
                redirect = false
            }

            setTitle(updatedUrl, webView.title)
            // True only for an ADDITIONAL_INFO view whose URL contains the fixed password-change
            // address; otherwise the block returns after setting the title.
            val handlePasswordChanged =
                (webViewType == WebViewType.ADDITIONAL_INFO) &&
                        updatedUrl.contains("https://grp01.id.storefront-jp.example/rms/nid/ppchange3")

            if (!handlePasswordChanged) return@observeUrlUpdate

            // Once set, onPause stops launching the session refresh for this activity.
            passwordChanged = true
            AnalyticsTracker.track(AnalyticsTracker.Event.SIGN_IN_INFO_SUCCESS)
        }
    }

    /**
     * Open so subclasses can resolve the fragment differently; by default it is the abstract
     * currentFragment.
     */
    open val currentWebViewFragment: BaseWebViewFragment?
        get() = currentFragment

    abstract val currentFragment: BaseWebViewFragment?

    abstract fun loadWebPage(url: String, cookies: ArrayList<String>?)

    override fun hideRefreshIndicator() {
        binding?.swipeRefresh?.setRefreshing(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Objects.toString(data)

        // Acts only on a successful result for request code 16 while showing a member coupon
        // redirect; it flags home for refresh and then leaves through the back dispatcher.
        if (requestCode == 16 &&
            resultCode == Activity.RESULT_OK
        ) {
            if (webViewType == WebViewType.MEMBER_COUPON_REDIRECT) {
                // Mark home for refresh
                needRefreshHome = true

                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        val fragment = currentWebViewFragment
        if (fragment != null) {
            val client = fragment.webViewClient
            if (client is ContentWebViewClient) {
                // Marks the navigation as user-driven on ContentWebViewClient before any back step
                // in the web view.
                client.userClicked = true
            }
            // The activity's own back handling runs only when the fragment reports that it cannot
            // go back in its web view.
            if (!fragment.canGoBackInWebView()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // The binding is attached to the view inflated by setContentView, so these two calls must
        // stay in this order.
        binding = DataBindingUtil.bind(findViewById(R.id.activity_webview_layout))
        binding?.swipeRefresh?.setOnRefreshListener(this)

        //disable fade animation when transitioning from previous screen
        overridePendingTransition(0, 0)
        val intent = intent
        if (intent != null) {
            // If webViewType is incorrectly specified, use UNDEFINED as default
            val url = intent.getStringExtra("URL")
            currentUrl = url
            // The safe cast gives null when the extra is absent or is not an ArrayList, and
            // loadWebPage receives null.
            val cookies = intent.getSerializableExtra("cookies") as? ArrayList<String>
            if (url != null) {
                // The URL outranks the intent's type extra: cart pages win first, then member
                // coupon redirects, and only then is "web_url_type" read.
                val pageType = AppConfig.urlTypeMatcher.match(url)
                if (isCartPage(pageType)) {
                    webViewType = WebViewType.CART
                    CartState.setLoading(false)
                } else if (isMemberCouponRedirect(pageType, url)) {
                    webViewType = WebViewType.MEMBER_COUPON_REDIRECT
                } else {
                    webViewType = try {
                        // A missing extra throws through !! and an unknown name throws from
                        // valueOf; both are caught and give UNDEFINED, while "CART" gives CART.
                        WebViewType.valueOf(intent.getStringExtra("web_url_type")!!)
                    } catch (e: Exception) {
                        WebViewType.UNDEFINED
                    }
                }
                // With a null URL nothing is loaded and webViewType stays null.
                loadWebPage(url, cookies)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = currentWebViewFragment
        val returnUrl = intent.getStringExtra("return_url")
        // A null or empty "return_url" is ignored; otherwise it is loaded into the current
        // fragment's existing web view rather than a new page.
        if (fragment != null && returnUrl != null && returnUrl.isNotEmpty()) {
            fragment.binding.webView.loadUrl(returnUrl)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause of an ADDITIONAL_INFO view until a password change has been seen,
        // launching MemberService.refreshSession in GlobalScope.
        if (webViewType == WebViewType.ADDITIONAL_INFO && !passwordChanged) {
            GlobalScope.launch {
                MemberService.refreshSession()
            }
        }
        screenTracker?.pause()
        checkRedirectAndFinish()
    }

    override fun onRefresh() {
        currentFragment?.refresh()
    }

    override fun onResume() {
        super.onResume()
        CartAnalytics.trackCartScreen()
    }

    override fun setScrollView(view: View) {
        binding?.swipeRefresh?.setScrollView(view)
    }

    fun setTitle(url: String, title: String?) {
        val host = Uri.parse(url).host
        // Pages on MYR_DOMAIN always get the fixed string title whatever the page reports.
        if (host != null && host == AppConfig.MYR_DOMAIN) {
            setScreenTitle(getString(R.string.web_view_title_myr))
        } else if (!TextUtils.equals(url, title)) {
            setScreenTitle(title ?: "")
        }
    }

    companion object
}
