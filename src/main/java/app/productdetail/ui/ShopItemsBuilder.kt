package app.productdetail.ui

import android.content.Context
import android.util.Pair
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.productdetail.navigation.BreadCrumbs
import app.productdetail.navigation.CategoryPathComparator
import breadcrumb.CategoryPathSelector
import config.FeatureFlags
import app.databinding.ProductDetailBinding
import shop.ShopItem
import java.util.ArrayDeque

/**
 * Adds the category breadcrumb item and a divider below it to the list.
 */
class ShopItemsBuilder(
    private val context: Context,
    private val contentScope: LazyListScope,
    private val binding: ProductDetailBinding,
    private val modifier: Modifier,
) : Function2<ShopItem, String, Unit> {
    override fun invoke(shopItem: ShopItem, shopUrl: String) {
        val cats = shopItem.shopCategories

        // Categories are only used when present and the feature flag is on; otherwise the
        // shop-level breadcrumb is used.
        val breadcrumbs = if (!cats.isNullOrEmpty() && FeatureFlags.instance.isShopCategoryEnabled()) {
            val all = BreadCrumbs.findDeepestVisibleCategories(cats).toMutableList()
            // Dropping the unhidden ancestors leaves only categories with no visible ancestor
            // among the deepest ones.
            all.removeAll(BreadCrumbs.findUnhiddenAncestors(all))

            if (all.isEmpty()) {
                // No unhidden categories within tree → shop-level breadcrumb
                BreadCrumbs.buildShopBreadcrumb(context, shopItem, shopUrl)
            } else {
                // Category breadcrumb from the first category after sorting
                all.sortWith(CategoryPathComparator(CategoryPathSelector()))
                // The comparator picks which path wins, so changing it changes the breadcrumb
                // shown.
                val mainCategory = all.firstOrNull()
                // The else branch is never taken here because the list is not empty; it just
                // returns an empty breadcrumb.
                mainCategory?.let { (category) ->
                    BreadCrumbs.buildCategoryBreadcrumb(category, context, shopItem, shopUrl)
                } ?: ArrayDeque<Pair<*, *>>()
            }
        } else {
            // No categories, or categories disabled → shop-level breadcrumb
            BreadCrumbs.buildShopBreadcrumb(context, shopItem, shopUrl)
        }

        // Build final list of pairs for the dynamic breadcrumb
        val dynamicCat = breadcrumbs.map { crumb ->
            kotlin.Pair(
                crumb.first,
                CategoryCallback(
                    crumb,
                    binding
                ),
            )
        }

        // --- Add the Composable item for the breadcrumb ---
        contentScope.item {
            // The breadcrumb row is added even when the breadcrumb list is empty.
            CategoryListItem(modifier = modifier, dynamicBreadcrumb = dynamicCat)
        }

        // --- Add the bottom divider ---
        contentScope.item {
            ProductDetailItems.bottomDividerItem()
        }
    }
}
