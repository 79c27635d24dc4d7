/*
 * Builds the product detail breadcrumbs as label and span pairs in a deque, and picks which shop
 * categories to show. Tapping a span opens the search result screen through
 * createSearchResultIntent, scoped to the shop and, for category crumbs, to that category. All
 * category paths come from ShopCategoryCache.findPath. findDeepestVisibleCategories reduces item
 * categories to non-hidden path entries, and findUnhiddenAncestors finds which of those also lie
 * earlier on another one's path.
 */
package app.productdetail.navigation

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.View
import app.categorylist.ShopCategoryCache
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import app.search.filter.SearchSettings
import app.search3.SearchIntentBuilder
import app.search3.SearchSuggestion
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.productdetail.ui.model.ShopCategoryUIModel
import com.valvilio.shopping.search.result.SearchResultActivity
import java.util.ArrayDeque
import java.util.HashSet

/**
 * Copies the item's merchantId into storeName and its shopId into genreName, then targets
 * SearchResultActivity with an in-shop suggestion for shopUrl; a null category leaves the search
 * unscoped.
 */
internal fun createSearchResultIntent(
    context: Context,
    category: ShopCategoryList?,
    shopItem: ShopItemUIModel,
    shopUrl: String
): Intent {
    val builder = SearchIntentBuilder(null)
    val settings = SearchSettings()
    settings.storeName = shopItem.merchantId
    settings.genreName = shopItem.shopId
    settings.compareShopUrl = shopUrl
    builder.searchSettings = settings
    if (category != null) {
        // The display name is read from the "value" entry of the displayName map, so it is null
        // when the map or that key is absent.
        builder.shopCategory = Category(category.shopCategoryId, category.displayName?.get("value"))
    }
    return builder.createIntent(
        context,
        SearchSuggestion.InShopSuggest(shopUrl, null),
        SearchResultActivity::class.java
    )
}

/**
 * Returns a single shop crumb whose inline span opens search results without logging any analytics
 * event, unlike FirstBreadCrumbSpan.
 */
internal fun buildShopBreadcrumb(
    context: Context,
    shopItem: ShopItemUIModel,
    shopUrl: String
): ArrayDeque<Pair<String, ClickableSpan>> {
    val breadCrumbs = ArrayDeque<Pair<String, ClickableSpan>>()
    breadCrumbs.add(
        Pair(
            context.resources.getString(R.string.product_detail_bread_crumb_shop_title),
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    context.startActivity(createSearchResultIntent(context, null, shopItem, shopUrl))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        )
    )
    return breadCrumbs
}

/**
 * A null id or an empty path gives an empty deque, so the shop crumb appears only when at least
 * one category follows it.
 */
internal fun buildCategoryBreadcrumb(
    id: String?,
    context: Context,
    shopItem: ShopItemUIModel,
    shopUrl: String
): ArrayDeque<Pair<String, ClickableSpan>> {
    if (id == null) {
        return ArrayDeque()
    }
    val categoryLeaf = ShopCategoryCache.findPath(id)
    var index = 0
    val breadCrumbs = ArrayDeque<Pair<String, ClickableSpan>>()
    if (categoryLeaf.isNotEmpty()) {

        breadCrumbs.add(
            Pair(
                context.resources.getString(R.string.product_detail_bread_crumb_shop_title),
                FirstBreadCrumbSpan(context, shopItem, shopUrl)
            )
        )
        // Indices start at 0 for the first path entry, which CategoryBreadCrumbSpan turns into
        // click position 2.
        for (category in categoryLeaf) {
            breadCrumbs.add(
                Pair(
                    category.displayName?.get("value").orEmpty(),
                    CategoryBreadCrumbSpan(context, index++, category, shopItem, shopUrl)
                )
            )
        }
    }
    return breadCrumbs
}

/**
 * Collects the input categories that appear on another input category's path at any position
 * except the last; the set drops repeats.
 */
internal fun findUnhiddenAncestors(unHiddenShopCategories: ArrayList<ShopCategoryList>): HashSet<ShopCategoryList?> {
    val unHiddenAncestors = HashSet<ShopCategoryList?>()
    for (unHiddenCategory in unHiddenShopCategories) {
        val visibleCategoryId = unHiddenCategory.shopCategoryId
        if (visibleCategoryId != null) {
            val tree = ShopCategoryCache.findPath(visibleCategoryId)

            // The last path entry is skipped; for a path of size 3 only indices 1 and 0 are
            // checked, and a path of size 0 or 1 checks nothing.
            for (i in tree.size - 2 downTo 0) {
                if (unHiddenShopCategories.contains(tree[i])) {
                    unHiddenAncestors.add(tree[i])
                }
            }
        }
    }
    return unHiddenAncestors
}

/**
 * For each category, walks its path from the last entry toward the first and keeps the first entry
 * that is not hidden and not yet collected. For the path [A, B hidden, C hidden], A is added.
 * Categories with a null id are skipped.
 */
internal fun findDeepestVisibleCategories(shopCategories: List<ShopCategoryUIModel>): ArrayList<ShopCategoryList> {
    val unHiddenShopCategories = ArrayList<ShopCategoryList>()
    for (aShopCategory in shopCategories) {
        aShopCategory.shopCategoryId?.let {
            val tree = ShopCategoryCache.findPath(it)
            for (i in tree.size - 1 downTo 0) {
                if (tree[i].isHidden.not() && unHiddenShopCategories.contains(tree[i]).not()) {
                    unHiddenShopCategories.add(tree[i])
                    break
                }
            }
        }
    }
    return unHiddenShopCategories
}
