/*
 * Talks to the wish-list web API: it adds an item, reads pages or counts, searches, and deletes
 * entries, and it turns wish-list entries into product rows for the listing screen. Every network
 * method first reads the auth token and returns null (false for a delete) when it is missing or
 * empty, so no request is sent. When a token is present, the method builds a Volley request and
 * passes one RequestFuture as both the success and the error listener. It queues the request on
 * the App queue and then blocks on future.get() until the reply arrives. fetchPage,
 * getWishListCount and searchWishList all go through queryWishList and differ only in filters,
 * offset and limit.
 */
package com.valvilio.shopping.wishlist

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.common.productlisting.CompositeProduct
import com.valvilio.shopping.common.productlisting.ResultData
import com.valvilio.shopping.memberservice.GMTokenManager
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.search.SearchComposite
import com.valvilio.shopping.search.SearchInflateService
import jp.co.valvilio.api.globalmall.io.wishlist.WishListAddRequest
import jp.co.valvilio.api.globalmall.io.wishlist.WishListDeleteRequest
import jp.co.valvilio.api.globalmall.io.wishlist.WishListGetRequest
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.ShopItem
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.model.wishlist.WishListItem
import jp.co.valvilio.api.globalmall.model.wishlist.WishListResult
import jp.co.valvilio.api.globalmall.model.wishlist.WishListStatus
import org.json.JSONException
import org.json.JSONObject

class WishListService {

    /**
     * Builds the add request from three sources: shop data from the item, listing data from the
     * search docs, and the variant the user picked. It returns the server status, or null when no
     * one is logged in.
     */
    fun addToWishList(
        itemSearchDocs: TWSearchDocs,
        shopItem: ShopItem,
        selectedVariant: SelectedItemVariant): WishListStatus? {

        val token = GMTokenManager.getAuthToken()
        return if (!token.isNullOrEmpty()) {
            val future = RequestFuture.newFuture<WishListStatus>()

            val requestParams = HashMap<String, Any?>()

            requestParams["merchantId"] = shopItem.merchantId
            requestParams["shopId"] = shopItem.shopId
            requestParams["shopName"] = itemSearchDocs.shopName
            requestParams["shopUrl"] = itemSearchDocs.shopUrl
            requestParams["itemId"] = shopItem.itemId
            // Optional fields are put in the map only when they have a value, so absent ones are
            // left out of the request rather than sent as null.
            selectedVariant.itemVariantId?.let {
                requestParams["variantId"] = it
            }
            itemSearchDocs.baseSku?.let {
                requestParams["variantBaseSku"] = it
            }

            // An empty string means there were no variant labels or values, or the JSON could not
            // be built, so the variantName key is skipped.
            val variantJson = buildVariantJson(shopItem, selectedVariant)
            if(variantJson.isNotEmpty()){
                requestParams["variantName"] = variantJson
            }

            val variantSku = selectedVariant.sku
            if (variantSku != null) {
                requestParams["variantSku"] = variantSku
            }

            requestParams["itemName"] = limitLength(shopItem.name)
            requestParams["itemUrl"] = itemSearchDocs.baseSku
            requestParams["itemType"] = 1
            requestParams["itemSts"] = 1
            requestParams["imageUrl"] = limitLength(itemSearchDocs.itemImageUrl1)
            // Inventory is a two-state flag: 0 when the chosen variant is sold out, otherwise 1.
            requestParams["inventory"] = if (selectedVariant.isSoldOut()) 0 else 1
            requestParams["price"] = ClassSafeCastUtil.castPrice(selectedVariant.price)
            requestParams["currencyCode"] = selectedVariant.currencyCode
            // A postage flag that is missing or cannot be read as an int falls back to 0.
            requestParams["postageFlg"] = ClassSafeCastUtil.castToInt(itemSearchDocs.postageFlag()) ?: 0
            requestParams["taxFlg"] = 0
            requestParams["adultFlg"] = if (shopItem.isAdult()) {1} else {0}
            requestParams["enableFlg"] = if (itemSearchDocs.isEnabled()) {1} else {0}
            requestParams["regFlg"] = 3
            // testFlg is sent only when the flag parses as an integer; a value such as "abc" or
            // null leaves the key out.
            itemSearchDocs.testFlag()?.toIntOrNull()?.let {
                requestParams["testFlg"] = it
            }

            val req = WishListAddRequest.Builder(token, requestParams).build(future, future)
            val requestQueue = App.get().queue
            req.settings(requestQueue)

            // This call blocks the calling thread until Volley delivers the reply. A failed
            // request reaches the error side of the future and is thrown from get() instead of
            // being returned as null.
            future.get()
        } else {
            null
        }
    }

    fun fetchPage(currentPage: Int, pageSize: Int, searchService: SearchInflateService):
            ResultData<MutableList<CompositeProduct>> {

        // Pages are 1-based: with page 3 and pageSize 30, the offset is 60.
        val offset = (currentPage - 1) * pageSize
        // The limit follows pageSize, so offsets line up for any page size.
        val result = queryWishList("", "", "", offset, pageSize)
        result?.let {
            // The last page is reached once this page covers the total; for example, offset 60
            // with size 30 and a total of 85 gives 90 >= 85, so it is the last page.
            val reachLastPage = offset + pageSize >= it.meta.total
            val wishListItems = it.data

            if (wishListItems.isNotEmpty()) {
                val searchDocs = searchService.searchDocsWithFilters(
                    wishListItems,
                    hasLogin = true,
                    hasAddress = true,
                    isDataFromWishListApi = true,
                    page = GMRuleComponent.Page.RAKUTEN_SEARCH,
                    isFilteredByLoggedInCountry = true)

                // Items are paired with the search docs through their itemId/shopId keys so that
                // each row carries both the wish-list entry and its search data.
                val searchComposites = toSearchComposites(wishListItems)
                val compositeProducts =
                    SearchInflateService.combineProducts(searchComposites, searchDocs, true)

                return ResultData(reachLastPage, compositeProducts)
            }
        }
        // A null result (no token) or an empty page both end paging with an empty list.
        return ResultData(true, ArrayList())
    }

    fun getWishListCount(): Int {
        // A limit of 1 keeps the reply small because only meta.total is read; no token gives 0.
        return queryWishList("", "", "", 0, 1)?.meta?.total ?: 0
    }

    fun searchWishList(shopId: String, merchantId: String, itemId: String, offset: Int): WishListResult? {
        // Searching uses a fixed limit of 100 entries per call, starting at the caller's offset.
        return queryWishList(shopId, merchantId, itemId, offset, 100)
    }

    fun queryWishList(
        shopId: String?,
        merchantId: String?,
        itemId: String?,
        offset: Int,
        limit: Int): WishListResult? {

        val token = GMTokenManager.getAuthToken()
        return if (!token.isNullOrEmpty()) {
            val future = RequestFuture.newFuture<WishListResult>()
            val req =
                WishListGetRequest.Builder(token, shopId, merchantId, itemId, offset, limit).build(
                    future,
                    future
                )
            val requestQueue = App.get().queue
            req.settings(requestQueue)

            future.get()
        } else {
            null
        }
    }

    /**
     * Deletes by wlItemId. It returns false without a request when there is no token, and
     * otherwise compares the returned status code.
     */
    fun removeFromWishList(wishList: WishListItem): Boolean? {
        val token = GMTokenManager.getAuthToken()

        return if (!token.isNullOrEmpty()) {
            val future = RequestFuture.newFuture<WishListStatus>()
            val req =
                WishListDeleteRequest.Builder(token, wishList.wlItemId.toString())
                    .build(future, future)
            val requestQueue = App.get().queue
            req.settings(requestQueue)

            // 1302 is the status code reported for a successful delete
            future.get().status.code == 1302
        } else {
            false
        }
    }

    /**
     * Input order is kept, so the rows follow the order of the API reply.
     */
    fun toSearchComposites(wishListItems: List<WishListItem>): List<SearchComposite<WishListItem>> {
        val searchComposites = mutableListOf<SearchComposite<WishListItem>>()
        for (wishListItem in wishListItems) {
            searchComposites.add(SearchComposite(wishListItem.itemId,
                wishListItem.shopId,
                wishListItem))
        }
        return searchComposites
    }

    /**
     * The variant JSON is built only when both the selected values and the item's labels are
     * non-empty, which is what makes the !! casts in buildJSONObj hold.
     */
    fun buildVariantJson(shopItem: ShopItem, selectedVariant: SelectedItemVariant): String {
        return if (!selectedVariant.variantValues.isNullOrEmpty() &&
            !shopItem.variantLabels.isNullOrEmpty()) {
            this.buildJSONObj(shopItem, selectedVariant)
        } else ""
    }

    private fun buildJSONObj(shopItem: ShopItem, selectedVariant: SelectedItemVariant): String {
        val json = JSONObject()
        try {
            var i = 0
            val values = selectedVariant.variantValues!!
            val keys = shopItem.variantLabels!!
            // Labels and values are paired by index over the labels; for example, labels [Color,
            // Size] with values [Red, M] give {"Color":"Red","Size":"M"}.
            while (i < keys.size) {
                json.put(keys[i], values[i])
                i++
            }
        } catch (e: JSONException) {
            // A JSON error yields an empty string, which the caller treats the same as having no
            // variant.
            return ""
        }

        return json.toString()
    }

    // Truncates to at most 255 characters; null becomes an empty string
    fun limitLength(s: String?): String {
        if (s != null && s.isNotEmpty() && s.length > 255) {
            return s.substring(0, 255)
        }
        return s ?: ""
    }
}
