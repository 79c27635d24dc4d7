/*
 * Pages campaign items into uiState as a view model, reporting failures through campaignError.
 * setup stores the campaign, computes its status, and picks a paging key before loading page 0.
 * The key is an explicit item id list when the campaign has one, otherwise the campaign id,
 * otherwise null, which leads to an error. loadPage claims a request id through beginRequest and
 * launches a loader on the dispatcher. The id is passed to the loader, and a new first-page
 * request invalidates older loads by cancelling the job and issuing a new id.
 */
package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark2.BaseViewModel
import app.search.filter.SearchSettings
import app.search.model.ItemPage
import app.search.model.SearchDoc
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import app.util2.ProductStatusMapper
import kotlinx.coroutines.flow.asStateFlow
import telredex.CampaignRepository
import telredex.getCampaignStatus
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CampaignPagingSource(
    val campaignService: CampaignRepository = CampaignRepository(),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    var pagingKey: PagingKey? = null,
) : BaseViewModel() {

    /** Latest request id; only loads that claim this id may apply updates. */
    @Volatile
    var requestId = 0

    val uiState = MutableStateFlow(CampaignContentUiState())
    val uiStateFlow = uiState.asStateFlow()

    var campaign: GeneralCampaign? = null
    var campaignStatus: CampaignValidity? = null
    var shopId: String? = null
    var shopUrl: String? = null
    var itemsPerPage: Int = 0
    var currentPage: Int = 0
    var hasNextPage = false
    var isLastPage = false

    val itemPage = MutableLiveData<ItemPage?>()
    val campaignError = MutableLiveData<CampaignError?>()
    /**
     * Counts up from 0, so the first issued id is 1 and requestId 0 means no request has started
     * yet.
     */
    val campaignRequestIdCounter = AtomicInteger(0)
    var loadJob: Job? = null

    sealed interface PagingKey {
        data class ItemIds(val shopId: String, val itemIds: List<String>) : PagingKey
        data class ShopItem(val campaignId: String) : PagingKey
    }
    fun loadPage(page: Int) {
        when (val currentPagingKey = pagingKey) {
            is PagingKey.ShopItem -> {
                // Shop-item paging passes an item offset in steps of 10. For example, page 2 gives
                // itemTo 20, and only page 0 counts as a new request.
                val itemTo = page * 10
                beginRequest(itemTo == 0)?.let { requestId ->
                    loadJob = viewModelScope.launch(dispatcher) {
                        CampaignItemsLoader(this@CampaignPagingSource,
                            currentPagingKey.campaignId,
                            itemTo,
                            requestId).run(this)
                    }
                }
            }

            is PagingKey.ItemIds -> {
                val itemIds = currentPagingKey.itemIds
                val shopId = currentPagingKey.shopId
                // beginRequest runs before the emptiness and range checks, so a page 0 call with
                // no ids still resets the state without launching a load.
                beginRequest(page == 0)?.let { requestId ->
                    if (itemIds.isEmpty()) {
                        return@let
                    }
                    val settings = SearchSettings(useNewSearch = true)
                    val fromIndex = page * 10
                    // With 25 ids, page 2 gives the range 20 to 25. Page 3 gives fromIndex 30 and
                    // toIndex 25, so the check below returns without loading.
                    val toIndex = minOf(itemIds.size, fromIndex + 10)
                    if (fromIndex >= toIndex) {
                        return@let
                    }
                    loadJob = viewModelScope.launch(dispatcher) {
                        SearchItemsLoader(itemIds,
                            fromIndex,
                            toIndex,
                            this@CampaignPagingSource,
                            settings,
                            shopId,
                            requestId,
                            page).run(this)
                    }
                }
            }

            null -> {
                val error = Exception(
                    "Campaign paging source is unavailable due to missing campaign/shop/item id."
                )
                // Writing campaignError.value uses LiveData's setValue, so this branch must run on
                // the main thread.
                uiState.value =
                    uiState.value.copy(items = emptyList())
                campaignError.value = CampaignError(error)
            }
        }
    }

    fun setup(campaign: GeneralCampaign, shopId: String, shopUrl: String) {
        this.campaign = campaign
        this.shopId = shopId
        this.shopUrl = shopUrl
        // The status must be set before loadPage, because beginRequest uses it to build the
        // initial message type.
        campaignStatus = getCampaignStatus(campaign, shopId)
        val itemIds = campaign.itemIds
        pagingKey = if (!itemIds.isNullOrEmpty()) PagingKey.ItemIds(shopId, itemIds)
        else campaign.campaignId?.let { PagingKey.ShopItem(it) }
        loadPage(0)
    }

    fun beginRequest(isNewRequest: Boolean): Int? {
        // A follow-up page after a request exists is dropped while a load is active. Otherwise it
        // reuses the current id, leaving state and error untouched.
        if (!isNewRequest && requestId != 0) {
            if (loadJob?.isActive == true) {
                return null
            }
        } else {
            // A first page, or any page before a request exists, cancels the running load and
            // resets the list state. For example, page 0 on a fresh instance sets requestId to 1
            // and isRefreshing to true. The write to campaignError means this path must run on the
            // main thread.
            loadJob?.cancel()
            requestId = campaignRequestIdCounter.incrementAndGet()
            isLastPage = false
            campaignError.value = null
            uiState.value = CampaignContentUiState(
                isRefreshing = isNewRequest,
                messageType =ProductStatusMapper.resolveProductState(campaignStatus, false, emptyList<Any>()),
            )
        }
        return requestId
    }

    /**
     * Pull to refresh: loads the first page again.
     */
    fun refresh() {
        // Page 0 always takes the new-request path in beginRequest, so any running load is
        // cancelled.
        currentPage = 0
        loadPage(0)
    }

    /**
     * Asks for the page after the current one unless the list is refreshing or complete.
     */
    fun loadNextPage() {
        val state = uiState.value
        // Checks the flags in uiState rather than the class fields of the same names.
        if (!state.isRefreshing && !state.isLastPage && state.hasNextPage) {
            loadPage(currentPage + 1)
        }
    }

    /**
     * Sends the shop campaign page view for the first loaded page, as a later resume does.
     */
    fun trackPageView(docs: List<SearchDoc>) {
        // Sends nothing when either the shop URL or the shop id is missing.
        val shopUrl = shopUrl ?: return
        val shopId = shopId ?: return
        val param = SearchParamUtils.buildParams(shopUrl, shopId, SearchParamUtils.getDocLabels(docs))
        val event = if (ProductStatusMapper.isValidStatus(campaignStatus)) "shop_campaign" else "shop_campaign-error"
        AnalyticsTracker2.logEvent(AnalyticsTracker2.Section.SHOP, event, param)
    }
}
