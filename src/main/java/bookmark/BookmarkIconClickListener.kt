package bookmark

import android.view.View
import com.valvilio.shopping.wishlist.WishListActivity

/**
 * The header icon on the wish list (shown in debug builds only): reloads the page.
 */
class BookmarkIconClickListener(private val activity: WishListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findBookmarkFragment()?.reload()
    }
}
