/*
 * Holds campaign and cart state for the campaign screen and starts item loads. loadCampaignItems
 * either starts a fresh load, cancelling the previous job and taking a new request id, or
 * continues paging under the current id. refreshCampaignInfo recomputes the campaign status and
 * the shown message from the current UI state. Cart outcomes, loading and selection changes are
 * exposed as LiveData, StateFlow and a SharedFlow for the UI to observe.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import app.bookmark2.BaseViewModel
import app.search.model.ItemPage
import app.util2.ProductStatusMapper
import com.valvilio.shopping.campaigns.model.TelreDexUpdatedUIModel
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import telredex.AddToBundleResult
import telredex.CampaignRepository
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import telredex.getCampaignStatus
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicInteger

class CampaignViewModel(
) : BaseViewModel() {

    internal val repository: CampaignRepository = CampaignRepository()
    /**
     * Item loads launched from loadCampaignItems run on the IO dispatcher.
     */
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO

    var campaignInfo: CampaignValidity? = null
            private set

    var campaign: GeneralCampaign? = null
    var shopId: String? = null
    var shopUrl: String? = null
    var campaignId: String? = null

    internal var loadJob: Job? = null
    /**
     * incrementAndGet makes the first fresh load id 1, so a latestRequestId of 0 means no fresh
     * load has started yet.
     */
    private val requestCounter = AtomicInteger(0)

    val itemsLiveData = MutableLiveData<ItemPage>()
    val errorLiveData = MutableLiveData<CampaignError>()

    var currentPage: Int = 0
    var hasNextPage = false
    var isLastPage = false

    @Volatile
    var latestRequestId: Int = 0
        private set

    val uiState = MutableStateFlow(CampaignContentUiState())
    val uiStateFlow = uiState.asStateFlow()

    val cartResultLiveData = MutableLiveData<CartResult>()
    val cartErrorLiveData = MutableLiveData<CampaignError>()

    val campaignLiveData = MutableLiveData<AddToBundleResult>()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    /**
     * With replay 0 and one extra slot that drops the oldest, tryEmit never fails: a slow
     * collector sees only the newest pending event, and events sent while nothing collects are
     * lost.
     */
    private val selectionEvents = MutableSharedFlow<SelectionAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val selectionFlow = selectionEvents.asSharedFlow()

    sealed class SelectionAction {
        data class UpdateSelection(val selection: TelreDexUpdatedUIModel) : SelectionAction()
    }

    /**
     * Load campaign items for the given page.
     */
    fun loadCampaignItems(page: Int, shopId: String?, campaignId: String?) {
        if (campaignId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
            errorLiveData.value =
                CampaignError(Exception("Invalid campaign or shop information"))
            return
        }
        val isPagination = page != 0
        // Paging reuses the current id and is skipped while a load is still running; page 0, or
        // any page requested before the first fresh load, starts over.
        val runningId: Int? = if (isPagination && latestRequestId != 0) {
            if (loadJob?.isActive == true) return
            latestRequestId
        } else {
            loadJob?.cancel()
            latestRequestId = requestCounter.incrementAndGet()
            hasNextPage = false
            errorLiveData.value = null
            val messageType =
                ProductStatusMapper.resolveProductState(campaignInfo, false, emptyList<Any>())
            uiState.value = CampaignContentUiState(
                isFooterVisible = !isPagination,
                messageType = messageType
            )
            latestRequestId
        }
        if (runningId != null) {
            loadJob = viewModelScope.launch(dispatcher) {
                fetchCampaignItemsPage(campaignId, this@CampaignViewModel, shopId, page, runningId)
            }
        }
    }

    /**
     * Refresh campaign info/status based on current result
     */
    fun refreshCampaignInfo(): CampaignValidity? {
        val campaign = this.campaign
        val shopId = this.shopId
        // Without both a campaign and a shop id the status becomes null rather than keeping the
        // previous value.
        campaignInfo = if (campaign != null && shopId != null) {
            getCampaignStatus(campaign, shopId)
        } else {
            null
        }
        val current = uiState.value
        val messageType = ProductStatusMapper.resolveProductState(
            campaignInfo, current.hasLoadedFirstPage, current.items
        )
        // copy keeps the items and paging flags, changing only the message.
        uiState.value = current.copy(messageType = messageType)
        return campaignInfo
    }

    /** Update loading state */
    fun setLoading(isLoading: Boolean) {
        _loadingFlow.value = isLoading
    }

    /**  Emit selection event */
    fun selectItem(selection: TelreDexUpdatedUIModel) {
        selectionEvents.tryEmit(SelectionAction.UpdateSelection(selection))
    }

}
