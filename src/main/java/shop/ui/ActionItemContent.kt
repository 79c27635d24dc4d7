package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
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
) {
    @Composable
    fun LazyItemScope.Content() {
        val shopHeaderSafe = shopHeader ?: ShopHeaderModel()
        // Keyed on onReviewClick so a new handler is built only when the callback changes.
        val reviewClickHandler = remember(onReviewClick) {
            ReviewClickHandler(onReviewClick)
        }
        ReviewScoreView(
            shopHeader = shopHeaderSafe,
            showSeparator = false,
            reviewCount = reviewCount,
            reviewScore = reviewScore,
            onReviewClick = reviewClickHandler,
            maxLines = null,
            onStoryClick = null,
            modifier = null
        )
    }
}
