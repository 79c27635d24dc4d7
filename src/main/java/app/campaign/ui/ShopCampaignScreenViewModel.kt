package app.campaign.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiError
import app.result.ApiSuccess
import app.subscription.BookmarkStatus
import com.valvilio.rakutenapi.model.campaign.CampaignType as ApiCampaignType
import com.valvilio.shopping.campaigns.model.CampaignType
import com.valvilio.shopping.campaigns.model.CampaignUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import shop.top.ShopRepository
import telredex.CampaignRepository

/**
 * The shop campaign screen's view model, shared by ShopCampaignActivity and its campaign fragments:
 * resolves the shop id from the shop URL when needed, loads the campaign and carries the result of
 * a pending bookmark request.
 */
class ShopCampaignScreenViewModel : ViewModel() {
    val shopId = MutableLiveData<String>()
    val shopIdError = MutableLiveData<Exception>()
    val campaignError = MutableLiveData<Exception>()
    val campaign = MutableLiveData<CampaignUIModel>()
    val requestState = MutableStateFlow<BookmarkStatus?>(null)
    val requestStateFlow = requestState.filterNotNull()

    fun getShopIdFromUrl(shopUrl: String) {
        viewModelScope.launch {
            val id = ShopRepository().resolveShopId(this, shopUrl)
            if (id.isNullOrBlank()) {
                shopIdError.value = Exception("Could not find the shop id from response")
            } else {
                shopId.value = id
            }
        }
    }

    fun loadCampaign(shopId: String, shopUrl: String, campaignId: String) {
        viewModelScope.launch {
            when (val response = CampaignRepository().fetchCampaign(campaignId, shopId, this)) {
                is ApiSuccess -> campaign.value = CampaignUIModel(
                    response.data,
                    shopId,
                    shopUrl,
                    if (response.data.campaignType == ApiCampaignType.SHOP_BUNDLE) CampaignType.BUNDLE else CampaignType.NORMAL
                )
                is ApiError -> campaignError.value = response.exception
            }
        }
    }
}
