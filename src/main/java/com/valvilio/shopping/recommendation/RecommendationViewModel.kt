/*
 * Loads recommendation results one page at a time for an item and shop, turns them into product
 * list items for the UI, and keeps the data needed to track impressions and clicks.
 * loadRecommendations builds a PagedList once, from remote-config source configs and two sources,
 * and every call then loads a page, toggles the loading flag and appends the results.
 * loadMoreIfNeeded starts the next load when the visible position reaches nextPosition. While
 * converting results, toProductItems stores impression and click entries under random keys, which
 * sendTracking and createClickBundle look up later.
 */
package com.valvilio.shopping.recommendation

import analytics.AnalyticsEventBuilder
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.list.PagedList
import com.valvilio.shopping.common.productlisting.CompositeItemListService
import com.valvilio.shopping.common.productlisting.ProductListItem
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.remoteConfig.SourceConfig
import app.tracking.RecommendClickEventMetric
import crashreport.CrashReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recommendconfig.SourceConfigMapper
import tracking.AnalyticsTracker
import tracking.RecommendTrackingInfo
import tracking.TrackingEntry
import tracking.TrackingStore
import java.util.UUID

class RecommendationViewModel : BaseViewModel() {

    /**
     * Stays null until the first loadRecommendations call. After that, later calls reuse this list
     * and ignore any new itemId and shopId arguments.
     */
    private var productList: PagedList<SearchResultItem>? = null

    private var itemId = ""
    private var shopId = ""

    /**
     * Starts at 0. loadMoreIfNeeded compares the largest visible position against this threshold.
     */
    private var nextPosition = 0

    private var loadJob: Job? = null
    private val productItems = mutableStateListOf<ProductListItem>()
    /**
     * A read-only view of the same snapshot state list, so callers of recommendResult see updates
     * but cannot add items.
     */
    private val visibleProducts: List<ProductListItem> = productItems
    val recommendResult
    get() = visibleProducts

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val impressionTracker = TrackingStore()
    private val clickTracker = TrackingStore()

    fun createClickBundle(key: String): Bundle? {
        // The key is a clickId made in toProductItems. An unknown key yields null. Data that is
        // not a RecommendClickEventMetric makes the cast throw, and the exception is reported and
        // null is returned.
        val item = clickTracker[key]
        return try {
            item?.let {
                val clickEvent = it.data as RecommendClickEventMetric
                Bundle().apply {
                    putParcelable("click_event", clickEvent)
                }
            }
        } catch (exception: Exception) {
            CrashReporter.getInstance().recordException(exception)
            null
        }
    }

    fun loadRecommendations(itemId: String, shopId: String) = viewModelScope.launch {
        // 初始化 List
        if (productList == null) {
            this@RecommendationViewModel.itemId = itemId
            this@RecommendationViewModel.shopId = shopId

            // Collects the product-detail configs from every remote recommend config. A config
            // whose productDetail is null adds nothing.
            val sourceConfigs = ArrayList<SourceConfig>()
            RemoteConfigManager.getRecommendConfigsList().forEach { config ->
                sourceConfigs += config.productDetail?.map { SourceConfigMapper.map(it) }.orEmpty()
            }

            val sources = listOf(
                ProductSource(
                    scope = viewModelScope,
                    params = ProductListingParams(CompositeItemListService()),
                    request = RecommendRequest(
                        itemId = itemId,
                        shopId = shopId,
                        isIncludeReviews = false
                    )
                ),
                RecommendSource(
                    scope = viewModelScope,
                    params = ProductListingParams(CompositeItemListService()),
                    request = RecommendRequest(
                        itemId = itemId,
                        shopId = shopId,
                        isIncludeReviews = false
                    )
                )
            )
            productList = PagedList(sourceConfigs, sources)
        }
        // Reads the mutable property into a local value so the rest of the coroutine uses a single
        // non-null list.
        val pagedList = productList ?: return@launch

        loadingState.value = true
        // A failed load becomes an empty list, which appendItems treats as the end of the data.
        val result = try {
            pagedList.load()
        } catch (exception: Exception) {
            emptyList<SearchResultItem>()
        }
        loadingState.value = false
        appendItems(result)
    }

    private fun appendItems(result: List<SearchResultItem>) {
        if (result.isNotEmpty()) {
            val productListItems = result.toProductItems()
            // One list item is made per result. With 10 items shown and a page of 6 results, the
            // threshold becomes 10 + 3 = 13, so the next page is requested once position 13 is
            // visible.
            nextPosition = productItems.size + result.size / 2
            productItems.addAll(productListItems)
        } else {
            // -1 means no more data
            nextPosition = -1
        }
    }

    fun loadMoreIfNeeded(maxPosition: Int): Job? {
        // Nothing loads for a maxPosition of 0 or less, or after nextPosition has become -1. Only
        // one load runs at a time, and the current or last job (possibly null) is returned.
        if (maxPosition > 0 && nextPosition > -1 && maxPosition >= nextPosition) {
            if (loadJob == null || loadJob?.isCompleted == true) {
                loadJob = loadRecommendations(itemId, shopId)
            }
        }
        return loadJob
    }

    fun clearImpressions() {
        impressionTracker.clearImpressions()
    }

    /**
     * productList is cleared but not set to null, so the next loadRecommendations reuses it with
     * the stored itemId and shopId.
     */
    fun reset() {
        impressionTracker.clear()
        clickTracker.clear()
        productList?.clear()
        productItems.clear()
        nextPosition = 0
    }

    private fun List<SearchResultItem>.toProductItems(): List<ProductListItem> {
        val items = mutableListOf<ProductListItem>()
        // Groups keep the order in which their keys first appear. For example, keys A, A, B give
        // two requestIds and three clickIds.
        groupBy { it.groupKey }.values.forEach { groupItems ->
            val requestId = UUID.randomUUID().toString()

            // Impression
            val twSearchDocs = groupItems.map { it.twSearchDocs }
            val searchDocs = AnalyticsEventBuilder.buildSearchDocs(twSearchDocs)
            // The group's first item supplies placement, reco ids (with "@" replaced by "/"),
            // rtgs, sid, pid, limit and offset for the whole group. A missing placement becomes an
            // empty string.
            val placement = groupItems[0].placement ?: ""
            val recoItemIds = groupItems[0].r2p2Result.reco?.mapNotNull { it.id?.replace("@", "/") } ?: listOf()
            val recoRtgs = groupItems[0].r2p2Result.reco?.mapNotNull { it.rtg }
            val sids = groupItems[0].r2p2Result.sid ?: listOf()
            val pid = groupItems[0].pid
            val limit = groupItems[0].limit
            val offset = groupItems[0].offset
            val impressionData = RecommendTrackingInfo(searchDocs, placement, recoItemIds, recoRtgs, sids, null, pid, limit, offset)

            // Click
            groupItems.forEach { item ->
                val clickId = UUID.randomUUID().toString()
                val rtgs = item.reco.rtg?.let { listOf(it) }
                val twSearchDoc = AnalyticsEventBuilder.buildSearchDoc(item.twSearchDocs)
                val clickEventMetric = RecommendClickEventMetric(rtgs, twSearchDoc)
                // Each item keeps its own click metric under its own clickId, which
                // createClickBundle takes.
                clickTracker[clickId] = TrackingEntry(clickEventMetric)
                // UI 產品資料
                items.add(ProductListItem(item.twSearchDocs, ProductItemSource(requestId, clickId)))
            }
            // One impression entry per group, keyed by the group's requestId, which sendTracking
            // takes from ProductItemSource.
            impressionTracker[requestId] = TrackingEntry(impressionData)
        }
        return items
    }

    /**
     * Sends tracking information for the recommendation items based on the provided key and target element.
     *
     * @param key The key of the request for which tracking information needs to be sent.
     * @param targetElement The target element for which tracking information is being sent.
     */
    fun sendTracking(key: String, targetElement: String) {
        val item = impressionTracker[key]
        // The isSent check together with setTrackingDataSent keeps an entry from being sent twice.
        // Unknown keys are ignored.
        if (item != null && !item.isSent) {
            item.let {
                AnalyticsTracker.sendEvent(targetElement, it.data)
                impressionTracker.setTrackingDataSent(key)
            }
        }
    }
}
