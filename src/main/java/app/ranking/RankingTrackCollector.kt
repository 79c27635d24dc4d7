/*
 * Watches product count, ranking period and visibility as one snapshot flow, and logs a ranking
 * analytics event whenever a new combination has the list visible and non-empty. Daily periods log
 * under the daily event name and every other period under the weekly one, each carrying labels of
 * all current products' search documents. After a successful log, the view model's initial state
 * is flipped from true to false once. Errors from the flow or from tracking are logged, not
 * rethrown.
 */
package app.ranking

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.bookmark.action2.CompositeProduct
import app.ranking.RankingRepository.Frequency
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils.getDocLabels
import com.valvilio.shopping.common.tracking.rat.ProductRankingPageTrackEvent
import kotlinx.coroutines.flow.catch

internal class RankingTrackCollector(
    private val products: State<List<CompositeProduct>>,
    private val periodType: State<Frequency>,
    private val visible: State<Boolean>,
    private val fragment: RankingFragment
) {
    suspend fun collect() {
        // Only the size is read, so swapping products without changing the count emits nothing
        // new, and snapshotFlow skips equal consecutive triples.
        snapshotFlow {
            Triple(
                products.value.size,
                periodType.value,
                visible.value
            )
        }.catch { e ->
            Log.e("B", "Error in RAT tracking snapshotFlow", e)
        }
            .collect { (itemCount, period, isVisible) ->
                if (isVisible && itemCount > 0) {
                    try {
                        // Reads the list fresh at emission time, which may be newer than the
                        // snapshot that triggered it.
                        val docs = products.value.map { it.searchDocs }
                        if (period == Frequency.DAILY) {
                            ProductRankingPageTrackEvent.RankingDaily.let {
                                AnalyticsTracker2.trackEvent(
                                    AnalyticsTracker2.TrackingCategory.RANKING, 
                                    "ranking_daily",
                                    hashMapOf<String, Any?>(
                                        "itemid" to
                                            getDocLabels(docs)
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
                                            getDocLabels(docs)
                                    )
                                )
                            }
                        }
                        // Sets initialState to false only if it is still the initial true
                        fragment.viewModel.initialState.compareAndSet(true, false)
                    } catch (e: Exception) {
                        // Tracking failures are swallowed, so collection continues with the next
                        // snapshot.
                        Log.e("B", "Error tracking RAT event", e)
                    }
                }
            }
    }
}
