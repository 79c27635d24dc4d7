/*
 * Builds the shop-category breadcrumbs on the product detail screen from the item's shop
 * categories and their ShopCategoryTree paths. getBreadcrumbSpans and createBreadCrumbs run the
 * same pipeline: collectLeafCategories picks the deepest unhidden category of each path,
 * collectVisibleAncestors finds those that are ancestors of others so they can be removed, and the
 * rest are sorted by tree path. The first sorted category yields clickable spans that begin with
 * Shop Home, and each later one becomes its own BreadCrumb view without that span. Each click
 * opens an in-shop search built by createSearchIntent.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.category.ShopCategoryTree
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.GATrackingService.groupPair
import com.valvilio.shopping.common.ui.widget.BreadCrumb
import com.valvilio.shopping.productdetail.ui.model.ShopCategoryUIModel
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import com.valvilio.shopping.search.SearchIntent
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.filter.SearchSettings
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.Queue

/**
 * Falls back to a single Shop Home span when the item has no categories, the tree has no root
 * children, or filtering leaves nothing. Otherwise it returns the spans for the first category
 * after sorting, the same entry that createBreadCrumbs skips.
 */
fun getBreadcrumbSpans(
    context: Context,
    shopItem: ShopItemUIModel,
    shopUrl: String): Queue<Pair<String?, ClickableSpan>> {

    val unHiddenShopCategories = shopItem.shopCategories

    // If shop category data or ShopCategoryTree data is not available,
    // show only "Shop Home" breadcrumb
    if (unHiddenShopCategories.isNullOrEmpty() || !ShopCategoryTree.hasRootChildren()) {
        return buildHomeSpan(context = context, shopItem = shopItem, shopUrl = shopUrl)
    }

    // Take the deepest unhidden category of each path, drop those that are ancestors
    // of another one, and start with the breadcrumb of the first one after sorting
    val leafCategories = collectLeafCategories(unHiddenShopCategories)
    // Example: leaves [Fashion>Shoes, Fashion>Shoes>Boots] give Boots the path [Fashion, Shoes,
    // Boots], and Shoes is in the list, so Shoes is dropped and only Boots remains.
    leafCategories.removeAll(collectVisibleAncestors(leafCategories))
    
    // In case all categories are hidden
    if (leafCategories.isEmpty()) {
        return buildHomeSpan(context = context, shopItem = shopItem, shopUrl = shopUrl)
    }
       
    leafCategories.sortedUnHiddenShopCategories()
    // The lambda returns from getBreadcrumbSpans itself, so only the first sorted category is
    // used.
    leafCategories.forEach { (shopCategoryId) ->
        return shopCategoryId.buildSpansForCategory(context = context, shopItem = shopItem, shopUrl = shopUrl)
    }
    return ArrayDeque()
}

private fun String?.buildSpansForCategory(context: Context, shopItem: ShopItemUIModel, shopUrl: String): ArrayDeque<Pair<String?, ClickableSpan>> {
    // A null id yields an empty deque without a path lookup.
    val categoryPath = ShopCategoryTree.findPath(this ?: return ArrayDeque())
    val breadcrumbItems = buildCategorySpans(context = context, categories = categoryPath, shopItem = shopItem, shopUrl = shopUrl)
    return breadcrumbItems
}

/**
 * Produces Shop Home followed by one span per path element, root first; labels come from the value
 * entry of displayName and may be null. An empty path gives no spans at all, not even Shop Home.
 */
fun buildCategorySpans(context: Context, categories: List<ShopCategoryList>, shopItem: ShopItemUIModel, shopUrl: String): ArrayDeque<Pair<String?, ClickableSpan>> {
    val breadcrumbItems = ArrayDeque<Pair<String?, ClickableSpan>>()
    if (categories.isEmpty()) {
        return breadcrumbItems
    }
    breadcrumbItems.add(
        Pair(
        context.resources.getString(R.string.shop_home),
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                GATrackingService.setTrackEvent("bread_crumb", mapOf("category" to context.getString(R.string.shop_home), "bread_crumb_1st".groupPair()))

                val shopCategoryIntent = createSearchIntent(context = context, shopCategory = null, shopItem = shopItem, shopUrl = shopUrl)
                context.startActivity(shopCategoryIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }))

    categories.forEachIndexed { index, item ->
        breadcrumbItems.add(Pair(item.displayName?.get("value"), object : ClickableSpan() {
            override fun onClick(it: View) {
                // The tracking label counts from 2 because Shop Home is first: index 0 sends
                // bread_crumb_2st, index 1 sends bread_crumb_3st.
                GATrackingService.setTrackEvent("bread_crumb", mapOf("category" to context.getString(R.string.shop_home), ("bread_crumb_" + (index + 2) + "st").groupPair()))

                val shopCategoryIntent = createSearchIntent(context = context, shopCategory = item, shopItem = shopItem, shopUrl = shopUrl)
                context.startActivity(shopCategoryIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }))
    }

    return breadcrumbItems
}

/**
 * Returns one extra BreadCrumb for each category after the first, or an empty list when there is
 * none.
 */
fun createBreadCrumbs(
    context: Context,
    shopItem: ShopItemUIModel,
    shopUrl: String): List<BreadCrumb> {
    val unHiddenShopCategories = shopItem.shopCategories
    val breadCrumbs = arrayListOf<BreadCrumb>()

    if (unHiddenShopCategories.isNullOrEmpty() || !ShopCategoryTree.hasRootChildren()) {
        return breadCrumbs
    }
    val leafCategories = collectLeafCategories(unHiddenShopCategories)
    leafCategories.removeAll(collectVisibleAncestors(leafCategories))

    // Only add breadcrumbs if there are categories to show
    if (leafCategories.isEmpty()) {
        return breadCrumbs
    }
    
    leafCategories.sortedUnHiddenShopCategories()

    // Remove the first category, whose breadcrumb getBreadcrumbSpans builds
    leafCategories.removeAt(0)
    
    for (leafCategoryList in leafCategories) {
        val leafCategoryId = leafCategoryList.component1()
        val spans = leafCategoryId.buildSpansForCategory(context = context, shopItem = shopItem, shopUrl = shopUrl)
        spans.removeFirst() // Removing the first ("Shop Home") span from the breadcrumb
        val breadCrumb = BreadCrumb(context).apply {
            @Suppress("UNCHECKED_CAST")
            setItems(spans as Queue<Pair<String, ClickableSpan>>)
        }
        breadCrumbs.add(breadCrumb)
    }
    return breadCrumbs
}

/**
 * Unlike the Shop Home span in buildCategorySpans, this one sends no tracking event on click.
 */
fun buildHomeSpan(context: Context, shopItem: ShopItemUIModel, shopUrl: String): ArrayDeque<Pair<String?, ClickableSpan>> {
    val breadcrumbItems = ArrayDeque<Pair<String?, ClickableSpan>>()
    breadcrumbItems.add(Pair(
        context.resources.getString(R.string.shop_home),
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                val shopCategoryIntent = createSearchIntent(context = context, shopCategory = null, shopItem = shopItem, shopUrl = shopUrl)
                context.startActivity(shopCategoryIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }))
    return breadcrumbItems
}

/**
 * For each category, walks its tree path from the parent up to the root, skipping the last
 * element, which is the category itself. It records every ancestor that also appears in the input
 * list; categories with a null id are skipped.
 */
fun collectVisibleAncestors(unHiddenShopCategories: List<ShopCategoryList>): HashSet<ShopCategoryList> {
    val unHiddenHierarchy = hashSetOf<ShopCategoryList>()
    for (unHiddenShopCategory in unHiddenShopCategories) {
        val shopCategoryId = unHiddenShopCategory.component1() ?: continue
        val hierarchy = ShopCategoryTree.findPath(shopCategoryId)

        for (idx in hierarchy.size - 2 downTo 0) {
            if (unHiddenShopCategories.contains(hierarchy[idx])) {
                unHiddenHierarchy.add(hierarchy[idx])
            }
        }
    }
    return unHiddenHierarchy
}

/**
 * For each category, walks the path from the deepest node upward, keeps the first unhidden node
 * not yet collected and stops; a null id or an empty path adds nothing. If the deepest unhidden
 * node is already present, the walk goes on to an unhidden ancestor, which collectVisibleAncestors
 * later removes.
 */
fun collectLeafCategories(shopCategories: List<ShopCategoryUIModel>): ArrayList<ShopCategoryList> {
    val leafCategories = arrayListOf<ShopCategoryList>()

    for (leafCategory in shopCategories) {
        val leafCategoryId = leafCategory.shopCategoryId ?: continue
        val hierarchy = ShopCategoryTree.findPath(leafCategoryId)
        for (idx in hierarchy.size - 1 downTo 0) {
            if (!hierarchy[idx].isHidden && !leafCategories.contains(hierarchy[idx])) {
                leafCategories.add(hierarchy[idx])
                break
            }
        }
    }
    return leafCategories
}

/**
 * Sorts in place by comparing ids through ShopCategoryTree.compareCategoryPaths; the first element
 * afterwards decides which breadcrumb getBreadcrumbSpans shows.
 */
private fun ArrayList<ShopCategoryList>.sortedUnHiddenShopCategories() {
    sortWith { o1, o2 ->
        ShopCategoryTree.compareCategoryPaths(o1.id, o2.id)
    }
}

/**
 * Scopes the search to the shop by merchant id, shop id and URL. A null category gives the
 * shop-home search; otherwise the category id and display value become the search category.
 */
fun createSearchIntent(context: Context, shopCategory: ShopCategoryList?, shopItem: ShopItemUIModel, shopUrl: String): Intent {
    val searchIntentBuilder = SearchIntent.Builder()
    val searchSettings = SearchSettings()
    searchSettings.merchantId = shopItem.merchantId
    searchSettings.shopId = shopItem.shopId
    searchSettings.shopUrl = shopUrl
    searchIntentBuilder.withSearchSettings(searchSettings)

    shopCategory?.run {
        searchIntentBuilder.withShopCategory(RakutenCategory(shopCategoryId, displayName?.get("value")))
    }

    return searchIntentBuilder.buildIntent(context, SearchMode.InShop(shopUrl, null))
}

fun addDivider(context: Context, relatedShopCategoriesView: LinearLayout) {
    // Adds a divider only when the container already has children, so dividers separate entries
    // and never come first: 0.5dp tall, with 8dp top and bottom margins, centred vertically.
    if (relatedShopCategoriesView.childCount != 0) {
        val dividerView = View(context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = GMUtils.dpToPx(0.5f, context).toInt()
        val margin = GMUtils.dpToPx(8f, context).toInt()
        layoutParams.setMargins(0, margin, 0, margin)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        dividerView.layoutParams = layoutParams
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_7b7b7b))

        relatedShopCategoriesView.addView(dividerView)
    }
}
