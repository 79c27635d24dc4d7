/*
 * Renders the payment method at a lazy-list index through ShippingMethodRow in PAYMENT style. It
 * shares the shopping-guide test tags with the shipping rows but uses an expanded start padding of
 * 8.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PaymentMethodItemContent(
    private val paymentMethods: ArrayList<PaymentMethodUIData>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within paymentMethods, otherwise this list access throws.
        val method = paymentMethods[index]
        ShippingMethodRow(
            method = method,
            methodType = ItemStyle.PAYMENT,
            isSelected = index > 0,
            radioTestTag = "product_detail_shopping_guide_method_item",
            descriptionTag = "product_detail_shopping_guide_html_content",
            expandedStartPadding = 8.0f
        )
    }
}
