/*
 * Fetches campaign items in pages of 30 through CampaignService and publishes them to one LiveData
 * for results and one for NetworkError. loadItems slices a given list of item ids locally and
 * searches only that slice, while loadPage passes a campaign id and offset to the service. Both
 * paths include sold-out items and post to the same two LiveData, so observers cannot tell which
 * call produced a result.
 */
package com.valvilio.shopping.campaigns.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class NormalCampaignViewModel(
    private val campaignService: CampaignService = CampaignService()

) :BaseViewModel() {

    private val successResponse = MutableLiveData<SearchResult<TWSearchDocs>>()
    private val errorResponse = MutableLiveData<NetworkError>()

    val successCampaignItemsResponse: LiveData<SearchResult<TWSearchDocs>> = successResponse
    val errorCampaignItemsResponse: LiveData<NetworkError> = errorResponse

    //for pagination.
    private val itemsPerPage: Int
        get() = 30

    companion object

    fun loadItems(itemIds : List<String>, shopId: String, currentPage: Int = 0) {
        // An empty id list sends no request and posts nothing.
        if (itemIds.isNotEmpty()) {
            val requestFilters = SearchSettings().apply { includeSoldOutFlag = true }

            val itemCountInPage = itemsPerPage
            // Example: with 65 ids, page 2 gives fromIndex 60 and toIndex min(65, 90) = 65, so
            // five ids are searched; page 3 gives 90 and 65 and is skipped without posting
            // anything.
            val fromIndex = currentPage * itemCountInPage
            val toIndex = Math.min(itemIds.size, fromIndex + itemCountInPage)

            // Equal indices still pass, as with 60 ids on page 2, and send a request with an empty
            // id list.
            if(toIndex >= fromIndex) {
                AsyncRequest(viewModelScope).execute(
                    {
                        val pagedItemIds = itemIds.subList(fromIndex, toIndex)
                        return@execute campaignService.searchItemsById(
                            requestFilters,
                            shopId,
                            pagedItemIds,
                            itemCountInPage
                        )
                    },
                    { result -> publishSuccess(result) },
                    { e -> publishError(e) }
                )
            }
        }
    }

    private fun publishSuccess(result: SearchResult<TWSearchDocs>) {
        successResponse.postValue(result)
    }

    private fun publishError(e: NetworkError) {
        errorResponse.postValue(e)
    }

    //pagination.
    fun loadPage(campaignId: String, offset: Int = 0) {
        // The offset goes to the service unchanged; it is not multiplied by the page size here.
        AsyncRequest(viewModelScope).execute(
            {
                val requestFilters = SearchSettings().apply { includeSoldOutFlag = true }

                return@execute campaignService.searchCampaignItems(
                    requestFilters,
                    campaignId,
                    offset,
                    itemsPerPage
                )
            },
            { result -> publishPageSuccess(result) },
            { e -> publishPageError(e) }
        )
    }

    private fun publishPageSuccess(result: SearchResult<TWSearchDocs>) {
        successResponse.postValue(result)
    }

    private fun publishPageError(e: NetworkError) {
        errorResponse.postValue(e)
    }
}
