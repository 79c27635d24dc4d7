/*
 * Handles a tap on a shop tile section by logging an analytics event chosen by section type. It
 * then opens the product list screen with the title, the type and the shop identifiers taken from
 * the fragment's view model.
 */
package shop.top

import android.content.Intent
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.shop.newarrivals.ShopProductListActivity

class OpenShopTileListener(val fragment: ShopTopFragment) : (ShopAction, String) -> Unit {

  override fun invoke(tileSectionType: ShopAction, title: String) {
    // Only NEW_ARRIVALS gets its own event name; every other section type is logged as the
    // featured list.
    val logEventName = if (tileSectionType == ShopAction.NEW_ARRIVALS) {
      "shop_new_arrival_list"
    } else {
      "shop_featured_list"
    }
    AnalyticsTracker.log(logEventName, null)
    val intent = Intent(fragment.context, ShopProductListActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("type", tileSectionType)
    val viewModel = fragment.shopTopViewModel
    intent.putExtra("shop_url", viewModel.shopCode)
    intent.putExtra("shop_id", viewModel.shopId)
    intent.putExtra("merchant_id", viewModel.merchantId)
    fragment.context?.startActivity(intent)
  }
}
