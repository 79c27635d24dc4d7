/*
 * Records, removes and lists the items the logged-in user has viewed, through a remote
 * browsing-history API, and reports every outcome as an APIResult instead of throwing. Each remote
 * call goes through ensureLoginProcess, which checks login state and fetches an access token
 * before it runs the request lambda. getBrowsingHistory builds on retrieveBrowsingHistory: it
 * turns the stored shop and item ids into BaseItemInfo entries, asks ProductListingService for
 * full product data, and keeps the docs that match.
 */
package com.valvilio.shopping.browsinghistory

import com.valvilio.rakutenapi.io.browsinghistory.BrowsingHistoryApi
import com.valvilio.rakutenapi.io.browsinghistory.BrowsingHistoryApiFactory
import com.valvilio.rakutenapi.model.browsinghistory.Item
import com.valvilio.shopping.common.network.io.APIError
import com.valvilio.shopping.common.network.io.APIResult
import com.valvilio.shopping.common.network.io.APISuccess
import com.valvilio.shopping.common.productlisting.ProductListingService
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.memberservice.TokenManager

import jp.co.valvilio.api.globalmall.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.SearchDocs

import kotlinx.coroutines.CoroutineScope

class BrowsingHistoryService(private val productListingService: ProductListingService) {
    /**
     * Built once per service instance, so the base URL is read from remote config when the service
     * is constructed, not on each call.
     */
    private val api: BrowsingHistoryApi = BrowsingHistoryApiFactory.create(
        baseUrl = RemoteConfigManager.getApicDomain(),
        clientId = "YOUR_CLIENT_ID"
    )

    suspend fun addBrowsingHistory(
        coroutineScope: CoroutineScope,
        shopId: String,
        itemId: String
    ): APIResult<Boolean> {
        // The API call's Result is folded so that success gives APISuccess(true) and any failure
        // is wrapped in APIError.
        return ensureLoginProcess { token ->
            api.addBrowsingHistoryItem(
                coroutineScope = coroutineScope,
                accessToken = token,
                siteId = "rakuten",
                shopId = shopId,
                itemId = itemId
            ).fold(
                onSuccess = { APISuccess(true) },
                onFailure = { e ->
                    APIError(
                        Exception(e)
                    )
                })
        }
    }

    suspend fun deleteBrowsingHistory(
        coroutineScope: CoroutineScope,
        searchDoc: SearchDocs
    ): APIResult<Boolean> {
        return ensureLoginProcess { token ->
            val items = listOf(Item("rakuten", searchDoc.shopId, searchDoc.itemId))

            // Sends a one-item list built from the doc's shop and item ids through
            // saveBrowsingHistory.
            api.saveBrowsingHistory(
                coroutineScope = coroutineScope,
                accessToken = token,
                items = items
            ).fold(
                onSuccess = { APISuccess(true) },
                onFailure = { error ->
                    APIError(
                        Exception(error)
                    )
                }
            )
        }
    }

    // Runs the request with the current access token, or fails when no user is logged in.
    private suspend fun <T> ensureLoginProcess(
        execution: suspend (accessToken: String) -> APIResult<T>
    ): APIResult<T> {
        // Exceptions from the login check, the token fetch or the request itself all become
        // APIError, so callers never have to catch.
        return try {
            if (LoginService.isLoggedIn()) {

                // The token is null either when no token is returned or when it carries no access
                // token, and both cases give the same error.
                val token = TokenManager.fetchAccessToken()?.accessToken

                if (token != null) {
                    execution(token)
                } else {
                    APIError(
                        Exception("User not logged in")
                    )
                }
            } else {
                APIError(
                    Exception("User not logged in")
                )
            }
        } catch (e: Exception) {
            APIError(e)
        }
    }

    suspend fun getBrowsingHistory(
        coroutineScope: CoroutineScope
    ): APIResult<List<SearchDocs>> {
        return try {
            // An APIError from the retrieval is returned unchanged.
            when (val response = retrieveBrowsingHistory(coroutineScope)) {
                is APISuccess -> {
                    // Only the shop id and the item id are filled in, because that is all the
                    // history entries provide.
                    val docs =
                        response.data.map { BaseItemInfo(null, it.shopId, null, null, it.itemId) }
                    // An empty history skips the product search and returns an empty success.
                    if (docs.isNotEmpty()) {
                        // If searchProducts returns null, the result is an empty success rather
                        // than an error.
                        productListingService
                            .searchProducts(
                                docs,
                                true,
                                true,
                                true,
                                GMRuleComponent.Page.RAKUTEN_SEARCH,
                                true
                            )?.let { searchResult ->
                                APISuccess(
                                    productListingService.filterMatchingDocs(
                                        docs.toMutableList(),
                                        searchResult
                                    )
                                )
                            } ?: APISuccess(emptyList())
                    } else {
                        APISuccess(emptyList())
                    }
                }

                is APIError -> response
            }
        } catch (e: Exception) {
            APIError(e)
        }
    }

    suspend fun retrieveBrowsingHistory(
        coroutineScope: CoroutineScope
    ): APIResult<List<Item>> {
        return ensureLoginProcess { token ->
            api.getBrowsingHistory(
                coroutineScope = coroutineScope,
                accessToken = token
            ).fold(
                onSuccess = { response ->
                    response.items?.let { APISuccess(it) } ?: APIError(Exception("No items found"))
                },
                onFailure = { error -> APIError(Exception(error)) }
            )
        }
    }

    companion object
}
