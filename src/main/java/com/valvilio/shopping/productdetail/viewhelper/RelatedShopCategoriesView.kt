/*
 * Fills the product detail page's shop category section for one shop item. It resolves the item's
 * shop categories against the shared ShopCategoryTree. It drops hidden entries and any category
 * that is an ancestor of another listed one, then sorts the rest with the tree's comparator. The
 * first path goes into the main breadcrumb, led by a Shop link, and later paths are stacked in a
 * vertical list with thin dividers between them. Every link opens an in-shop search built by
 * createShopSearchIntent.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.category.ShopCategoryTree
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.ui.widget.BreadCrumb
import com.valvilio.shopping.databinding.ProductDetailContentBinding
import com.valvilio.shopping.search.SearchIntent
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.ShopItem
import java.util.ArrayDeque

/**
 * Holds no state of its own; each update call clears and rebuilds the views, so it can run again
 * on the same binding.
 */
internal class RelatedShopCategoriesView {
  /**
   * Builds an in-shop search intent, filtered by [shopCategory] when one is given.
   */
  private fun createShopSearchIntent(
    context: Context,
    shopCategory: ShopCategoryList?,
    shopItem: ShopItem,
    shopUrl: String?
  ): Intent {
    val searchIntent = SearchIntent.Builder()
    val settings = SearchSettings()
    settings.merchantId = shopItem.merchantId
    settings.shopId = shopItem.shopId
    settings.shopUrl = shopUrl
    searchIntent.setSearchSettings(settings)
    shopCategory?.let {
      // The category label is the displayName entry under the "value" key, or null when that map
      // is missing.
      searchIntent.setCategory(RakutenCategory(it.shopCategoryId, it.displayName?.get("value")))
    }
    // The InShop mode carries the shop URL and item name, so results stay within that shop.
    return searchIntent.build(
        context, SearchMode.InShop(shopUrl, shopItem.name)
    )
  }

  fun update(
    context: Context,
    viewBinding: ProductDetailContentBinding,
    shopItem: ShopItem,
    shopUrl: String
  ) {
    val breadCrumbView = viewBinding.shopCategoryBreadcrumb
    val relatedShopCategoriesContentTitle = viewBinding.relatedShopCategoriesTitle
    val relatedShopCategoriesContent = viewBinding.relatedShopCategoriesContent.root
    relatedShopCategoriesContentTitle.visibility = View.VISIBLE
    relatedShopCategoriesContent.visibility = View.VISIBLE
    val linearLayout = viewBinding.relatedShopCategories
    val verticalBreadcrumbContainer = viewBinding.relatedShopCategoriesBlock
    // Both targets are cleared first, because later steps test breadCrumbView.text to tell whether
    // the first breadcrumb has been written yet.
    breadCrumbView.text = ""
    linearLayout.removeAllViews()
    val shopCategories = shopItem.shopCategories
    // With no categories on the item or an empty tree, only the Shop link is shown.
    if (shopCategories.isNullOrEmpty() || !ShopCategoryTree.categoryTree.hasCategories()) {
      setDefaultBreadCrumbLabel(context, breadCrumbView, shopItem, shopUrl)
      return
    }

    val categories = ArrayList<ShopCategoryList>()

    for (category in shopCategories) {
      val bridgeCategories = category.shopCategoryId?.let {
        ShopCategoryTree.categoryTree.getCategoryPath(
            it
        )
      }
      if (bridgeCategories != null) {
        // Walks the path from its last element backwards and keeps the first one that is neither
        // hidden nor already collected, then stops; e.g. for path [A, B, C] with C hidden and B
        // already taken, A is added.
        for (i in bridgeCategories.indices.reversed()) {
          if (bridgeCategories[i].isHidden) {
            continue
          }

          if (!categories.contains(bridgeCategories[i])) {
            categories.add(bridgeCategories[i])
            break
          }
        }
      }
    }

    val ancestors = mutableSetOf<ShopCategoryList>()
    //Remove categories that are ancestors of another listed category
    for (category in categories) {
      val ancestorCategories = category.shopCategoryId?.let { ShopCategoryTree.categoryTree.getCategoryPath(it) }
      if (ancestorCategories != null) {
        //Length -2 to exclude same category
        for (ancestorIndex in ancestorCategories.indices.reversed().drop(1)) {
          if (categories.contains(ancestorCategories[ancestorIndex])) {
            ancestors.add(ancestorCategories[ancestorIndex])
          }
        }
      }
    }

    // Removal waits until every path is checked, so the list is not changed while it is being
    // iterated.
    categories.removeAll(ancestors)

    if (categories.isEmpty()) {
      setDefaultBreadCrumbLabel(context, breadCrumbView, shopItem, shopUrl)
      return
    }

    // The display order comes from the tree's compare on each category's id, not from the order
    // the item listed them.
    categories.sortWith { o1: ShopCategoryList, o2: ShopCategoryList ->
          ShopCategoryTree.categoryTree.compare(o1.id, o2.id)
        }

    for (category in categories) {
      val rakutenCategories = ShopCategoryTree.categoryTree.getCategoryPath(category.shopCategoryId!!)
      val items: ArrayDeque<Pair<String?, ClickableSpan>> = ArrayDeque()

      if (rakutenCategories.isNotEmpty()) {
        // only add 'Shop' as first breadcrumb element to first category
        if (TextUtils.isEmpty(breadCrumbView.text)) {
          val shopLabel = context.resources.getString(R.string.breadcrumbs_shop)
          items.add(Pair(shopLabel, object : ClickableSpan() {
            override fun onClick(view: View) {
              GATrackingService.instance.setTrackEvent(
                  "bread_crumb",
                  mapOf(
                      "category" to context.getString(R.string.breadcrumbs_shop),
                      GATrackingService.instance.createLabelParam(
                          "bread_crumb_1st"
                      )
                  )
              )
              val intent = createShopSearchIntent(context, null, shopItem, shopUrl)
              context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
              ds.isUnderlineText = false
            }
          }))
        }
        for ((i, rakutenCategory) in rakutenCategories.withIndex()) {
          // Each path element becomes a link that filters the shop search by that element; its
          // tracking label counts from 2 because the Shop link is 1st, e.g. i = 0 gives
          // "bread_crumb_2st".
          items.add(Pair(rakutenCategory.displayName?.get("value"), object : ClickableSpan() {
            override fun onClick(view: View) {
              GATrackingService.instance.setTrackEvent(
                  "bread_crumb",
                  mapOf(
                      "category" to context.getString(R.string.breadcrumbs_shop),
                      GATrackingService.instance.createLabelParam(
                          "bread_crumb_" + (i + 2) + "st"
                      )
                  )
              )
              val intent = createShopSearchIntent(context, rakutenCategory, shopItem, shopUrl)
              context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
              ds.isUnderlineText = false
            }
          }))
        }
      }
      when {
        // The first category fills the main breadcrumb; each later one gets its own BreadCrumb in
        // the vertical list.
        TextUtils.isEmpty(breadCrumbView.text) -> {
          breadCrumbView.setItems(items)
        }
        else -> {
          verticalBreadcrumbContainer.visibility = View.VISIBLE
          // A divider goes only between breadcrumbs, never above the first child: full width,
          // 0.5dp tall, with 8dp margins above and below.
          if (linearLayout.childCount > 0) {
            val underline = View(context)
            val params = LinearLayout.LayoutParams(-1, WRAP_CONTENT)
            params.height =
              GMUtils.dpToPx(
                  0.5f,
                  context
              )
                  .toInt()
            val paddingValue =
              GMUtils.dpToPx(
                  8.0f,
                  context
              )
                  .toInt()
            params.setMargins(0, paddingValue, 0, paddingValue)
            params.gravity = Gravity.CENTER_VERTICAL
            underline.layoutParams = params
            underline.setBackgroundColor(ContextCompat.getColor(context, R.color.milk))
            linearLayout.addView(underline)
          }
          val breadcrumb = BreadCrumb(context)
          breadcrumb.setItems(items)
          linearLayout.addView(breadcrumb)
        }
      }
    }
  }

  /**
   * Shows only the Shop link to the unfiltered in-shop search; unlike the Shop link built in
   * update, its click sends no tracking event.
   */
  private fun setDefaultBreadCrumbLabel(
    context: Context,
    breadCrumbView: BreadCrumb,
    shopItem: ShopItem,
    shopUrl: String
  ) {
    val items: ArrayDeque<Pair<String?, ClickableSpan>> = ArrayDeque()
    items.add(
        Pair(
            context.resources.getString(R.string.breadcrumbs_shop),
            object : ClickableSpan() {
              override fun onClick(view: View) {
                val intent = createShopSearchIntent(context, null, shopItem, shopUrl)
                context.startActivity(intent)
              }

              override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
              }
            }))
    breadCrumbView.setItems(items)
  }
}
