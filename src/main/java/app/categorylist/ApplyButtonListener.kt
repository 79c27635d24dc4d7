/*
 * Handles the apply tap on a category node by branching on the view model's current category
 * strategy. Ranking, search and plain shop strategies hand the node back to the activity with the
 * matching Category.Type. A shop-tab strategy instead builds SearchSettings from the strategy's
 * genre, store and shop URL, launches SearchResultActivity for an in-shop search and then closes
 * the list. The analytics event is sent after the when block, whichever branch ran.
 */
package app.categorylist

import category.tree.CategoryUiNode
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.category.ShopTabStrategy
import com.valvilio.shopping.search.result.SearchResultActivity
import app.search.filter.SearchSettings
import app.search3.SearchIntentBuilder
import app.search3.SearchSuggestion
import app.tracking.AnalyticsTracker2
import mapper.CategoryMapper

class ApplyButtonListener(private val activity: CategoryListActivity) : (CategoryUiNode) -> Unit {
    override fun invoke(uiNode: CategoryUiNode) {
        val strategy = activity.viewModel.categoryStrategy
        // The when is a statement, so a strategy of any other type matches no branch and only the
        // analytics event below is sent.
        when (strategy) {
            /* ---------- RANKING ---------- */
            is SelectedCategoryProvider -> {
                activity.returnSelectedCategory(uiNode, Category.Type.RANKING)
            }

            /* ---------- SEARCH ---------- */
            is SearchCategoryFilter -> {
                activity.returnSelectedCategory(uiNode, Category.Type.SEARCH)
            }

            /* ---------- SHOP (normal + SHOP_TAB) ---------- */
            is ShopTabStrategy -> {

                /* Opened from the shop tab: start a search inside the shop */
                if (strategy.kind == ShopTabStrategy.TabKind.SHOP_TAB) {

                    val data = uiNode.data
                    // A node without data starts no search and leaves the list open, but the tap
                    // is still tracked.
                    if (data != null) {
                        val cat = CategoryMapper.toCategory(data)

                        val settings = SearchSettings()
                        (activity.viewModel.categoryStrategy as? ShopTabStrategy)?.let { tab ->
                            settings.genreName = tab.genreName
                            settings.storeName = tab.storeName
                            settings.compareShopUrl = tab.shopUrl

                            val intent = SearchIntentBuilder(null).apply {
                                searchSettings = settings
                                shopCategory   = cat
                            }.createIntent(
                                activity,
                                SearchSuggestion.InShopSuggest(settings.compareShopUrl, null),
                                SearchResultActivity::class.java
                            )

                            activity.startActivity(intent)
                            // finish follows startActivity so the category list leaves the back
                            // stack once the search results open.
                            activity.finish()
                        }
                    }
                } else {
                    /* ---------- SHOP ---------- */
                    activity.returnSelectedCategory(
                        uiNode,
                        Category.Type.SHOP
                    )
                }
            }
        }
        AnalyticsTracker2.trackEvent("category-list:apply-button.tap")
    }
}
