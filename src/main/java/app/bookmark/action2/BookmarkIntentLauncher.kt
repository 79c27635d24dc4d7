/*
 * Starts a fresh copy of the host activity for result, with request code 4, when a bookmark needs
 * the user to log in. The intent carries a request type and the pending item's id, shop id, shop
 * URL, base SKU and censored flag. The caller's decorator can change the intent before it is
 * launched.
 */
package app.bookmark.action2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs
import app.bookmark2.AppHelper
import app.product.model.ProductCardInfo
import app.settings.FeatureFlags

internal class BookmarkIntentLauncher(
    private val hostActivity: FragmentActivity?,
    private val intentDecorator: (Intent) -> Unit,
) : (ProductCardInfo) -> Unit {

    override fun invoke(productCardInfo: ProductCardInfo) {
        // With no activity there is nothing to launch from, so the call does nothing.
        val activity = hostActivity ?: return
        // Offline shows an error page instead of starting the activity.
        if (!AppHelper.isOnline(activity)) {
            ActivityDialogs.show(activity, ActivityDialogs.ErrorPageType.AA)
            return
        }
        val retryIntent = Intent(activity, activity::class.java).apply {
            flags = 604045312
            putExtra("request_type", "add_item_to_bookmark")
            putExtra("pending_bookmark_item_id", productCardInfo.itemId)
            putExtra("pending_bookmark_shop_id", productCardInfo.shopId)
            putExtra("pending_bookmark_shop_url", productCardInfo.shopUrl)
            putExtra("pending_bookmark_base_sku", productCardInfo.baseSku)
            putExtra("pending_bookmark_is_censored", productCardInfo.isCensored)
        }
        // The decorator runs after the extras are set, so it can add to them or overwrite them.
        intentDecorator.invoke(retryIntent)
        FeatureFlags.startActivityForResult(activity, retryIntent, 4)
    }
}
