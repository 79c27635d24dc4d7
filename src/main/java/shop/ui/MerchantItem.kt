package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import shop.info.ReviewSummary

/**
 * List item for shop details; it draws nothing when the summary has no shop.
 */
class MerchantItem(
    val reviewSummary: ReviewSummary
): Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val shop = reviewSummary.shop
            if (shop != null) {
                ShopInfoScreen.ShopDetails(
                    shop = shop,
                    merchantName = reviewSummary.merchant?.name?.let { it.value },
                    reviewCount = reviewSummary.reviewCount,
                    reviewScore = reviewSummary.reviewScore,
                    composer = p2,
                    i = 0
                )
            }
        }
    }

}
