/*
 * Loads a shop's campaigns off the main thread and exposes the result as two read-only LiveData
 * streams: one for the campaign list and one for a network error. Observers watch both streams.
 * Each call to loadShopCampaigns posts to exactly one of them.
 */
package com.valvilio.shopping.campaigns.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.network.NetworkError
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.ApiError
import app.result.ApiSuccess

class ShopCampaignListViewModel(
        private val campaignService: CampaignService = CampaignService(),
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : BaseViewModel() {

    val errorShopCampaignsResponse: LiveData<NetworkError>
        get() = _errorShopCampaignsResponse
    private val _errorShopCampaignsResponse = MutableLiveData<NetworkError>()

    val successShopCampaignsResponse: LiveData<List<GMBridgeCampaign>>
        get() = _successShopCampaignsResponse
    private val _successShopCampaignsResponse = MutableLiveData<List<GMBridgeCampaign>>()

    /**
     * Runs on ioDispatcher inside viewModelScope, so the work is cancelled when the view model is
     * cleared. postValue is used because the result arrives off the main thread. Calling this
     * again starts a second, independent request.
     */
    fun loadShopCampaigns(merchantId: String, shopId: String) {
        viewModelScope.launch(ioDispatcher) {
            // The launched coroutine scope is handed to the service, which can start child work
            // inside it.
            when (val result = campaignService.getShopCampaigns(merchantId, shopId, this)) {
                is ApiSuccess -> _successShopCampaignsResponse.postValue(result.data)
                is ApiError -> _errorShopCampaignsResponse.postValue(NetworkError.fromException(result.exception))
            }
        }
    }
}
