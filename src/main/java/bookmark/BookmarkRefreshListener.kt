package bookmark

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.wishlist.WishListActivity

/**
 * Pull to refresh on the wish list: reloads the page.
 */
class BookmarkRefreshListener(private val activity: WishListActivity) : RakutenSwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.findBookmarkFragment()?.reload()
    }
}
