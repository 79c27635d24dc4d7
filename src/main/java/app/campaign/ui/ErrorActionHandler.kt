package app.campaign.ui

import android.content.Context
import android.content.Intent
import app.bookmark2.AppConfig
import com.valvilio.shopping.wishlist.WishListActivity

/**
 * The bookmark snackbar's "learn more" action: opens the wish list at the bookmark URL.
 */
class ErrorActionHandler(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, WishListActivity::class.java)
        intent.putExtra("BookmarkURL", AppConfig.bookmarkUrl)
        context.startActivity(intent)
    }
}
