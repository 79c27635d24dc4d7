package shop.top

import android.content.Intent
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.shop.ShopInfoActivity

/**
 * Shop info tap on the shop name tile: opens the shop info screen for this shop. Only kind 0 is
 * used.
 */
class ShopTopInfoClickCallback(val fragment: ShopTopFragment, val kind: Int) : () -> Unit {
  override fun invoke() {
    AnalyticsTracker2.trackEvent("shop_top:shop-tab_shop-info-button.tap")
    AnalyticsTracker.log("shop_information", null)
    val context = fragment.context ?: return
    val intent = Intent(context, ShopInfoActivity::class.java)
    intent.putExtra("shop_url", fragment.shopUrl)
    context.startActivity(intent)
  }
}
