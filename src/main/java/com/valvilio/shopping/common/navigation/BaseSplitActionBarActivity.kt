/*
 * Wraps every subclass layout in a shared parent layout that holds a toolbar and a Compose bottom
 * tab bar. setContentView inserts the subclass view into flContentParent, builds the toolbar
 * through setupActionBar, reports the activity to NavigationStateMachine, and then composes the
 * bottom bar from that machine's state, the cart count and bottomBarVisible. Tab taps go through
 * tabSelectListener to navigateToTab, which sends tracking events and starts the matching screen.
 * The toolbar, bottom-line and child-view helpers only work after setContentView has run.
 */
package com.valvilio.shopping.common.navigation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.cart.CartBadgeManager
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.ui.OnBottomTabSelectListener
import com.valvilio.shopping.common.ui.TabType
import com.valvilio.shopping.common.ui.bottomNavigationView
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.memberservice.MemberService
import com.valvilio.shopping.ranking.RankingActivity
import com.valvilio.shopping.search.SearchIntents
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.autocomplete.SearchSuggestActivity
import java.util.HashMap
import kotlinx.coroutines.launch
import com.valvilio.shopping.common.tracking.GATrackingService
import sa.Analytics
import sa.AnalyticsTracker

/**
 * Base action bar activity is used for setting the top/bottom tab bars
 */
abstract class BaseSplitActionBarActivity : BaseActivity() {

    /**
     * Set in setContentView from the parent layout. It holds the view from inflateToolbarLayout
     * once setupActionBar runs.
     */
    private var toolbar: Toolbar? = null
    private var actionBarBottomLine: View? = null
    /**
     * Starts true, so the bottom bar shows until a subclass hides it. The composable treats a null
     * value as hidden.
     */
    private var bottomBarVisible = MutableLiveData<Boolean>(true)

    /**
     * Forwards every bottom-bar tap to navigateToTab, including a tap on the tab that is already
     * shown.
     */
    private val tabSelectListener: OnBottomTabSelectListener = object : OnBottomTabSelectListener {
        override fun onTabSelected(tabType: TabType) {
            navigateToTab(tabType)
        }
    }

    /**
     * By default, search opens the suggest screen in global mode. Subclasses override this to
     * change the search scope.
     */
    open fun createSearchIntent(): Intent {
        return SearchIntents.SearchIntentBuilder()
                .build(this, SearchMode.Global.instance,
                       SearchSuggestActivity::class.java)
    }

    /**
     * Replaces the subclass layout with a wrapper: the subclass layout goes inside
     * flContentParent, and the toolbar and bottom bar come from the parent layout.
     */
    override fun setContentView(layoutResID: Int) {
        val parent = layoutInflater.inflate(R.layout.uly_activity_parent,
                null) as ViewGroup
        // Inflated without a parent, so the layout_ attributes on its root are dropped. addView
        // then gives it the default params of contentParent.
        val view = layoutInflater.inflate(layoutResID, null)

        toolbar = parent.findViewById(R.id.actionBarMain)
        val contentParent = parent.findViewById<ViewGroup>((R.id.flContentParent))
        // Index 0 is what getChildView and getContentViewBinding read back later.
        contentParent.addView(view, 0)
        setupActionBar(parent)
        super.setContentView(parent)
        // Runs before setContent below, so the state ordinal that the bottom bar reads already
        // reflects this activity.
        NavigationStateMachine.INSTANCE.navigateBy(this)

        parent.findViewById<ComposeView>(R.id.bottom_tab_layout_id).setContent {
            // remember holds on to the first State object. Its value still follows the LiveData.
            val cartCount = CartBadgeManager.getCartCountString().observeAsState().let { remember { it } }
            val isVisible = bottomBarVisible.observeAsState().let { remember { it } }
            if (isVisible.value == true) {
                bottomNavigationView(
                    NavigationStateMachine.INSTANCE.state.ordinal,
                    cartCount.value ?: "",
                    tabSelectListener)
            }
        }
    }

    /**
     * Returning null hides the toolbar and skips the search, title and action bar setup. The view
     * is inflated against the parent only for its layout params, and then moved into the toolbar.
     */
    open fun inflateToolbarLayout(contentView: ViewGroup): View? {
        return LayoutInflater.from(this).inflate(R.layout.toolbar_common, contentView, false)
    }

    private fun setupActionBar(contentView: ViewGroup) {
        val actionBar = supportActionBar
        val actionView = this.inflateToolbarLayout(contentView)
        // Looked up before the early return, so setActionBarBottomLineVisibility still works when
        // the toolbar is hidden.
        actionBarBottomLine = contentView.findViewById(R.id.actionbar_bottom_line)

        if (actionView == null && toolbar != null) {
            toolbar!!.visibility = View.GONE
            return
        }
        actionView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        toolbar?.let { bar ->
            bar.removeAllViews()
            // Clearing the toolbar first leaves the custom view as its only child.
            bar.addView(actionView, 0)
        }

        actionView?.findViewById<ImageView>(R.id.common_search_view)?.setOnClickListener { onSearchClick(it) }

        // If getCustomTitle returns null, which is the default, the whole toolbar is hidden, not
        // just the title. For example, a subclass that does not override it gets no visible
        // toolbar even though the layout was inflated.
        val textView = actionView?.findViewById<TextView>(R.id.common_title_view)
            ?.apply {
                this@BaseSplitActionBarActivity.getCustomTitle()?.let {
                    this.text = it
                } ?: run {
                    toolbar?.visibility = View.GONE
                }
                setOnClickListener { onTitleClick(it) }
            }

        // supportActionBar was read at the start of this method, so these flags apply only if an
        // action bar already existed then.
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowCustomEnabled(true)
        }
    }

    private fun navigateToTab(tabType: TabType) {
        // Browsing history is kept out of AnalyticsTracker, but it still sends its GA event below.
        if (tabType != TabType.BROWSING_HISTORY) {
            AnalyticsTracker.trackTabSelected(tabType)
        }
        when (tabType) {
            TabType.HOME -> {
                GATrackingService.setTrackEvent("bar_top_page")
                // No_action when page is already same
                if (this !is HomeActivity) {
                    // Tapping Home while already on HomeActivity only sends the GA event.
                    GMUtils.restartHome(this)
                    overridePendingTransition(0, 0)
                }
            }
            TabType.RANKING -> {
                GATrackingService.setTrackEvent("bar_ranking")
                startActivity(Intent(this, RankingActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    // The ordinal of the chosen tab goes out as TAB_TYPE, so reordering TabType
                    // changes the value that is sent.
                    putExtra("TAB_TYPE", TabType.RANKING.ordinal)
                })
            }
            // Unlike the other tabs, the cart event carries an extra group parameter.
            TabType.CART -> {
                GATrackingService.setTrackEvent(
                    "view_cart", HashMap<String, String>().apply { put("group", "bar_cart") })
                GMUtilsK.openCartFromApp(this)
            }
            TabType.BROWSING_HISTORY -> {
                GATrackingService.setTrackEvent("bar_browsing_history")
                startActivity(
                    Intent(this, BrowsingHistoryActivity::class.java).apply {
                        putExtra("TAB_TYPE", TabType.BROWSING_HISTORY.ordinal)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    },
                )
            }
            TabType.MORE -> {
                GATrackingService.setTrackEvent("bar_member")
                startActivity(
                    Intent(this, MoreActivity::class.java).apply {
                        putExtra("TAB_TYPE", TabType.MORE.ordinal)
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    },
                )
            }
        }
    }

    open fun getCustomTitle(): String? = null

    private fun onSearchClick(v: View) {
        // Only RankingActivity tags the search source before launching.
        if (this is RankingActivity) {
            Analytics.trackSearchSource("ranking")
        }
        val searchIntent = createSearchIntent()
        startActivity(searchIntent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    protected fun onTitleClick(v: View) {
    }

    /**
     * Returns the subclass layout inserted at index 0. It throws if called before setContentView,
     * because flContentParent is not found yet.
     */
    fun getChildView(): View {
        val parent = findViewById<ViewGroup>(R.id.flContentParent)
        return parent.getChildAt(0)
    }

    public override fun onMemberStatusChanged() {
        // The work runs on the activity's lifecycle scope, so it stops if the activity is
        // destroyed. The steps run in order: prepare, redirect with the current intent, then
        // close.
        lifecycleScope.launch {
            MemberService.instance.prepare()
            MemberService.redirect(this@BaseSplitActionBarActivity, intent)
            // Home and More stay open after a member status change. Every other screen finishes
            // without an animation.
            if (this@BaseSplitActionBarActivity !is MoreActivity &&
                this@BaseSplitActionBarActivity !is HomeActivity) {
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    protected fun setScreenTitle(title: String) {
        // Titles that begin with "http" are ignored and leave the existing text in place. The
        // title view is searched inside the toolbar, which holds the custom view.
        if(!title.startsWith("http") && toolbar != null ) {
            val titleView = toolbar!!.findViewById<TextView>(R.id.common_title_view)
            titleView?.text = title
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reports the activity again when it is reused with a new intent, so the navigation state
        // follows the screen in front.
        NavigationStateMachine.INSTANCE.navigateBy(this)
    }

    protected fun <T : ViewDataBinding> getContentViewBinding(): T? {
        val contentParent = findViewById<ViewGroup>(R.id.flContentParent)
        // Binds the same index-0 child that setContentView inserted.
        return DataBindingUtil.bind<T>(contentParent.getChildAt(0))
    }

    protected fun setActionBarBottomLineVisibility(isVisible:Boolean) {
        actionBarBottomLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun setActionBarVisibility(isVisible:Boolean) {
        toolbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun setBottomBarVisibility(isVisible: Boolean) {
        // postValue applies the change on the main thread later, so it can be called from any
        // thread. If it is called several times before dispatch, only the last value reaches the
        // bar.
        bottomBarVisible.postValue(isVisible)
    }

    companion object {

        /**
         * Kept in the companion object, so one flag is shared by all subclasses and instances
         * within the process.
         */
        private var needRefreshHome = false

        fun setNeedRefreshHome(isRefreshNeeded: Boolean) {
            needRefreshHome = isRefreshNeeded
        }

        fun getNeedRefreshHome(): Boolean {
            return needRefreshHome
        }
    }
}
