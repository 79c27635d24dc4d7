/*
 * Resolves a shop URL to a shop id, then loads a campaign for that shop, publishing each outcome
 * to the UI through LiveData. A caller first runs loadShopId and observes successShopIdResponse,
 * then passes that id, the URL and a campaign id to loadCampaign. Both requests run in
 * viewModelScope, so they stop when the view model is cleared, and results are published with
 * postValue, which may be called from a background thread.
 */
package com.valvilio.shopping.campaigns.shop

import campaign.CampaignScreenData
import com.valvilio.shopping.campaigns.model.CampaignType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.async.AsyncError
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.common.async.AsyncSuccess
import com.valvilio.shopping.shop.search.ShopSearchRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.ApiError
import app.result.ApiSuccess

/**
 * The service and dispatcher have defaults but can be supplied by the caller.
 */
class ShopCampaignViewModel(
    private val campaignService: CampaignService = CampaignService(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    /**
     * Mutable holders stay private, and observers only get the LiveData-typed getters below.
     */
    private val _successShopIdResponse = MutableLiveData<String>()
    private val _errorShopIdResponse = MutableLiveData<Exception>()
    private val _errorCampaignResponse = MutableLiveData<Exception>()
    private val _loading = MutableLiveData<Boolean>()
    private val _campaignData = MutableLiveData<CampaignScreenData>()

    val successShopIdResponse: LiveData<String>
        get() = _successShopIdResponse

    val errorShopIdResponse: LiveData<Exception>
        get() = _errorShopIdResponse

    val errorCampaignResponse: LiveData<Exception>
        get() = _errorCampaignResponse

    val loading: LiveData<Boolean>
        get() = _loading

    val campaignData: LiveData<CampaignScreenData>
        get() = _campaignData

    fun loadShopId(shopUrl: String) {
        viewModelScope.launch {
            // AsyncRequest runs the repository fetch, and the when splits success, error and any
            // other result, each failing case posting to errorShopIdResponse.
            when (val shopData = AsyncRequest(
                operationContext = this,
                ioDispatcher = Dispatchers.IO
            ).execute { ShopSearchRepository.fetchShop(shopUrl, this) }) {
                is AsyncSuccess -> {
                    val shopId = shopData.data?.shop?.shopId
                    // A null, empty or whitespace-only id, such as "  ", counts as a failure, not
                    // a success.
                    if (shopId.isNullOrBlank().not()) {
                        _successShopIdResponse.postValue(shopId)
                    } else {
                        _errorShopIdResponse.postValue(Exception("Could not find the shop id from response"))
                    }
                }

                is AsyncError -> _errorShopIdResponse.postValue(Exception(shopData.error.cause))
                else -> _errorShopIdResponse.postValue(Exception("Failed to get shop id"))
            }
        }
    }

    fun loadCampaign(shopId: String, shopUrl: String, campaignId: String) {
        // The whole fetch runs on ioDispatcher, so results must go out through postValue.
        viewModelScope.launch(ioDispatcher) {
            when (val response = campaignService.fetchCampaign(campaignId, shopId, this)) {
                is ApiSuccess -> {
                    // A campaign whose isShopBundle is true becomes BUNDLE and any other becomes
                    // NORMAL, while shopId and shopUrl are carried along for the screen.
                    _campaignData.postValue(
                        CampaignScreenData(
                            campaign = response.data,
                            mobileApiShopId = shopId,
                            shopUrl = shopUrl,
                            campaignType = if (response.data.isShopBundle()) CampaignType.BUNDLE else CampaignType.NORMAL
                        )
                    )
                }

                is ApiError -> _errorCampaignResponse.postValue(response.exception)
            }
        }
    }
}
