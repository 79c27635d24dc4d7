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
import com.valvilio.shopping.search.result.SearchResultViewModel
import org.json.JSONObject

class ProductClickHandler(
    private val fragment: SearchResultFragment,
    private val context: Context?
) : (SearchProduct) -> Unit {
    override fun invoke(product: SearchProduct) {
        val viewModel = fragment.viewModel as SearchResultViewModel
        val searchSettings = viewModel.searchSettings
        val searchType = SearchParamUtils.getSearchType(viewModel.searchMode.value, searchSettings).pgn ?: "search"
        val info = product.productInfo
        val isAd = info.isSearchAd
        // Ads and organic results are tagged separately, e.g. "search:product-card_dapi.tap" for
        // an ad with no tracking name.
        val tapTag = "$searchType:product-card_" + (if (isAd) "dapi" else "gsp") + ".tap"
        val itemId = SearchParamUtils.joinPath(info.shopId, info.itemId, info.baseSku)
        var absolutePosition: Int? = null
        var relativePosition: Int? = null
        // Ad cards carry no positions, so both stay null and the "cp" object is sent empty.
        if (!isAd) {
            absolutePosition = product.absolutePosition
            // relativePosition is stored 0-based on the product; tracking reports it 1-based.
            relativePosition = (product.relativePosition + 1)
        }
        val map2 = HashMap<String, Any>()
        AnalyticsTracker2.putParam(map2, "target_ele", tapTag)
        itemId?.let { AnalyticsTracker2.putParam(map2, "itemid", it) }
        val map3 = JSONObject()
        absolutePosition?.let { map3.put("position-absolute", it.toInt()) }
        relativePosition?.let { map3.put("position-relative", it.toInt()) }
        AnalyticsTracker2.putParam(map2, "cp", map3)
        AnalyticsTracker2.trackSearch(
            "click",
            map2
        )

        context?.let { AnalyticsTracker.trackProductClick(it, info, viewModel.searchMode.value) }

        // Ecommerce "select_item" event
        val keyword1: String? = product.keyword
        var currentViewItem: SearchSuggestion? = viewModel.searchMode.value
        // Substituting EmptyItem lets the branches below compare by identity instead of handling
        // null separately.
        if (currentViewItem == null) currentViewItem = SearchSuggestion.EmptyItem
        val categoryId1: String = info.lastLevelCategoryId
        val price1: String = info.price.toString()
        val sku1: String = info.baseSku
        val shopUrl: String = info.shopUrl
        val name: String = info.name
        val brand: String = info.brand
        val variants: String? = product.variantValues
        val categoryPath1 =
            MallCategoryRepository.getCategoryNameMap(categoryId1)
        // Label precedence: a keyword search wins, then a missing suggestion falls back to the
        // category id, otherwise the category path is used.
        val item_list_name: String = if (!keyword1.isNullOrEmpty()) {
            App.instance?.getString(R.string.search_results_on_keyword_search)!!
        } else if (currentViewItem == SearchSuggestion.EmptyItem) {
            AnalyticsTracker.formatTrackValue(categoryId1!!)
        } else {
            var v = ""
            var path: List<String?>? = null
            // A null map passes this check but is skipped below, so only a non-empty map yields a
            // path.
            if (categoryPath1 == null || categoryPath1.size != 0) {
                if (categoryPath1 != null) {
                    val list: List<Pair<String, String>> = categoryPath1.toList()
                    // Takes the last entry of the map, e.g. a value "Home_Kitchen" splits into
                    // ["Home", "Kitchen"] and the list name becomes "Home".
                    val (_, second) = list[categoryPath1.size - 1]
                    path = second.split("_")
                }
            }

            // The first segment of the deepest category path names the list
            path?.let {
                if (it.isNotEmpty()) {
                    v = AnalyticsTracker.formatTrackValue(it[0]!!)
                }
            }
            v
        }

        val affiliation: String =
            if (currentViewItem == SearchSuggestion.EmptyItem) App.instance!!.getString(R.string.search_result_affiliation) else shopUrl
        val price = AnalyticsTracker.parsePrice(price1)
        val joinIds = AnalyticsTracker.joinIds(shopUrl, sku1)
        // An empty list name suppresses the select_item event entirely, as does an empty joined
        // id.
        val takeIf: String? = if (item_list_name.isNotEmpty()) joinIds else null
        if (takeIf != null && !takeIf.isNullOrEmpty()) {
            val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
            params["currency"] = AnalyticsTracker.currencyCode
            params["item_list_name"] = item_list_name
            params["affiliation"] = affiliation
            params["screen_name"] = "search_result"

            val items: MutableList<Item> = mutableListOf(
                AnalyticsTracker.buildItem(
                    price,
                    takeIf,
                    categoryPath1,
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

            // Navigation runs after tracking, so both tracking calls fire even if the activity
            // cannot start; a null context skips navigation silently.
            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("product_basic_info", BasicProductInfo(info.itemId, info.shopId, info.shopName, info.baseSku, info.shopUrl))
            context.startActivity(intent)
        }
    }
}
