/*
 * Shows a web page inside a swipe-to-refresh layout by hosting one BookmarkHostFragment, which is
 * found by the tag "BookmarkHostFragment" both when it is added and when back is pressed. onCreate
 * registers the back handling, adds or attaches the fragment, and wires the refresh layout. The
 * layout's callbacks then reach the activity: setScrollView forwards the scrolled view, and
 * onPageLoaded ends the refreshing state. Back first steps through the WebView history and only
 * then falls through to the default behaviour.
 */
package com.valvilio.shopping.wishlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import bookmark.BookmarkHostFragment
import bookmark.BookmarkIconClickListener
import bookmark.BookmarkRefreshListener
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.webview.BaseWebViewClient
import app.bookmark2.AppConfig
import app.debugsettings.DebugSettings
import app.debugsettings.DebugSettingsHolder
import shop.navigation.NavigableActivity
import app.tracking.AnalyticsTracker

class WishListActivity : NavigableActivity(), RakutenSwipeRefreshLayout.ScrollViewListener,
    BaseWebViewClient.PageLoadListener {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)

        // Bound to this activity's lifecycle and enabled from the start, so it takes back presses
        // before the default handling.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val bookmarkHostFragment = findBookmarkFragment()
                    if (bookmarkHostFragment != null) {
                        val bookmarkWebViewClient = bookmarkHostFragment.webViewClient

                        val bookmarkWebView = bookmarkHostFragment.binding.webView
                        // Going back in the WebView needs both history and the client's handleUrl
                        // to agree. Because of short-circuiting, handleUrl is called only when
                        // canGoBack is true.
                        if (bookmarkWebView.canGoBack() && bookmarkWebViewClient
                            .handleUrl(bookmarkHostFragment.hostActivity, bookmarkWebView)
                        ) {
                            bookmarkWebView.goBack()
                            return
                        }
                    }
                    // The callback must be disabled before dispatching again. Otherwise
                    // onBackPressed would call this same callback and loop instead of reaching the
                    // default handling.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            },
        )

        // Falls back to AppConfig.BOOKMARK_URL when the intent is null or has no "BookmarkURL"
        // extra.
        val bookmarkUrl: String = intent?.getStringExtra("BookmarkURL") ?: AppConfig.BOOKMARK_URL
        val bookmarkHostFragment: BookmarkHostFragment = BookmarkHostFragment.getInstance(bookmarkUrl)
        val ft = supportFragmentManager.beginTransaction()

        // The fragment is added only when none with this tag exists, so a recreated activity does
        // not stack a second one in main_content.
        if (supportFragmentManager.findFragmentByTag("BookmarkHostFragment") == null) {
            ft.add(R.id.main_content, bookmarkHostFragment, "BookmarkHostFragment")
        } else {
            ft.attach(bookmarkHostFragment)
        }

        // commit is asynchronous, so findBookmarkFragment can still return null until the
        // transaction runs.
        ft.commit()

        val refreshLayout = findViewById<ConditionSwipeRefreshLayout>(R.id.swipe_layout)
        if (refreshLayout != null) {
            // Turns the condition on unless it is already true.
            if (true != refreshLayout.conditionEnabled) {
                refreshLayout.conditionEnabled = true
            }
            val refreshListener = BookmarkRefreshListener(this)
            refreshLayout.setOnRefreshListener(refreshListener)
        }
    }

    override fun onPageStarted(url: String?) {}

    /**
     * Clears any refreshing state a swipe started once a page finishes loading. Nothing happens if
     * the layout is absent.
     */
    override fun onPageLoaded(view: WebView, url: String?) {
        findViewById<ConditionSwipeRefreshLayout>(R.id.swipe_layout)?.let { swipeRefreshLayout ->
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "wishlist")
    }

    override fun onUrlLoading() {}

    /**
     * The refresh layout receives the scrolled view from here, and the call does nothing when
     * R.id.swipe_layout is missing.
     */
    override fun setScrollView(view: View) {
        val refreshLayout = findViewById<ConditionSwipeRefreshLayout>(R.id.swipe_layout)
        if (refreshLayout != null) {
            refreshLayout.setScrollView(view)
        }
    }

    /**
     * Inflated without attaching to parent so the caller places it. The debug settings decide how
     * the icon shows and route its clicks.
     */
    override fun createHeaderView(parent: ViewGroup?): View {
        val headerViewLayout: View =
            LayoutInflater.from(this).inflate(R.layout.header_layout, parent, false)
        val debugSettings: DebugSettings = DebugSettingsHolder.settings
        val headerIcon: ImageView = headerViewLayout.findViewById(R.id.header_icon)
        debugSettings.showIcon(headerIcon, BookmarkIconClickListener(this))

        return headerViewLayout
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.com_shopping_bookmark_title)
    }

    /**
     * Returns null when no fragment has the tag or it is of another type, so callers must check.
     */
    fun findBookmarkFragment(): BookmarkHostFragment? {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("BookmarkHostFragment")
        return if (fragment is BookmarkHostFragment) fragment else null
    }
}
