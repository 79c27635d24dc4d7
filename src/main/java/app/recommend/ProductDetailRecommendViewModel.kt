package app.recommend

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.action2.CompositeProduct
import app.bookmark2.BaseViewModel
import app.paging.MultiDataSourceProvider
import app.tracking.AnalyticsTracker2
import app.tracking.ParamStore
import app.tracking.RecommendClickEventMetric
import app.tracking.TrackingData
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductDetailRecommendViewModel : BaseViewModel() {

    var itemId: String = ""
        internal set

    var shopId: String = ""
        internal set

    var nextOffset = 0
        internal set

    internal val recommendResults = SnapshotStateList<CompositeProduct>()
    val recommendResultsView = recommendResults

    internal val loadingState = MutableLiveData<Boolean>()
    val loadingView = loadingState

    val impressionCache: ParamStore = ParamStore()
    val clickCache: ParamStore = ParamStore()

    private var tracker: Job? = null
    internal var recommendSource: MultiDataSourceProvider<CombinedItem>? = null

    /** Loads the next page of recommendations for the item (the first call's item is kept). */
    fun loadRecommendations(itemId: String, shopId: String) = viewModelScope.launch {
        this.loadRecommendations(this@ProductDetailRecommendViewModel, itemId, shopId)
    }

    /**
     * Sends the cached appear event for key at most once; unknown or already sent keys are
     * ignored.
     */
    fun trackAppear(key: String) {
        val event = impressionCache.params[key] as TrackingData?
        if (event == null || event.isSent) {
            return
        }
        val customizedMetric = event.data
        val map = HashMap<String, Any?>()
        AnalyticsTracker2.put(map, "target_ele", "product_detail_rec_r2p2.appear")
        map.putAll(customizedMetric.toParams())
        AnalyticsTracker2.track("appear", map)
        val data = impressionCache.params[key] as TrackingData?
        // isSent is set only after track has been called, so an exception in tracking leaves the
        // event unsent.
        data?.isSent = true
    }

    /**
     * The extras that carry the click event cached under key to the product details screen, or
     * null when none is cached.
     */
    fun createRecommendBundle(key: String): Bundle? {
        val entry = clickCache.params[key] as TrackingData? ?: return null
        return try {
            // A cached metric of another type is reported and yields null rather than crashing the
            // click handler.
            val clickEvent = entry.data as RecommendClickEventMetric
            Bundle().apply { putParcelable("click_event", clickEvent) }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            null
        }
    }
}
