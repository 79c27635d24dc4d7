package app.pages

import app.tracking.AnalyticsTracker2
import app.search.model.SearchDoc
import calnefen.SearchParamUtils
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import app.shoptile.ShopAction
import kotlinx.coroutines.flow.FlowCollector

class NewArrivalsCollector(private val fragment: FeaturedProductsFragment) {
    suspend fun collect() {
        fragment.getViewModel().items.collect(ProductListCollector(fragment))
    }

    class ProductListCollector(private val fragment: FeaturedProductsFragment) : FlowCollector<List<SearchDoc>> {
        override suspend fun emit(products: List<SearchDoc>) {
            // Empty lists, such as the reset during a shop change, are neither logged nor allowed
            // to stop the screen trace.
            if (products.isNotEmpty()) {
                // Stops the screen trace when the first products arrive.
                fragment.screenTracker?.stopTrace()
                val docLabels = SearchParamUtils.getDocLabels(products)
                // The event name depends on the section type, so featured and new-arrival listings
                // are logged apart.
                val productKey = if (fragment.tileSectionType == ShopAction.NEW_ARRIVALS) {
                    ShopPageEvent.ShopNewArrivalProducts
                } else {
                    ShopPageEvent.ShopFeaturedProducts
                }
                val buildParams = SearchParamUtils.buildParams(fragment.shopUrl, fragment.shopId, docLabels)
                AnalyticsTracker2.logEvent(AnalyticsTracker2.Destination.SHOP, productKey.eventName, buildParams)
            }
        }
    }
}
