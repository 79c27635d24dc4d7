package app.campaign.ui

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import telredex.CampaignRepository
import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel that holds the campaign service, the fetched campaigns and error events.
 */
class CampaignListViewModel : BaseViewModel() {
    /**
     * The repository is created here and kept for the whole life of the view model; fetches use it
     * directly.
     */
    val campaignService = CampaignRepository()
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val campaigns = MutableLiveData<List<GeneralCampaign>>()
    /**
     * Holds the latest network error for observers; a newer error replaces an older one.
     */
    val events = MutableLiveData<NetworkErrorHandler>()

    /**
     * Loads the shop's campaigns into campaigns, or posts the failure to events. The campaign
     * search is by shop; the merchant id only gates the call.
     */
    fun getCampaignsForShop(merchantId: String, shopId: String) {
        launch {
            CampaignFetchLambda(this@CampaignListViewModel, shopId, "").fetch(this)
        }
    }
}
