/*
 * Hosts the home screen, which is a web view fragment that loads the configured home URL inside a
 * swipe-to-refresh layout, under a Compose header that shows the theme, the logo and the red-dot
 * indicators. During creation it either attaches to an already preloaded web view or registers a
 * listener with WebViewPreloader to hear when one is created, and then it routes any launch deep
 * link or push payload. Page callbacks from the web client show or hide the fragment's overlay and
 * discard the screen traces. A broadcast receiver that is live only between onResume and onPause
 * reloads the red dot. onNewIntent handles reload flags, deep links and notifications for an
 * instance that is already running.
 */
package com.valvilio.shopping.home

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.snapshotFlow
import com.valvilio.shopping.App
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.shopping.notification.PushType
import com.valvilio.shopping.notification.list.NotificationListActivity
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewPreloader
import auth.LoginManager
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.common.UrlConfig
import deeplink.DeepLinkRouter
import app.deeplink.UrlWebViewFragment
import environment.BuildEnvironments
import environment.ProductionEnvironment
import com.valvilio.shopping.webview.WebViewFragment
import homescreen.LayoutReadyRunnable
import homescreen.MerchantMessageListener
import home.actions.NotificationInfoReader
import home.actions.OpenChatListAction
import home.actions.OpenNotificationListAction
import homescreen.PreloadCreatedListener
import loading.LoadingIndicator
import webview.urlloading.BaseFragment
import shop.navigation.NavigableActivity
import com.valvilio.shopping.notification.model.NotificationInfo as PushNotificationInfo
import home.actions.OpenSearchBarAction
import app.topbar.AppTopColors
import topbar.HomeHeaderBar
import app.tracking.AnalyticsTracker2
import app.tracking.ScreenTrace
import web.HomeWebAction
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URISyntaxException

/**
 * The activity implements the refresh, scroll, page-load and page-visible callbacks itself, so it
 * passes itself as the listener to the swipe layout, the preload client and the preloaded web
 * view.
 */
class HomeActivity : NavigableActivity(), LoadingIndicator, RakutenSwipeRefreshLayout.OnRefreshListener,
    RakutenSwipeRefreshLayout.ScrollViewListener, BaseWebViewClient.PageLoadListener, UrlTransformerWebView.PageVisibleListener {

    /**
     * Assigned in onCreate after setContentView. Both setScrollView and onLayoutReady use it, so
     * calling either before then throws UninitializedPropertyAccessException.
     */
    private lateinit var swipeLayout: RakutenSwipeRefreshLayout

    /**
     * Supplies the notification loading and the red-dot state. The receiver, onResume and the
     * header all drive it.
     */
    private val homeViewModel: NotificationIconViewModel by viewModels()
    /**
     * Its themeConfigState is read both by the header's Compose content and by the collector in
     * onCreate that recolours the header.
     */
    private val userViewModel: ThemeViewModel by viewModels()

    /**
     * True between the POST_NOTIFICATIONS request and its result. While it is set, onPause leaves
     * the traces running, because the system permission dialog pauses this activity.
     */
    private var permissionRequested = false

    /**
     * Kept so that onDestroy removes exactly the listener that onCreate added. It stays null when
     * the preloaded context wrapper already existed.
     */
    private var stickyButtonsListener: PreloadCreatedListener? = null

    /**
     * Both traces are created only on a plain launch. Each one is discarded and nulled on its
     * first page callback, so later pages leave it alone. Any trace that remains is stopped in
     * onPause.
     */
    private var homeTrace: ScreenTrace? = null
    private var entireContentsTrace: ScreenTrace? = null

    /**
     * Only non-production builds with the affiliate debug toast setting inspect the query keys.
     * Every path then opens the URL through DeepLinkRouter.
     */
    fun checkAffiliateLink(url: String?) {
        if (BuildEnvironments.current() !is ProductionEnvironment && ShopSettings.displayAffiliateDebugToast && url != null && url.isNotEmpty()) {
            val paramsKeys = mutableSetOf<String>()
            try {
                // A URL without a query yields an empty string. It splits to a single empty item,
                // which dropLastWhile removes, so no keys are collected.
                val query = URI(url).query ?: ""
                for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
                    // A parameter without "=" counts as a key in full, so "pr=1&ts" yields the
                    // keys pr and ts.
                    val key = param.substringBefore("=")
                    paramsKeys.add(key)
                }
            } catch (e: URISyntaxException) {
                // After a parse failure the key set stays empty, so all three keys count as
                // missing and only the log line is written.
                e.printStackTrace()
            }

            val requiredParams = listOf("pr", "aff_click_id", "ts")
            val missParams = requiredParams.filter { param -> !paramsKeys.contains(param) }

            if (missParams.isNotEmpty()) {
                // The toast appears only for a partial set. For example, "pr=1&ts=2" is missing
                // [aff_click_id], and 1 < 3 shows the toast. A URL with no query is missing all 3
                // and is only logged.
                if (missParams.size < requiredParams.size) {
                    Log.d(TAG, "checkAffiliateLink: Some parameters are missing: " + missParams.joinToString(", "))

                    Toast.makeText(
                        App.instance,
                        "Some Affiliate parameters are missing: " + missParams.joinToString(", "),
                        Toast.LENGTH_LONG,
                    )
                        .show()
                } else {
                    Log.d(TAG, "checkAffiliateLink: All parameters are missing.")
                }
            } else {
                Log.d(TAG, "checkAffiliateLink: All parameters are present.")
            }
        }

        DeepLinkRouter.open(this, url!!)
    }

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reload the red dot only
     * while the activity is resumed.
     */
    private val pnpMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            homeViewModel.loadRedDot()
        }
    }

    /**
     * Chat pushes open the chat list, after login if needed. A merchant message with an rid
     * requests the merchant's message list. Anything else, including a missing payload, opens the
     * shopper notification list.
     */
    fun handleNotificationIntent(notificationIntent: Intent) {
        val notificationGroupName = notificationIntent.getStringExtra("messageType")
        val notificationInfo: PushNotificationInfo? = notificationIntent.getParcelableExtra("notification_info")
        if (notificationInfo != null) {
            if (notificationInfo.pushType == PushType.CHAT_MSG_FROM_MERCHANT || notificationInfo.pushType == PushType.CHAT_MSG_FROM_SHOPPER) {
                var nextIntent: Intent? = null
                when (notificationInfo.pushType) {
                    PushType.CHAT_MSG_FROM_MERCHANT,
                    PushType.CHAT_MSG_FROM_SHOPPER,
                    -> {
                        // Copies the incoming intent so that its extras, including the payload,
                        // reach ChatListActivity.
                        nextIntent = Intent(notificationIntent)
                        nextIntent.setClass(this, ChatListActivity::class.java)
                        // CLEAR_TOP with SINGLE_TOP reuses a chat list already on the back stack
                        // instead of stacking another one.
                        nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    else -> {}
                }
                // Only the two chat types reach this point, so nextIntent is always set here
                // before it is started or handed to login.
                if (LoginManager.isLoggedIn()) {
                    startActivity(nextIntent)
                } else {
                    Log.d(TAG, "Open a Chat Push, but app isn't logged in.")
                    // A user who is not logged in is sent to login, with the chat intent handed to
                    // LoginManager instead of being started here.
                    LoginManager.startLogin(
                        this@HomeActivity,
                        nextIntent,
                        4,
                    )
                }
                // A chat push ends here, so the merchant and list fallbacks below apply
                // only to other types or a missing payload.
                return
            }
            // TextUtils.isEmpty is true for null, so passing this check guarantees that the rid!!
            // below is non-null.
            if ("merchant" == notificationGroupName && !TextUtils.isEmpty(notificationInfo.rid)) {
                PushNotificationManager.requestMessageListPublish(
                    notificationInfo.rid!!,
                    MerchantMessageListener(this, notificationIntent),
                )
                return
            }
        }

        // Fallback for a missing payload or a non-chat type without a merchant rid: open the
        // shopper notification list.
        val notificationType = NotificationListActivity.NotificationType.SHOPPER
        val notificationListActivityIntent = Intent(notificationIntent)
        notificationListActivityIntent.setClass(this@HomeActivity, NotificationListActivity::class.java)
        // Every fallback opens the SHOPPER view, whatever the messageType was.
        notificationListActivityIntent.putExtra("view_type", notificationType)
        notificationListActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(notificationListActivityIntent)
    }

    override fun onUrlLoading() {
    }

    /**
     * Only the first visible page discards the trace. Because the field is then null, later calls
     * do nothing.
     */
    override fun onPageVisible() {
        if (homeTrace != null) {
            homeTrace!!.discardTrace()
            homeTrace = null
        }
    }

    /**
     * Fires from the swipe gesture and from onResume when pendingRefresh is set. A fragment that
     * is not a BaseFragment is not refreshed.
     */
    override fun onRefresh() {
        val webViewFragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container)
        if (webViewFragment is BaseFragment) {
            webViewFragment.refresh()
        }
    }

    /**
     * The whole-contents trace ends at the first load, and each load hides the overlay that
     * onPageStarted may have shown.
     */
    override fun onPageLoaded(webView: WebView, url: String?) {
        val webViewFragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container)
        if (entireContentsTrace != null) {
            entireContentsTrace!!.discardTrace()
            entireContentsTrace = null
        }
        if (webViewFragment is WebViewFragment) {
            val overlayView = webViewFragment.overlayView
            overlayView?.visibility = View.GONE
        }
    }

    override fun onPageStarted(url: String?) {
        val webViewFragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container)
        if (webViewFragment is WebViewFragment) {
            // The home page fragment keeps its overlay hidden while loading.
            if (webViewFragment !is UrlWebViewFragment) {
                val overlayView = webViewFragment.overlayView
                overlayView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Posting queues LayoutReadyRunnable on the view's message queue instead of running it inline
     * in this callback.
     */
    override fun onLayoutReady() {
        swipeLayout.post(LayoutReadyRunnable(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Notification loading starts before any view exists. The view models are lazy, so the
        // first access here creates them.
        PushNotificationManager.ensureRegisterJob()

        homeViewModel.loadNotifications()

        // Check if launch from DeepLink
        val urlFromOutside = intent?.getStringExtra("outside_deeplink")
        // On API 33 and above, the payload is read through NotificationInfoReader. Below that, it
        // is read directly from the notification_info extra.
        val notificationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.let { NotificationInfoReader.read(it) as PushNotificationInfo? }
        } else {
            intent?.getParcelableExtra<PushNotificationInfo>("notification_info")
        }

        // A launch that routes to a deep link or a notification starts no home trace, so onPause
        // has nothing to stop for it.
        if (urlFromOutside == null && notificationInfo == null) {
            homeTrace = ScreenTrace("Home Screen")
            entireContentsTrace = ScreenTrace("Home Screen - Entire Contents")
        }

        // The first home activity to see a preload client that needs a listener claims it.
        // Clearing needsListener makes later instances skip this step.
        val preloadClient = WebViewPreloader.preloadClient
        if (preloadClient != null && preloadClient.needsListener) {
            preloadClient.setPageLoadListener(this)
            preloadClient.needsListener = false
        }

        // An existing context wrapper means a web view was already preloaded, so it is rebound to
        // this activity. Otherwise a PreloadCreatedListener waits for the preload, and onDestroy
        // removes it.
        val contextWrapper = WebViewPreloader.contextWrapper
        if (contextWrapper != null) {
            contextWrapper.setBaseContext(this)
            val webView = WebViewPreloader.getPreloadedWebView(this)
            webView?.onPageVisibleListener = this@HomeActivity
        } else {
            val listener = PreloadCreatedListener(this, this)
            stickyButtonsListener = listener
            Log.d(
                WebViewPreloader.TAG,
                "registerPreloadCreatedListener() called with: stickyButtonsListener = [$listener]",
            )
            WebViewPreloader.listeners.add(listener)
        }

        // Must run before the findViewById calls for the header and swipeLayout.
        setContentView(R.layout.activity_home)

        this.showHeaderFlag()

        lifecycleScope.launch {
            // repeatOnLifecycle restarts the collection on each start and cancels it on stop.
            // snapshotFlow emits whenever the theme value read here changes, and a null config
            // counts as light.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                snapshotFlow { userViewModel.themeConfigState.value }.collect { user ->
                    val isDark = user?.isDark() ?: false

                    val headerColor = if (isDark) {
                        AppTopColors.dark
                    } else {
                        AppTopColors.light
                    }
                    // Stores the chosen background resource in the headerColorRes property, which
                    // is then applied to the header below.
                    headerColorRes = headerColor.backgroundColorRes

                    setTheme(isDark)

                    // The header may not be inflated yet, so a missing view is skipped and only
                    // the theme is set.
                    val headerView: View? = findViewById(R.id.home_header_container)
                    headerView?.setBackgroundColor(getColor(headerColorRes))
                }
            }
        }

        swipeLayout = findViewById(R.id.home_swipe_layout)
        swipeLayout.setOnRefreshListener(this)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val apiHost = UrlConfig.homeUrl

        val fragment = UrlWebViewFragment()
        val args = Bundle()
        args.putString("URL", apiHost)
        fragment.arguments = args

        // If a fragment with this tag is already present, for example one restored by the
        // FragmentManager after recreation, it is replaced. Otherwise the new home fragment is
        // added.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            transaction.add(R.id.home_fragment_container, fragment, TAG)
        } else {
            transaction.replace(R.id.home_fragment_container, fragment, TAG)
        }

        transaction.show(fragment)
        transaction.commit()

        // No routing happens while a login is in progress. A non-empty deep link takes priority
        // over a notification, and a notification needs a non-empty message.
        if (!LoginManager.isLoginInProgress) {
            if (urlFromOutside != null && urlFromOutside.isNotEmpty()) {
                checkAffiliateLink(urlFromOutside)
            } else if (notificationInfo != null && notificationInfo.message.isNotEmpty()) {
                intent?.let { handleNotificationIntent(it) }
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request is made only
        // when it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionRequested = true
                ActivityCompat.requestPermissions(this, permission, REQUEST_CODE_NOTIFICATION_PERMISSION)
            }
        }
    }

    /**
     * Removing the listener stops WebViewPreloader.listeners from keeping a reference to this
     * destroyed activity's listener.
     */
    override fun onDestroy() {
        stickyButtonsListener?.let {
            Log.d(
                WebViewPreloader.TAG,
                "unregisterPreloadCreatedListener() called with: stickyButtonsListener = [$it]",
            )
            WebViewPreloader.listeners.remove(it)
        }
        super.onDestroy()
    }

    /**
     * For a running instance the checks go in this order: banner reload, home reload, deep link,
     * then notification. Only the first match runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val urlFromOutside = intent.getStringExtra("outside_deeplink")

        // Reload banners
        if (intent.getBooleanExtra("refresh_banner_flag", false)) {
            // A banner reload swaps in a fresh UrlWebViewFragment for the home URL, so the page
            // loads from scratch.
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val apiHost = UrlConfig.homeUrl

            val fragment = UrlWebViewFragment()
            val args = Bundle()
            args.putString("URL", apiHost)
            fragment.arguments = args
            transaction.replace(R.id.home_fragment_container, fragment, TAG)
            transaction.commit()
        } else if (intent.getBooleanExtra("refresh_home_flag", false)) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment = fragmentManager.findFragmentById(R.id.home_fragment_container)
            if (fragment != null) {
                // Detaching and reattaching recreates the fragment's view.
                transaction.detach(fragment)
                transaction.attach(fragment)
            }
            transaction.commit()
        } else if (urlFromOutside != null && !urlFromOutside.isEmpty()) {
            checkAffiliateLink(urlFromOutside)
        } else if (intent.hasExtra("notification_info")) {
            handleNotificationIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(pnpMessageReceiver)
        // Only traces that have not been discarded remain non-null, so only those are stopped.
        // Nothing is stopped while the permission dialog is pending.
        if (!permissionRequested) {
            if (homeTrace != null) {
                homeTrace!!.stopTrace()
            }
            if (entireContentsTrace != null) {
                entireContentsTrace!!.stopTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_NOTIFICATION_PERMISSION -> {
                // Clearing the flag lets the next onPause stop the traces again.
                permissionRequested = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker2.trackPage(AnalyticsTracker2.Page.TOP, "app-top")
        homeViewModel.refreshNotificationState()

        // Register PNP Message broadcast handler.
        val intentFilter = IntentFilter("new_pnp_message_broadcast_intent")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        registerReceiver(pnpMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)

        // pendingRefresh is shared on NavigableActivity. The first home activity to resume
        // consumes it and refreshes the page once.
        if (NavigableActivity.pendingRefresh) {
            NavigableActivity.pendingRefresh = false
            onRefresh()
        }
    }

    override fun getTitleText(): String? {
        return null
    }

    /**
     * Forwards to swipeLayout, so onCreate must already have assigned it.
     */
    override fun setScrollView(view: View) {
        swipeLayout.setScrollView(view)
    }

    /**
     * The Compose header reads themeConfigState on each recomposition, so theme and logo changes
     * redraw it. Each red dot shows false until its LiveData has a value.
     */
    override fun createHeaderView(parent: ViewGroup?): View {
        val headerView = layoutInflater.inflate(R.layout.header_home, parent, false)

        val composeView = headerView.findViewById<ComposeView>(R.id.home_header_compose)
        composeView.setContent {
            val themeConfig = userViewModel.themeConfigState

            val isDark = themeConfig.value?.isDark() ?: false
            val logoIcon = themeConfig.value?.topHeaderImageUrl

            HomeHeaderBar(
                isDark,
                logoIcon,
                homeViewModel.shouldShowNotificationRedDot.observeAsState(false),
                remember(this@HomeActivity) { OpenSearchBarAction(this@HomeActivity) },
                FirebaseChatManager.showRedDotAtIcon.observeAsState(false),
                remember(this@HomeActivity) { OpenNotificationListAction(this@HomeActivity, intent) },
                remember(this@HomeActivity) { OpenChatListAction(this@HomeActivity) },
                remember(this@HomeActivity) { HomeWebAction(this@HomeActivity, 1) },
            )
        }

        // Runs once per header creation. After that, the receiver and the view model keep the dot
        // current.
        homeViewModel.loadRedDot()

        return headerView
    }

    companion object Launcher {
        private const val TAG = "HomeActivity"
        const val DEFAULT_FLAGS = 0
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 3

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            (context as Activity).finish()
        }
    }
}
