/*
 * Loads the next page of product-detail recommendations into a ProductDetailRecommendViewModel and
 * records analytics for them. The first call builds a paging source from the remote-config
 * product-detail source configs and two data sources for the same item and shop, and later calls
 * reuse that source. Each page is split into response groups. Each group gets an appear metric in
 * impressionCache, and each item gets a click metric in clickCache. The resulting
 * CompositeProducts carry both ids so the view model can find the metrics when an item appears or
 * is clicked.
 */
package app.recommend

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.bookmark.action2.CompositeProduct
import app.bookmark.action2.ProductSearcher
import app.paging.MultiDataSourceProvider
import app.viewmodel.LifecycleScope
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.SourceConfigHolder
import app.search.model.SearchDoc
import calnefen.SearchParamUtils.getDocLabels
import calnefen.SearchParamUtils.toSingleList
import app.tracking.TrackingData as MetricEntry
import app.tracking.RecommendAppearEventMetric
import app.tracking.RecommendClickEventMetric
import com.valvilio.shopping.App
import com.valvilio.shopping.common.remoteConfig.RecommendConfigs
import com.valvilio.shopping.common.remoteConfig.SourceConfig
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * It sets loadingState.value directly, and LiveData.setValue must run on the main thread, so the
 * receiver scope has to dispatch there.
 */
internal suspend fun CoroutineScope.loadRecommendations(
        viewModel: ProductDetailRecommendViewModel,
        itemId: String, shopId: String,
) {
    // Only the first call sets up the source and stores the ids, so later calls keep paging the
    // first product whatever ids they pass.
    if (viewModel.recommendSource == null) {
        viewModel.itemId = itemId
        viewModel.shopId = shopId

        val allApps = RemoteConfigManager.recommendConfigListLoader()
        val sourceConfigs = ArrayList<SourceConfigHolder>()
        for (appConfig: RecommendConfigs in allApps) {
            val sourcePerConfigs: List<SourceConfig>? = appConfig.productDetail
            // A config with no productDetail list adds nothing.
            sourceConfigs.addAll(sourcePerConfigs?.map { SourceConfigHolder(it) } ?: emptyList())
        }

        val dataSources = run {
            // This is read once and given to both data sources; a null flag counts as false.
            val isMainProcess: Boolean = App.mainThreadFlag.value == true
            listOf(
                    ItemFeedDataSource(
                            LifecycleScope(viewModel.viewModelScope.coroutineContext),
                            RecommendRepository(
                                    ProductSearcher()
                            ),
                            RequestParams(
                                    itemId,
                                    shopId,
                                    isMainProcess
                            )
                    ),
                    ItemDataSource(
                            LifecycleScope(viewModel.viewModelScope.coroutineContext),
                            RecommendRepository(
                                    ProductSearcher()
                            ),
                            RequestParams(
                                    itemId,
                                    shopId,
                                    isMainProcess
                            )
                    ),
            )
        }
        viewModel.recommendSource =
                MultiDataSourceProvider(ArrayList(sourceConfigs), dataSources)
    }

    val source = viewModel.recommendSource ?: return
    viewModel.loadingState.value = true

    // A failed page is logged and treated like an empty one, which below marks the end of paging.
    val items = try {
        source.nextPage()
    } catch (ex: Exception) {
        Log.e(this::class.java.simpleName, "getRecommendations: ", ex)
        emptyList<CombinedItem>()
    }

    // Cleared whether the page loaded or failed.
    viewModel.loadingState.value = false

    val results = viewModel.recommendResults

    if (items.isNotEmpty()) {
        val compoItems = ArrayList<CompositeProduct>()

        // Items whose r2p2Result text, offset, limit and pid all match share a group, e.g. key
        // "R@0@20@P" for result text R, offset 0, limit 20 and pid P.
        val grouped: Map<String, List<CombinedItem>> = items.groupBy { it.r2p2Result.toString() + "@" + it.offset + "@" + it.limit + "@" + it.pid }
        val allProducts: Collection<List<CombinedItem>> = grouped.values

        for (prodGroup: List<CombinedItem> in allProducts) {
            // One id per group, shared by all of its items as recommendResultId and used as the
            // group's impressionCache key.
            val responseId = UUID.randomUUID().toString()

            val doc: List<SearchDoc> = prodGroup.map { combined -> combined.twSearchDocs }
            val labels = getDocLabels(doc)
            val placement = prodGroup.first().placement ?: ""
            // Ids from the response have @ swapped for /, e.g. "12@34" becomes "12/34"; entries
            // without an id are dropped.
            val itemIds = prodGroup.first().r2p2Result.reco?.mapNotNull { recommendation -> recommendation.id?.replace("@", "/") }
                    ?: emptyList()
            val rtgs = prodGroup.first().r2p2Result.reco?.mapNotNull { recommendation -> recommendation.rtg }
            val sids = prodGroup.first().r2p2Result.sid ?: emptyList()
            val pidc = prodGroup.first().pid
            val limit = prodGroup.first().limit
            val offset = prodGroup.first().offset

            val productAppear = RecommendAppearEventMetric(
                    labels,
                    placement,
                    itemIds,
                    rtgs?.let { ArrayList(it) },
                    sids,
                    recPid = pidc,
                    recLimit = limit,
                    recOffset = offset
            )

            // Each item gets its own click id, and its click metric is cached under that id with
            // the item's rtg, if any, and its label list.
            prodGroup.forEach { prod ->
                val responseClickId = UUID.randomUUID().toString()

                val tws = prod.twSearchDocs
                val itemId = tws.itemId
                val shopId = tws.shopId
                val extraLabel = tws.extraLabel
                val lbl = toSingleList(itemId, shopId, extraLabel)
                val velo: String? = prod.reco.rtg
                val recos: List<String>? = velo?.let { listOf(it) }
                val recommendClick = RecommendClickEventMetric(recRtg = recos, recCid = lbl)
                viewModel.clickCache.params[responseClickId] = MetricEntry(recommendClick)

                compoItems.add(
                        CompositeProduct(
                                searchDocs = prod.twSearchDocs,
                                TrackingData(
                                        recommendResultId = responseId,
                                        recommendClickId = responseClickId
                                )
                        )
                )
            }
            // Stored under the group id, so trackAppear can send it once when any item of the
            // group is reported as seen.
            viewModel.impressionCache.params[responseId] = MetricEntry(productAppear)
        }
        val size = results.size
        // Half the fetched count plus the items already shown: 20 fetched after 10 shown gives 20.
        // The results size is read before the new items are added.
        viewModel.nextOffset = (items.size / 2) + size
        results.addAll(compoItems)
    } else {
        // Set when a page comes back empty or fails.
        viewModel.nextOffset = -1
    }
}
