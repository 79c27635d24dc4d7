/*
 * Records a variant image event, then parses the tapped id and stores the result in the variant
 * view model's selectedId.
 */
package app.productdetail.ui

import app.productdetail.variant.VariantSelectionViewModel
import app.tracking.AnalyticsTracker2

class VariantImageIdHandler(
    val viewModel: VariantSelectionViewModel,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        AnalyticsTracker2.trackEvent("tw_product_variantimage")
        // As in IdSelectionHandler, selectedId is set to 0 first, so an id such as "x1" that is
        // not an integer leaves it at 0.
        viewModel.selectedId.setValue(0)
        val intId = try {
            id.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        } ?: 0
        viewModel.selectedId.setValue(intId)
    }
}
