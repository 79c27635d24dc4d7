/*
 * Loads browsing history on the IO dispatcher into historyData and deletes single entries through
 * BrowsingHistoryService, posting showLoadingIndicator true before each service call and false
 * after either outcome, and sending failures to apiError. deleteProduct edits the list that
 * loadHistory posted, so it expects history to have been loaded first.
 */
package com.valvilio.shopping.browsinghistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.productlisting.ProductDocMapper
import com.valvilio.shopping.common.productlisting.ProductListItem
import com.valvilio.shopping.common.productlisting.Product as ProductListingItem2
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.ApiError
import app.result.ApiSuccess

class BrowsingHistoryViewModel(
    private val browsingHistoryService: BrowsingHistoryService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    var historyData = MutableLiveData<List<ProductListItem>>()

    var apiError = MutableLiveData<Exception>()

    fun loadHistory() {
        viewModelScope.launch(ioDispatcher) {
            showLoadingIndicator.postValue(true)

            when (val result = browsingHistoryService.getBrowsingHistory(this)) {
                is ApiSuccess -> {
                    // Each doc becomes a ProductListItem with a null second argument; the list is
                    // made mutable because deleteProduct removes from it in place.
                    historyData.postValue(result.data.map { doc: TWSearchDocs ->
                        ProductListItem(doc, null)
                    }.toMutableList())
                }
                is ApiError -> {
                    apiError.postValue(result.exception)
                }
            }
            showLoadingIndicator.postValue(false)
        }
    }

    fun deleteProduct(deleteProduct: ProductListingItem2) {
        viewModelScope.launch(ioDispatcher) {
            showLoadingIndicator.postValue(true)
            // Either id is null when the mapping returns null, and is then passed to the service
            // as null.
            val shopId = ProductDocMapper.getSearchDocs(deleteProduct)?.shopId
            val itemId = ProductDocMapper.getSearchDocs(deleteProduct)?.itemId
            when (val result = browsingHistoryService.deleteHistoryItem(this, shopId, itemId)) {
                is ApiSuccess -> {
                    // If history was never loaded the value is null and nothing is removed.
                    historyData.value?.let { (it as MutableCollection<ProductListItem>).remove(deleteProduct) }

                    // Re-posts the same list instance so observers hear about the removal.
                    this@BrowsingHistoryViewModel.historyData.postValue(historyData.value)
                }
                is ApiError -> {
                    apiError.postValue(result.exception)
                }
            }
            showLoadingIndicator.postValue(false)
        }
    }
}
