/*
 * Loads one shop's product listing for a shop and merchant id, publishing documents through
 * `result` and failures through `error`. fetchProductList hands a blocking call and success and
 * failure callbacks to launchRequest. loadShopProducts awaits a suspending call in viewModelScope
 * and branches on its result type. Both write with postValue, so they may finish on any thread.
 */
package com.valvilio.shopping.shop.newarrivals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.async.launchRequest
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.productlisting.ProductListingResponse
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.launch
import app.result.ApiError
import app.result.ApiSuccess

class ShopProductListViewModel(
    private val service: ShopProductService
) : BaseViewModel() {
    private val resultData = MutableLiveData<List<TWSearchDocs>>()
    private val errorData = MutableLiveData<Exception>()
    val result: LiveData<List<TWSearchDocs>> = resultData
    val error: LiveData<Exception> = errorData

    init {
        // These casts succeed because `result` and `error` are the same objects as resultData and
        // errorData.
        observeLiveData(result as MutableLiveData)
        observeLiveData(error as MutableLiveData)
    }

    /**
     * fetch product list
     * the blocking service call is run asynchronously
     */
    fun fetchProductList(shopId: String, merchantId: String) {
        requestScope().launchRequest(
            { service.getShopProductListing(shopId, merchantId) },
            { response: ProductListingResponse<List<TWSearchDocs>>? ->
                resultData.postValue(response?.data)
            },
            { gmServerError: NetworkError ->
                errorData.postValue(Exception(gmServerError.cause))
            }
        )
    }

    /**
     * fetch product list
     * service returns suspended functions
     */
    fun loadShopProducts(shopId: String, merchantId: String) {
        viewModelScope.launch {
            // Passes the launched coroutine scope, then merchantId before shopId.
            val shopProductsApiResult = service.fetchShopProducts(
                this,
                merchantId,
                shopId
            )
            when (shopProductsApiResult) {
                is ApiSuccess -> resultData.postValue(shopProductsApiResult.data)
                is ApiError -> errorData.postValue(shopProductsApiResult.exception)
            }
        }
    }
}
