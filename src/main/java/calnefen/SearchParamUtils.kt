/*
 * Builds analytics parameters for search screens from product, document and settings models. Most
 * helpers join shop, item and SKU fields into slash-separated paths through joinPath, cap lists at
 * four entries, or map the current suggestion and SearchSettings to a PagingKeys search type. The
 * functions keep no state.
 */
package calnefen

import app.payment.ShopItemUiModel
import app.bookmark.action2.SearchProduct
import app.search.filter.SearchSettings
import app.search.model.SearchDoc
import app.search3.SearchSuggestion
import com.valvilio.shopping.common.tracking.rat.CpOption as OptionsType
import com.valvilio.shopping.common.tracking.rat.SearchRATPageParameters as PagingKeys

object SearchParamUtils {

// The variant display type is matched by its declaration position.
fun getOptionsType(shopItemUIModel: ShopItemUiModel): OptionsType {
    // resolveVariantDisplayType is called up to twice, and any ordinal other than 0 or 2 falls
    // through to OPTIONS_WITHOUT_IMAGE.
    if (shopItemUIModel.resolveVariantDisplayType().ordinal == 0){
        return OptionsType.OPTIONS_WITH_IMAGE
    }else if (shopItemUIModel.resolveVariantDisplayType().ordinal == 2){
        return OptionsType.OPTION_NO_VARIANT
    }else{
        return OptionsType.OPTIONS_WITHOUT_IMAGE
    }
}
fun joinPath(shopId: String?, baseSku: String?, itemSku: String?): String? {

    // A missing base SKU yields no path, while a missing shop ID or item SKU becomes an empty
    // segment, so (null, "B1", null) gives "/B1/".
    if (baseSku.isNullOrEmpty()) {
        return null
    }

    val shopId = shopId ?: ""
    val itemSku = itemSku ?: ""

    return "$shopId/$baseSku/$itemSku"
}
fun buildPaths(shopItemUIModel: ShopItemUiModel?): ArrayList<String>{
    return toSingleList(
        shopItemUIModel?.shopId,
        shopItemUIModel?.itemId,
        shopItemUIModel?.baseSku
    )
}

fun getSearchType(query: SearchSuggestion?,searchSettings:SearchSettings?): PagingKeys {
    val type =  when (query) {
        is SearchSuggestion.InShopSuggest -> {

            // The four branches cover every keyword/category combination. With null settings the
            // keyword counts as empty and the category check is false, so an in-shop suggestion
            // yields SHOP_SEARCH_CATEGORY.
            if (searchSettings?.keyword.isNullOrEmpty() && isTopLevelShopCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SHOP_SEARCH
            } else if (!searchSettings?.keyword.isNullOrEmpty() && isTopLevelShopCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SHOP_SEARCH_KEYWORD
            } else if (searchSettings?.keyword.isNullOrEmpty() && !isTopLevelShopCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SHOP_SEARCH_CATEGORY
            } else if (!searchSettings?.keyword.isNullOrEmpty() && !isTopLevelShopCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SHOP_SEARCH_KEYWORD_CATEGORY
            } else {
                PagingKeys.NONE
            }
        }

        else -> {
            // The same mapping applies for every other suggestion type, null included, using the
            // product comparison id. For example, keyword "shoes" with id "0" gives
            // SEARCH_KEYWORD.
            if (searchSettings?.keyword.isNullOrEmpty() && isTopLevelCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SEARCH
            } else if (!searchSettings?.keyword.isNullOrEmpty() && isTopLevelCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SEARCH_KEYWORD
            } else if (searchSettings?.keyword.isNullOrEmpty() && !isTopLevelCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SEARCH_CATEGORY
            } else if (!searchSettings?.keyword.isNullOrEmpty() && !isTopLevelCategory(
                    searchSettings
                )
            ) {
                PagingKeys.SEARCH_KEYWORD_CATEGORY
            } else {
                PagingKeys.NONE
            }
        }
    }
    return type
}

/**
 * JvmOverloads gives Java callers an overload without itemId. Null or empty strings are left out
 * of the map, while a non-null itemId list is stored even when it is empty.
 */
@JvmOverloads
fun buildParams(shopUrl: String?, shopId: String?, itemId: List<String>? = null): HashMap<String, Any> {

    val map = HashMap<String, Any>()

    if (!shopUrl.isNullOrEmpty()) {
        map["shopurl"] = shopUrl
    }

    if (!shopId.isNullOrEmpty()) {
        map["shopid"] = shopId
    }

    if (itemId != null) {
        map["itemid"] = itemId
    }

    return map
}

fun toSingleList(shopId: String?, baseSku: String?, itemSku: String?): ArrayList<String> {

    val path = joinPath(shopId, baseSku, itemSku)

    return if (path != null) arrayListOf(path) else arrayListOf()
}

fun getTopPrices(products: List<SearchProduct>): ArrayList<Long> {
    val prices = ArrayList<Long>()

    for (product in products) {
        // The loop still visits every product but stops adding once four prices are held. Null
        // prices are skipped, so later products can fill the slots.
        if (prices.size < 4) {

            val price = product.productInfo.price
            if (price != null) {
                prices.add(price)
            }
        }
    }

    return prices
}
fun getCategoryIds(products: List<SearchProduct>): ArrayList<Int?> {
    val categoryIds = ArrayList<Int?>(products.size)

    for (product in products) {
        // Adds one entry per product in input order. An ID that does not parse as an Int, such as
        // "12a", is stored as null.
        categoryIds.add(product.productInfo.lastLevelCategoryId.toIntOrNull())
    }

    return categoryIds
}
fun getDocLabels(searchDocs: List<SearchDoc>): ArrayList<String> {

    val docLabels = ArrayList<String>()

    for (searchDoc in searchDocs) {

        // Uses the same cap of four as getTopPrices. Documents whose path comes back null or empty
        // are skipped, so later documents can fill the slots.
        if (docLabels.size < 4) {

            val path = joinPath(
                searchDoc.shopId,
                searchDoc.itemId,
                searchDoc.baseSku
            )

            if (!path.isNullOrEmpty()) {
                docLabels.add(path)
            }
        }
    }

    return docLabels
}
fun getTopProductPaths(
    products: List<SearchProduct>
): List<String> {

    return products
        .mapNotNull {

            joinPath(
                it.productInfo.shopId,
                it.productInfo.itemId,
                it.productInfo.baseSku
            )
        }
        .take(4)
}


    fun isTopLevelCategory(searchSettings: SearchSettings?): Boolean {
        // A category counts as top level only when its id is exactly "0", and any null along the
        // chain gives false.
        return (searchSettings?.productComparison?.id == "0")
    }

    fun isTopLevelShopCategory(searchSettings: SearchSettings?): Boolean {
        return (searchSettings?.filter?.shopCategory?.id == "0")
    }

fun isKeywordSearch(searchMode: SearchSuggestion): Boolean {
    // Only these two suggestion types count as keyword searches.
    return searchMode is SearchSuggestion.EmptyItem
            || searchMode is SearchSuggestion.GlobalShopSuggest
}
}
