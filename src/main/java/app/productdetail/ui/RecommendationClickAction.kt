/*
 * Opens a new product detail screen for a tapped recommended product. If the product has a
 * recommendClickId with an entry in the recommend view model's click cache, that entry's metric is
 * attached to the intent under click_event.
 */
package app.productdetail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bookmark.action2.CompositeProduct
import app.recommend.TrackingData
import app.tracking.RecommendClickEventMetric
import app.tracking.TrackingData as MetricEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.productinfo.ProductBasicInfoConverter
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailsActivity

internal class RecommendationClickAction(
    private val context: Context,
    private val fragment: ProductDetailFragment,
) : (CompositeProduct) -> Unit {
    override fun invoke(product: CompositeProduct) {
        val clickEvent = (product.compositeProduct as? TrackingData)
            ?.recommendClickId?.let { id ->
                fragment.recommendViewModel.clickCache.params[id]
            }?.let { entry ->
                try {
                    // If the cached entry fails to cast, the exception is reported to Crashlytics
                    // and the result is null, so the screen still opens without a click event.
                    val clickEvent = (entry as MetricEntry).data as RecommendClickEventMetric
                    Bundle().apply { putParcelable("click_event", clickEvent) }
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    null
                }
            }
        // The activity always starts with product_basic_info; the click extras are merged in only
        // when they exist.
        Intent(context, ProductDetailsActivity::class.java)
            .also { context.startActivity(it.putExtra("product_basic_info", ProductBasicInfoConverter.toProductBasicInfo(product.searchDocs)).apply { clickEvent?.let { putExtras(it) } }) }
    }
}
