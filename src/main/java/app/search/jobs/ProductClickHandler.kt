/*
 * Handles a tap on a search product card in a fixed order. It first logs a search click with a tap
 * tag and card positions, then logs the product click and an ecommerce select_item event, and
 * finally opens the product details screen. The fragment's view model supplies the search mode and
 * settings, which decide the tag prefix, the item list name and the affiliation. The context may
 * be null; then the product-click tracking and the navigation are skipped, but the search click
 * and select_item events are still sent.
 */
package app.search.jobs

import android.content.Context
import android.content.Intent
import app.bookmark.action2.SearchProduct
import com.valvilio.shopping.productdetail.BasicProductInfo
import app.search3.SearchSuggestion
import calnefen.SearchParamUtils
import app.tracking.AnalyticsTracker
import app.product.Item
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.search.result.SearchResultFragment
import org.json.JSONObject

class ProductClickHandler(
    private val fragment: SearchResultFragment,
    private val context: Context?
) : (SearchProduct) -> Unit {
    override fun invoke(product: SearchProduct) {
        val viewModel = fragment.viewModel
        val searchSettings = viewModel.searchSettings
        // When the resolved search type has no pgn, the prefix falls back to "search", so the tag
        // always starts with a type.
        val searchType = SearchParamUtils.getSearchType(viewModel.searchMode.value, searchSettings).pgn ?: "search"
        val info = product.productInfo
        val isAd = info.isSearchAd
        // For example, an ad under the "search" type gives "search:product-card_dapi.tap", and a
        // non-ad gives "search:product-card_gsp.tap".
        val tapTag = "$searchType:product-card_" + (if (isAd) "dapi" else "gsp") + ".tap"
        val itemId = SearchParamUtils.joinPath(info.shopId, info.itemId, info.baseSku)
        var absolutePosition: Int? = null
        var relativePosition: Int? = null
        // Ads carry no positions, so their cp object stays empty. For other products the relative
        // position is shifted by one, so relative index 0 is reported as 1.
        if (!isAd) {
            absolutePosition = product.absolutePosition
            relativePosition = (product.relativePosition + 1)
        }
        val clickParams = HashMap<String, Any>()
        AnalyticsTracker2.putParam(clickParams, "target_ele", tapTag)
        itemId?.let { AnalyticsTracker2.putParam(clickParams, "itemid", it) }
        val positions = JSONObject()
        absolutePosition?.let { positions.put("position-absolute", it) }
        relativePosition?.let { positions.put("position-relative", it) }
        AnalyticsTracker2.putParam(clickParams, "cp", positions)
        AnalyticsTracker2.trackSearch(
            "click",
            clickParams
        )

        context?.let { AnalyticsTracker.trackProductClick(it, info, viewModel.searchMode.value) }

        // Ecommerce "select_item" event
        val keyword: String? = product.keyword
        var currentViewItem: SearchSuggestion? = viewModel.searchMode.value
        // A null search mode is treated as EmptyItem. That choice selects the category-based list
        // name below and the fixed affiliation string.
        if (currentViewItem == null) currentViewItem = SearchSuggestion.EmptyItem
        val categoryId: String = info.lastLevelCategoryId
        val priceText: String = info.price.toString()
        val sku: String = info.baseSku
        val shopUrl: String = info.shopUrl
        val name: String = info.name
        val brand: String = info.brand
        val variants: String? = product.variantValues
        val categoryPath =
            MallCategoryRepository.getCategoryNameMap(categoryId)
        // A non-empty keyword wins. Otherwise an empty search mode uses the formatted category id,
        // and any other mode takes its name from the category map.
        val itemListName: String = if (!keyword.isNullOrEmpty()) {
            App.instance.getString(R.string.search_results_on_keyword_search)
        } else if (currentViewItem == SearchSuggestion.EmptyItem) {
            AnalyticsTracker.formatTrackValue(categoryId)
        } else {
            var listName = ""
            var path: List<String?>? = null
            // The last entry of the category map is read only when the map is non-null and
            // non-empty. Its value is split on underscores, so "a_b_c" gives ["a", "b", "c"] and
            // the list name is formatted from "a". A null or empty map leaves the name empty.
            if (categoryPath == null || categoryPath.size != 0) {
                if (categoryPath != null) {
                    val list: List<Pair<String, String>> = categoryPath.toList()
                    val (_, second) = list[categoryPath.size - 1]
                    path = second.split("_")
                }
            }

            // The first segment of the deepest category path names the list
            path?.let {
                if (it.isNotEmpty()) {
                    listName = AnalyticsTracker.formatTrackValue(it[0]!!)
                }
            }
            listName
        }

        // Without a search mode the affiliation is the fixed app string; otherwise it is the shop
        // URL.
        val affiliation: String =
            if (currentViewItem == SearchSuggestion.EmptyItem) App.instance.getString(R.string.search_result_affiliation) else shopUrl
        val price = AnalyticsTracker.parsePrice(priceText)
        val joinIds = AnalyticsTracker.joinIds(shopUrl, sku)
        // The select_item event is sent only when a list name was found and the joined shop and
        // sku id is non-empty. An empty list name skips the event.
        val listItemId: String? = if (itemListName.isNotEmpty()) joinIds else null
        if (listItemId != null && !listItemId.isNullOrEmpty()) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
            params["currency"] = AnalyticsTracker.currencyCode
            params["item_list_name"] = itemListName
            params["affiliation"] = affiliation
            params["screen_name"] = "search_result"

            val items: MutableList<Item> = mutableListOf(
                AnalyticsTracker.buildItem(
                    price,
                    listItemId,
                    categoryPath,
                    name,
                    brand,
                    variants,
                    shopUrl
                )
            )
            AnalyticsTracker.logEcommerceEvent(params, items, "select_item")
        }

        // Go to Product Detail
        if (context != null) {

            // Only the item id, shop id, shop name, base sku and shop URL are handed to
            // ProductDetailsActivity, as one BasicProductInfo extra.
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("product_basic_info", BasicProductInfo(info.itemId, info.shopId, info.shopName, info.baseSku, info.shopUrl))
            context.startActivity(intent)
        }
    }
}
