package shop.navigation

import com.valvilio.shopping.common.ui.TabType
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.ranking.RankingActivity
import com.valvilio.shopping.webview.CartWebViewActivity

/**
 * Tracks the currently active tab and updates the TabType
 * Operates on lifecycle events for Activities that extend NavigableActivity
 * @see NavigableActivity
 */
object CurrentTabTracker {
    var currentTab: TabType = TabType.HOME

    /**
     * Call on create of Activities that extend NavigableActivity
     * @see NavigableActivity.setContentView
     */
    fun updateCurrentTab(currentActivity: NavigableActivity) {
        // Activities not listed keep the previous tab, so a detail screen shows the tab it was
        // opened from.
        currentTab = when(currentActivity) {
            is CartWebViewActivity -> TabType.CART
            is RankingActivity -> TabType.RANKING
            is HomeActivity -> TabType.HOME
            is MoreActivity -> TabType.MORE
            is BrowsingHistoryActivity -> TabType.BROWSING_HISTORY
            else -> {
                // Starts as HOME until a listed activity updates it; the value is shared by all
                // screens for the whole process.
                currentTab
            }
        }
    }
}
