package app.ranking

import S.State
import S.snapshotFlow
import android.util.Log
import app.analytics.ProductRankingPageTrackEvent
import calnefen.SearchParamUtils
import app.bookmark.action2.CompositeProduct
import app.flow.FlowUtils
import app.product.ProductDocMapper
import app.ranking.RankingRepository.Frequency
import app.tracking.AnalyticsTracker2
import bf.catch

/**
 * Sends one ranking analytics event whenever the product count, period or visibility changes while
 * the list is visible and non-empty.
 */
internal class RankingTrackCollector(
    private val products: State<List<CompositeProduct>>,
    private val periodType: State<Frequency>,
    private val visible: State<Boolean>,
    private val viewModel: RankingFragment
) {
    suspend fun collect() {
        // The triple holds only the list size, so a new list with the same size does not re-emit
        // and is not tracked again.
        FlowUtils.adapt(snapshotFlow {
            Triple(
                products.value.size,
                periodType.value,
                visible.value
            )
        }).catch { e ->
            Log.e("B", "Error in RAT tracking snapshotFlow", e)
        }
            .collect { (itemCount, period, isVisible) ->
                if (isVisible && itemCount > 0) {
                    try {
                        // Products that map to null are dropped, so the label list can be shorter
                        // than itemCount.
                        val docs = products.value.mapNotNull {
                            ProductDocMapper.toSearchDoc(it)
                        }
                        // Any period other than DAILY is reported as weekly.
                        if (period == Frequency.DAILY) {
                            ProductRankingPageTrackEvent.RankingDaily.let {
                                AnalyticsTracker2.trackEvent(
                                    AnalyticsTracker2.TrackingCategory.RANKING, 
                                    "ranking_daily",
                                    hashMapOf<String, Any?>(
                                        "itemid" to
                                            SearchParamUtils.getDocLabels(docs)
                                    )
                                )
                            }
                        } else {
                            ProductRankingPageTrackEvent.RankingWeekly.let {
                                AnalyticsTracker2.trackEvent(
                                    AnalyticsTracker2.TrackingCategory.RANKING, 
                                    "ranking_weekly",
                                    hashMapOf<String, Any?>(
                                        "itemid" to
                                            SearchParamUtils.getDocLabels(docs)
                                    )
                                )
                            }
                        }
                        // Sets initialState to false only if it has not been set yet
                        viewModel.viewModel.initialState.compareAndSet(null, false)
                    } catch (e: Exception) {
                        // A failing event is logged and collection continues with the next
                        // emission.
                        Log.e("B", "Error tracking RAT event", e)
                    }
                }
            }
    }
}
