/*
 * Renders the shipping method at a lazy-list index through ShippingMethodRow in SHIPPING style. It
 * uses the same test tags as the payment rows but an expanded start padding of 16.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ShippingGuideItemContent(private val shippingMethods: ArrayList<ShippingMethodUIData>) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within shippingMethods, otherwise this list access throws.
        val method = shippingMethods[index]
        ShippingMethodRow(
            method = method,
            methodType = ItemStyle.SHIPPING,
            isSelected = index > 0,
            radioTestTag = "product_detail_shopping_guide_method_item",
            descriptionTag = "product_detail_shopping_guide_html_content",
            expandedStartPadding = 16.0f
        )
    }
}
