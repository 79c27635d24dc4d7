/*
 * Routes a click value by kind. Kind 0 treats the target as the shop top screen and the value as a
 * product, logs a featured-product selection and opens product details. Any other kind treats the
 * target as a product detail screen and passes a boolean state to an error dialog action.
 */
package shop.top

import android.content.Intent
import androidx.fragment.app.Fragment
import app.productinfo.ProductBasicInfoConverter
import app.productdetail.ui.ErrorDialogAction
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.productdetail.ProductDetailsActivity

class ProductClickHandler(
  val kind: Int,
  val target: Fragment
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val fragment = target as shop.top.ShopTopFragment
        val item = value as app.bookmark.action2.CompositeProduct
        val searchDoc = item.searchDocs
        val context = fragment.requireContext()
        AnalyticsTracker.logSelectFeaturedProduct(
          searchDoc,
          ShopAction.FEATURED_PRODUCTS
        )
        val intent = Intent(context, ProductDetailsActivity::class.java)
        intent.putExtra("product_basic_info", ProductBasicInfoConverter.toProductBasicInfo(searchDoc))
        context.startActivity(intent)
      }
      else -> {
        val fragment = target as com.valvilio.shopping.productdetail.ProductDetailFragment
        // A null value, or a detached fragment on the next line, ends the call without showing
        // anything.
        val addToGenreButtonState = value as Boolean? ?: return
        val activity = fragment.activity ?: return
        ErrorDialogAction(fragment).invoke(addToGenreButtonState, activity)
      }
    }
  }
}
