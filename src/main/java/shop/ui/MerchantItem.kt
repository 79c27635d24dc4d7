/*
 * Lazy-list item that shows shop details from a review summary, passing the merchant name's value,
 * the company-name flag and the representative; nothing is drawn when the summary has no shop.
 */
package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import shop.info.ReviewSummary

class MerchantItem(
    val reviewSummary: ReviewSummary
) {

    @Composable
    fun LazyItemScope.Content() {
        val shop = reviewSummary.shop
        if (shop != null) {
            ShopDetails(
                shop,
                reviewSummary.merchant?.name?.let { it.value },
                reviewSummary.showCompanyName,
                reviewSummary.representative
            )
        }
    }

}
