/*
 * Wraps each subclass screen in a shared frame that holds a toolbar header, a banner and a Compose
 * bottom tab bar. setContentView inflates the frame and puts the screen's layout inside it. It
 * then swaps in the header from createHeaderView, records the active tab in CurrentTabTracker and
 * composes BottomTabs, which redraws when the cart badge count or showHeaderFlag changes.
 * TabClickListener turns tab taps into analytics events and activity launches, and the two header
 * listeners handle back and title taps. setToolbarTitle and hideBanner work only after
 * setContentView has stored the toolbar and banner views.
 */
package shop.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark2.AppHelper
import app.bookmark2.BaseActivity
import app.cart.CartBadge
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.ui.ActionCallback
import app.ui.BottomTabs
import com.valvilio.shopping.common.ui.TabType
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.ranking.RankingActivity
import kotlinx.coroutines.launch

/**
 * Base class for main navigation activities. Renders the compose bottom tab bar VIA composeview
 * @see BottomTabs
 */
@SuppressLint("Registered")
abstract class NavigableActivity : BaseActivity() {

    /**
     * Both views stay null until setContentView runs, so hideBanner and setToolbarTitle do nothing
     * if called earlier.
     */
    private var bannerView: View? = null
    private var toolbar: Toolbar? = null
    /**
     * Observed by the composed tab bar; setNavigationEnabled and showHeaderFlag write to it.
     */
    private val showHeaderFlag = MutableLiveData(true)
    private val tabListener = TabClickListener()

    /**
     * Flag read by the tab listener when a tab is selected.
     */
    companion object {
        var tabChangeGuard = false

        /** Set when the member logs in or out; the next resumed Home reloads its page. */
        var pendingRefresh = false
    }

    /** The colour resource of the header's background; Home sets it from its theme. */
    var headerColorRes: Int = R.color.white_color

    /**
     * Every activity that extends NavigableActivity should call this method upon Init
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        val navigableView = layoutInflater.inflate(R.layout.layout_navigable_header, null) as ViewGroup
        val contentView = layoutInflater.inflate(layoutResID, null)
        toolbar = navigableView.findViewById(R.id.toolbar)
        val frameLayout = navigableView.findViewById<ViewGroup>(R.id.content_frame)
        // The screen's layout goes in at index 0, behind any other children that content_frame
        // declares.
        frameLayout.addView(contentView, 0)

        val actionBar = supportActionBar
        val headerView = createHeaderView(navigableView)
        bannerView = navigableView.findViewById(R.id.imgBanner)
        var titleBar: TextView? = null
        // A subclass that returns no header gets no toolbar at all, and the action bar setup below
        // is skipped.
        if (headerView == null && toolbar != null) {
            toolbar?.visibility = View.GONE
        } else {
            headerView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Clears whatever the toolbar layout held, so the header view is its only child.
            toolbar?.let { toolbar ->
                toolbar.removeAllViews()
                toolbar.addView(headerView, 0)
            }
            headerView?.findViewById<ImageView>(R.id.back)
                ?.setOnClickListener(HeaderBackClickListener(this))
            titleBar = headerView?.findViewById<TextView>(R.id.tvToolbarTitle)

            // The default getTitleText returns null, so with the default header the toolbar is
            // hidden unless a subclass supplies a title.
            titleBar?.let { title ->
                val text = getTitleText()
                if (text != null) {
                    title.text = text
                } else {
                    toolbar?.visibility = View.GONE
                }
                title.setOnClickListener(HeaderTitleClickListener())
            }

            // Turns off the action bar's own title, home and up displays so only the custom header
            // shows.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setHomeButtonEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayShowCustomEnabled(true)
            }
        }
        super.setContentView(navigableView)
        // Runs before the tab bar is composed, because BottomTabs reads the current tab when it is
        // first drawn.
        CurrentTabTracker.updateCurrentTab(this)

        val composeView = navigableView.findViewById<ComposeView>(R.id.bottom_tabs)
        composeView.setContent {
            // observeAsState makes the composable redraw whenever the cart count or the flag
            // changes.
            val countLiveState = CartBadge.countLiveDataRef.observeAsState()
            val count by remember { countLiveState }
            val showHeaderLiveState = showHeaderFlag.observeAsState()
            val showHeader by remember { showHeaderLiveState }
            // The flag starts true; only setNavigationEnabled(false) hides the tabs.
            if(showHeader == true){
                // The selected tab is passed by its ordinal in TabType, and a null cart count
                // becomes an empty string.
                BottomTabs(CurrentTabTracker.currentTab.ordinal, count ?: "", tabListener)
            }
        }
    }

     /**
     * Callback for onClick events for the compose bottom tabs
     */
    inner class TabClickListener : ActionCallback {
        override fun onAction(tab: TabType){
            val activity = this@NavigableActivity

            // Every tab except browsing history also records a page view named after its tabId.
            if (tab != TabType.BROWSING_HISTORY) {
                AnalyticsTracker2.trackPage("app-tab:${tab.tabId}")
            }

            when (tab) {
                TabType.HOME -> {
                    AnalyticsTracker.log("bar_top_page", null)
                    // Tapping Home while on Home only logs the event; from any other screen it
                    // restarts to Home with no transition animation.
                    if (activity !is HomeActivity) {
                        AppHelper.restartToHome(activity)
                        activity.overridePendingTransition(0,0)
                    }
                }
                TabType.RANKING -> {
                    AnalyticsTracker.log("bar_ranking", null)

                    val intent = Intent(activity, RankingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtra("TAB_TYPE", 1)
                    activity.startActivity(intent)
                }
                TabType.CART -> {
                    AnalyticsTracker.log(
                        eventName = "view_cart",
                        params = hashMapOf("group" to "bar_cart")
                    )
                    AppHelper.openCart(activity)
                }
                TabType.BROWSING_HISTORY -> {
                    AnalyticsTracker.log("bar_browsing_history", null)

                    val intent = Intent(activity, BrowsingHistoryActivity::class.java)
                    intent.putExtra("TAB_TYPE", 3)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.startActivity(intent)
                }
                TabType.MORE -> {
                    AnalyticsTracker.log("bar_member", null)
                    val intent = Intent(activity, MoreActivity::class.java)
                    intent.putExtra("TAB_TYPE", 4)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * When an existing instance receives a new intent, the tab is recorded again, because onCreate
     * and setContentView do not run again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        CurrentTabTracker.updateCurrentTab(this)
    }

    /**
     * The code runs in a coroutine tied to this activity's lifecycle: it loads the flags first,
     * then hands them the intent. Afterwards every screen except More and Home finishes without
     * animation. This method is final, so subclasses cannot change this order.
     */
    final override fun redirectAndFinish() {
        lifecycleScope.launch {
            FeatureFlags.load()
            FeatureFlags.handleIntent(this@NavigableActivity, intent, 4)
            if (this@NavigableActivity !is MoreActivity && this@NavigableActivity !is HomeActivity) {
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    /** Shows the bottom tab bar, which is composed only while the flag is set. */
    fun showHeaderFlag() {
        // Has the same effect as setNavigationEnabled(true).
        showHeaderFlag.value = true
    }

    /** Shows or hides the bottom tab bar. */
    fun setNavigationEnabled(enabled: Boolean) {
        showHeaderFlag.value = enabled
    }

    /** The status bar in the header's colour, with dark icons over a light header. */
    fun setTheme(isDark: Boolean) {
        // The colour comes from headerColorRes when this is called, so set that field first.
        // isDark false turns the status bar icons dark.
        window.statusBarColor = getColor(headerColorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDark
    }

    open fun getTitleText(): String? {
        return null
    }

    open fun createHeaderView(parentView: ViewGroup?): View? {
        return LayoutInflater.from(this).inflate(R.layout.layout_toolbar_header, parentView, false)
    }

    fun setToolbarTitle(title: String) {
        // A title containing "http" is ignored, so a raw link never replaces the current header
        // text.
        if (!title.contains("http")) {
            toolbar?.findViewById<TextView>(R.id.tvToolbarTitle)?.let {
                it.text = title
            }
        }
    }

    fun hideBanner() {
        bannerView?.visibility = View.GONE
    }
}

class HeaderBackClickListener(
    val activity: Activity
): View.OnClickListener {
    override fun onClick(v: View?) {
        // When this activity is the task root, back restarts at Home instead of finishing the last
        // screen in the task.
        if (activity.isTaskRoot) {
            AppHelper.restartToHome(v!!.context)
        } else {
            activity.finish()
        }
    }
}

class HeaderTitleClickListener(): View.OnClickListener {
    override fun onClick(v: View?) {
        //scroll to top
        try {
            // Records a "<tabId>:top" page view for the current tab before scrolling.
            AnalyticsTracker2.trackPage("${CurrentTabTracker.currentTab.tabId}:top")

            // A screen without rvProducts gives a null view, and the exception from calling it is
            // caught below. A layout manager that is not linear is passed over and nothing
            // scrolls.
            val rv = (v!!.context as Activity).findViewById<RecyclerView>(R.id.rvProducts)
            (rv.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(0, 0)
        } catch (e: Exception) {
            // Ignored when the screen has no product list
        }
    }
}
