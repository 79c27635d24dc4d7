/*
 * Builds the values attached to tracking events: item keys of the form shopId/itemId/baseSku,
 * price and category lists from search results, shop parameter maps, and the page-parameter entry
 * for a search screen. buildItemKey is where keys are formed, and getAddOnItemKeys,
 * getItemKeysFromSearchDocs and buildItemKeyList all go through it, so an item without an itemId
 * is dropped in each of them. getAddOnItemKeys, getItemKeysFromSearchDocs and getPriceList keep at
 * most four entries, in list order.
 */
package com.valvilio.shopping.common.tracking.rat

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.productdetail.ui.model.ProductVariantType
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.ShopItem
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * Returns the same map so calls can chain; a null or empty list leaves the map without a "price"
 * key.
 */
internal fun HashMap<String, Any>.putPriceList(minPriceList: List<Double>?): HashMap<String, Any> {
    if (!minPriceList.isNullOrEmpty()) {
        put("price", minPriceList)
    }
    return this
}

/**
 * Any variant type other than the two named ones falls to OPTIONS_WITHOUT_IMAGE.
 */
internal    fun getVariantCpOption(shopItemUIModel: ShopItemUIModel): CpOption {
    return when (shopItemUIModel.getProductVariantType()) {
        ProductVariantType.VARIANT_WITH_IMAGE -> CpOption.OPTIONS_WITH_IMAGE
        ProductVariantType.NO_VARIANT -> CpOption.OPTION_NO_VARIANT
        else -> CpOption.OPTIONS_WITHOUT_IMAGE
    }
}

internal fun getAddOnItemKeys(
    shopId: String,
    addOnList: MutableList<AddOnBulkGetResponse.ShopAddonItem.AddonItem>
): ArrayList<String> {
    val addOnKeyList: ArrayList<String> = ArrayList()
    addOnList.forEach {
        // Stops adding after four keys but still walks the whole list; items whose key is null
        // take no slot.
        if (addOnKeyList.size < 4) {
            buildItemKey(shopId, it.itemId, it.baseSku)?.takeIf { key -> key.isNotEmpty() }
                ?.let { addonItemKey ->
                    addOnKeyList.add(addonItemKey)
                }
        }
    }
    return addOnKeyList
}

internal fun getItemKeysFromSearchDocs(searchDocs: List<SearchDocs>): ArrayList<String> {
    val itemKeys = ArrayList<String>()
    searchDocs.forEach {
        if (itemKeys.size < 4) {
            buildItemKey(it.shopId, it.itemId, it.baseSku)?.takeIf { key -> key.isNotEmpty() }
                ?.let { key ->
                    itemKeys.add(key)
                }
        }
    }
    return itemKeys
}

/**
 * Returns null when itemId is null or empty; a missing shopId or baseSku becomes an empty segment,
 * so ("12", "abc", null) gives "12/abc/".
 */
internal fun buildItemKey(shopId: String?, itemId: String?, baseSku: String?) =
    itemId?.takeIf { it.isNotEmpty() }?.let {
        "${shopId.orEmpty()}/$it/${baseSku.orEmpty()}"
    }

/**
 * Callable on null: a null receiver passes nulls on, and buildItemKeyList then returns an empty
 * list.
 */
internal   fun ShopItemUIModel?.getItemKeysFromUiModel(): ArrayList<String> {
    return buildItemKeyList(this?.shopId, this?.itemId, this?.baseSku)
}

internal    fun ShopItem?.getItemKeysFromShopItem(): ArrayList<String> {
    return buildItemKeyList(this?.shopId, this?.itemId, this?.baseSku)
}

internal  fun TWSearchDocs?.getItemKeysFromTwSearchDocs(): ArrayList<String> {
    return buildItemKeyList(this?.shopId, this?.itemId, this?.baseSku)
}

internal  fun getSearchPageParameters(
    searchSettings: SearchSettings?,
    searchMode: SearchSuggestion?
): SearchRATPageParameters {
    // Only a category id of "0" counts as all categories, so null settings or a null category mark
    // a filter as present.
    val isShopSearch = searchMode is SearchSuggestion.InShopSuggest
    val isKeywordExists = !searchSettings?.keyword.isNullOrEmpty()
    val isShopFilterExists = isShopSearch && !isShopCategoryAll(searchSettings)
    val isGlobalFilterExists = !isShopSearch && !isRakutenCategoryAll(searchSettings)

    // Example: a global search with keyword "shoes" and rakutenCategory id "0" has no global
    // filter, so it gives SEARCH_KEYWORD.
    return when {
        !isShopSearch -> {
            when {
                !isKeywordExists && !isGlobalFilterExists -> SearchRATPageParameters.SEARCH
                isKeywordExists && !isGlobalFilterExists -> SearchRATPageParameters.SEARCH_KEYWORD
                !isKeywordExists && isGlobalFilterExists -> SearchRATPageParameters.SEARCH_CATEGORY
                isKeywordExists && isGlobalFilterExists -> SearchRATPageParameters.SEARCH_KEYWORD_CATEGORY
                else -> SearchRATPageParameters.NONE
            }
        }
        isShopSearch -> {
            when {
                !isKeywordExists && !isShopFilterExists -> SearchRATPageParameters.SHOP_SEARCH
                isKeywordExists && !isShopFilterExists -> SearchRATPageParameters.SHOP_SEARCH_KEYWORD
                !isKeywordExists && isShopFilterExists -> SearchRATPageParameters.SHOP_SEARCH_CATEGORY
                isKeywordExists && isShopFilterExists -> SearchRATPageParameters.SHOP_SEARCH_KEYWORD_CATEGORY
                else -> SearchRATPageParameters.NONE
            }
        }
        else -> SearchRATPageParameters.NONE
    }
}

fun isShopCategoryAll(searchSettings: SearchSettings?): Boolean =
    searchSettings?.shopCategory?.categoryId == "0"

fun isRakutenCategoryAll(searchSettings: SearchSettings?): Boolean =
    searchSettings?.rakutenCategory?.categoryId == "0"


fun isGlobalSearchMode(searchMode: SearchMode) =
    (searchMode is SearchMode.Global || searchMode is SearchMode.GlobalWithInShopSearchSuggest)

/**
 * Gives one entry per doc with no cap, unlike the key and price helpers.
 */
internal fun getLastLevelCategoryIds(searchDocs: List<SearchDocs>) =
    searchDocs.map { item -> item.lastLevelCategoryId }

internal fun getPriceList(searchDocs: List<SearchDocs>): ArrayList<Double> {
    val priceList = ArrayList<Double>()
    searchDocs.forEach { item ->
        if (priceList.size < 4) {
            // priceMin is divided by 100, so 12345 becomes 123.45; docs without a price take no
            // slot.
            item.priceMin?.let {
                priceList.add(it.toDouble() / 100)
            }
        }
    }
    return priceList
}

@JvmOverloads
internal fun buildShopParams(
    shopUrl: String?,
    shopId: String?,
    itemIdList: List<String>? = null
): HashMap<String, Any> {
    val shopParams = hashMapOf<String, Any>()
    if (!shopUrl.isNullOrEmpty()) {
        shopParams["shopurl"] = shopUrl
    }
    if (!shopId.isNullOrEmpty()) {
        shopParams["shopid"] = shopId
    }
    // A non-null but empty list is still added, while empty strings above are left out.
    if (itemIdList != null) {
        shopParams["itemid"] = itemIdList
    }
    return shopParams
}

/**
 * Holds zero or one key, so callers get an empty list rather than null when no key can be built.
 */
internal fun buildItemKeyList(shopId: String?, itemId: String?, baseSku: String?) = arrayListOf<String>().apply {
    buildItemKey(shopId, itemId, baseSku)?.let { add(it) }
}
