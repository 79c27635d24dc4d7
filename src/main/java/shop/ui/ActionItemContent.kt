package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import shop.model.ShopHeaderModel

/**
 * List item for the review score header; a null header falls back to a default ShopHeaderModel.
 */
class ActionItemContent(
    private val shopHeader: ShopHeaderModel?,
    private val reviewCount: Int?,
    private val reviewScore: String?,
    private val onReviewClick: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Bits 0x11 of the change flags equal to 0x10 means no parameter changed, so the group can
        // be skipped when the composer allows it.
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val shopHeaderSafe = shopHeader ?: ShopHeaderModel()
            p2.startReplaceableGroup(1136254682)
            // Keyed on onReviewClick so a new handler is built only when the callback changes.
            val reviewClickHandler = remember(onReviewClick) {
                ReviewClickHandler(onReviewClick)
            }
            p2.endReplaceableGroup()
            ReviewScoreView(
                shopHeader = shopHeaderSafe,
                showSeparator = false,
                reviewCount = reviewCount,
                reviewScore = reviewScore,
                onReviewClick = reviewClickHandler,
                maxLines = null,
                onStoryClick = null,
                modifier = null,
                composer = p2,
                i = 48,
                i2 = 208
            )
        }
    }
}
