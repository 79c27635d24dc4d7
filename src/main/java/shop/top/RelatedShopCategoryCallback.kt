/*
 * Reacts to a value by kind. Kind 0 reloads the shop on the shop top screen. Any other kind caches
 * a shop category list for the product detail screen and rebuilds its related-categories section
 * as breadcrumb text views. The views are separated by thin dividers, or the section is hidden
 * when no views remain.
 */
package shop.top

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.bookmark2.AppHelper
import app.categorylist.ShopCategoryCache
import app.ui.setViewTag
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment
import androidx.core.content.ContextCompat
import com.valvilio.shopping.category.data.ShopCategoryList

class RelatedShopCategoryCallback(
  val kind: Int,
  val target: Fragment
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val fragment = target as shop.top.ShopTopFragment
        // Does nothing when the shop URL is null.
        fragment.shopUrl?.let {
          fragment.shopBaseViewModel.loadShop(it, refresh = true)
        }
      }
      else -> {
        val fragment = target as com.valvilio.shopping.productdetail.ProductDetailFragment
        @Suppress("UNCHECKED_CAST")
        val productJsonList = value as List<ShopCategoryList>? ?: return
        val shopId: String? = fragment.viewModel.shopId
        // The warning is also logged when the cache load returns null; processing continues either
        // way.
        if (shopId == null || ShopCategoryCache.loadShopCategory(shopId, productJsonList) == null) {
          Log.w(ProductDetailFragment::class.java.simpleName, "shopId is null; skipping ShopCategoryTree cache update")
        }

        val basicProductInfo = fragment.viewModel.basicProductInfo ?: return
        val shopUrl = basicProductInfo.shopUrl ?: return
        val shopItem = fragment.viewModel.itemResult.value ?: return
        val context = fragment.requireContext()
        val simpleViews = mutableListOf<app.product.image.SpannableItemsTextView>()
        // Null or empty item categories, or a cache without root children, leave simpleViews
        // empty, so the section is hidden below.
        shopItem.shopCategories?.takeIf { it.isNotEmpty() }?.let { shopCategoryList ->
          if (ShopCategoryCache.hasRootChildren()) {
            val subCategories = app.productdetail.navigation.findDeepestVisibleCategories(shopCategoryList)
            val withoutAncestors = app.productdetail.navigation.findUnhiddenAncestors(subCategories)
            // Removes every category that findUnhiddenAncestors returned, so the list keeps only
            // those not in that result.
            subCategories.removeAll(withoutAncestors)
            if (subCategories.isNotEmpty()) {
              subCategories.sortWith(Comparator(app.productdetail.navigation.CategoryPathComparator()))

              // The first entry after sorting is dropped, so a list of three yields two breadcrumb
              // views and a list of one yields none.
              subCategories.removeAt(0)
              subCategories.forEach { breadcrumb ->
                val categories = app.productdetail.navigation.buildCategoryBreadcrumb(
                  breadcrumb.component1(),
                  context,
                  shopItem,
                  shopUrl,
                )

                // The first breadcrumb element is dropped from each path before display.
                categories.removeFirst()

                val textView = app.product.image.SpannableItemsTextView(context, null, 0)
                textView.spanContext = context
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setLineSpacing(
                  AppHelper.dpToPx(12f, context),
                  1f)
                // LinkMovementMethod makes the spans inside the text view respond to taps.
                textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                textView.setItems(categories)
                simpleViews.add(textView)
              }
            }
          }
        }
        if (simpleViews.isNotEmpty()) {
          fragment.binding.noteSection.visibility = View.VISIBLE
          // Clearing first keeps repeated calls from stacking old breadcrumb views.
          fragment.binding.root.findViewById<LinearLayout>(R.id.relatedShopCategories).removeAllViews()
          fragment.binding.noteSection.getChildAt(0)
            ?.setViewTag("product_detail_related_shop_category_title_label")
          simpleViews.forEach { item ->
            if (fragment.binding.root.findViewById<LinearLayout>(R.id.relatedShopCategories).childCount != 0) {
              val divider = android.view.View(context)
              divider.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
              ).also {
                // Half a dp of height with 8 dp above and below, converted to pixels for the
                // current display.
                it.height = AppHelper.dpToPx(.5f, context).toInt()
                val margin = AppHelper.dpToPx(8f, context).toInt()
                it.setMargins(0, margin, 0, margin)
                it.gravity = Gravity.CENTER_VERTICAL
              }
              divider.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_50))
              fragment.binding.root.findViewById<LinearLayout>(R.id.relatedShopCategories).addView(divider)
            }
            val listLayout = LinearLayout(context)
            listLayout.orientation = LinearLayout.VERTICAL
            listLayout.layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
            )
            listLayout.setViewTag("product_detail_related_shop_category_list_item")
            item.setViewTag("product_detail_related_shop_category_button")
            listLayout.addView(item)
            fragment.binding.root.findViewById<LinearLayout>(R.id.relatedShopCategories).addView(listLayout)
          }
        } else {
          // hides shop category section
          fragment.binding.noteSection.visibility = View.GONE
        }
      }
    }
  }
}
